/*
 * Keeps a FUNCTIONS table listing which function each product offers per platform and version.
 * initialize drops and recreates the table, then inserts a fixed set of rows through one shared
 * FunctionFields buffer. prepareStatements must run before readFunctions, which reads each row
 * back into that same buffer and builds an FLFunction from it.
 */
package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.db.Db;
import de.bratatra.fl.cc.db.DbResultSet;
import de.bratatra.fl.cc.db.DbStatement;
import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.FunctionFields;
import de.bratatra.fl.cc.product.FLFunction;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.product.Product;
import de.bratatra.fl.cc.product.Version;
import de.bratatra.fl.cc.product.Versions;

import java.util.ArrayList;
import java.util.List;

public final class FunctionsTable
{
    /**
     * Shared by inserts and reads, so any call overwrites values the previous one left here.
     */
    private static final FunctionFields functionFields = new FunctionFields();
    private static final DbField[] fields = functionFields.getFields();

    private static final DbTable functionsTable = new DbTable("FUNCTIONS", fields);

    /**
     * Stays null until prepareStatements runs, so calling readFunctions earlier fails.
     */
    private static DbStatement getFunctions;
    private static DbStatement fillFunctions;

    public static void initialize()
    {
        Db.dropTable(functionsTable);
        Db.createTable(functionsTable, fields);

        // Must be prepared before the first fill call, since fill runs it.
        fillFunctions = Db.fillStatement(functionsTable);

        Version v41 = Versions.getVersion("4", "1");
        fill(Product.FLAM, Platform.WINDOWS, v41, Function.COMPRESS);
        fill(Product.FLAM, Platform.WINDOWS, v41, Function.DECOMPRESS);

        Version v42 = Versions.getVersion("4", "2");
        fill(Product.FLAM, Platform.UNIX, v42, Function.COMPRESS);
        fill(Product.FLAM, Platform.UNIX, v42, Function.DECOMPRESS);

        Version v5 = Versions.getVersion("5", "0");
        fill(Product.FLAM, Platform.WINDOWS, v5, Function.COMPRESS);
        fill(Product.FLAM, Platform.WINDOWS, v5, Function.DECOMPRESS);
        fill(Product.FLAM, Platform.WINDOWS, v5, Function.CONVERT);
        fill(Product.FLAM, Platform.WINDOWS, v5, Function.FIND);
        fill(Product.FLAM, Platform.WINDOWS, v5, Function.CHANGE);
    }

    private static void fill(Product product, Platform platform, Version version, Function function)
    {
        // Loads the row into the shared fields, and executeUpdate then takes its values from them.
        functionFields.set(product, platform, version, function);
        fillFunctions.executeUpdate(fields);
    }

    public static void prepareStatements()
    {
        getFunctions = Db.getStatement(functionsTable);
    }

    public static List<FLFunction> readFunctions()
    {
        List<FLFunction> functions = new ArrayList<>();

        DbResultSet resultSet = getFunctions.executeQuery();
        // Each readNext writes the next row into fields, so the getters below return that row.
        while (resultSet.readNext(fields))
        {
            functions.add(new FLFunction(functionFields.getProduct(), functionFields.getPlatform(), functionFields.getVersion(),
                functionFields.getFunction()));
        }

        return functions;
    }

    /**
     * Private, since the class has only static members.
     */
    private FunctionsTable()
    {
    }
}
