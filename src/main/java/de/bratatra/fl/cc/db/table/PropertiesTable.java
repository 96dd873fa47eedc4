/*
 * Stores name/value properties in the PROPERTIES table and keeps the FLProperties registry in
 * step. Like the other tables, it passes values through shared static field objects: each method
 * sets them and then runs a prepared statement. initialize recreates the table and seeds it, and
 * prepareStatements must run before the read, save and delete methods.
 */
package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.db.Db;
import de.bratatra.fl.cc.db.DbResultSet;
import de.bratatra.fl.cc.db.DbStatement;
import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.LongvarcharField;
import de.bratatra.fl.cc.db.field.VarcharField;
import de.bratatra.fl.cc.property.FLProperties;
import de.bratatra.fl.cc.property.FLProperty;

import java.util.ArrayList;
import java.util.List;

public final class PropertiesTable {
    private static final VarcharField nameField =
        new VarcharField("NAME", 128, false, true);
    private static final LongvarcharField valueField =
        new LongvarcharField("VALUE");
    private static final DbField[] fields = new DbField[] {nameField,
                                                           valueField};
    private static final DbTable propertiesTable =
        new DbTable("PROPERTIES", fields);

    private static DbStatement getProperty;
    private static DbStatement getProperties;
    private static DbStatement insertProperty;
    private static DbStatement updateProperty;
    private static DbStatement deleteProperty;
    private static DbStatement fillProperties;

    /**
     * Drops and recreates the table, so any stored properties are lost, then seeds the FLAMCommand
     * property.
     */
    public static void initialize() {
        Db.dropTable(propertiesTable);
        Db.createTable(propertiesTable);
        fillProperties = Db.fillStatement(propertiesTable);

        fill("FLAMCommand", "(flam)");
    }

    private static void fill(String name, String value) {
        nameField.set(name);
        valueField.set(value);
        fillProperties.executeUpdate(fields);
    }

    public static void prepareStatements() {
        getProperty = Db.getStatement(propertiesTable, nameField);
        getProperties = Db.getStatement(propertiesTable);
        insertProperty = Db.insertStatement(propertiesTable);
        updateProperty = Db.updateStatement(propertiesTable);
        deleteProperty = Db.deleteStatement(propertiesTable);
    }

    /**
     * Returns null when no row has this name. Otherwise the property takes its value from the row.
     */
    public static FLProperty readProperty(String name) {
        FLProperty property = null;
        nameField.set(name);
        DbResultSet resultSet = getProperty.executeQuery(nameField);
        if ( resultSet.readNext(fields) )
            property = new FLProperty(name, valueField.get());
        return property;
    }

    /**
     * Reads every row, so the list is empty when the table has no properties.
     */
    public static List<FLProperty> readProperties() {
        ArrayList<FLProperty> properties = new ArrayList<FLProperty>();
        DbResultSet resultSet = getProperties.executeQuery();
        while ( resultSet.readNext(fields) )
            properties.add(new FLProperty(nameField.get(), valueField.get()));
        return properties;
    }

    /**
     * Chooses insert for names the FLProperties registry does not hold yet, registering the
     * property first, and chooses update otherwise.
     */
    public static void saveProperty(FLProperty property) {
        String name = property.getName();
        DbStatement statement;
        if ( FLProperties.getProperty(name) == null ) {
            FLProperties.addProperty(property);
            statement = insertProperty;
        } else
            statement = updateProperty;
        nameField.set(name);
        valueField.set(property.getValue());
        statement.executeUpdate(fields);
    }

    /**
     * Deletes the row and then removes the name from the registry.
     */
    public static void deleteProperty(String name) {
        nameField.set(name);
        deleteProperty.executeUpdate(nameField);
        FLProperties.removeProperty(name);
    }

    private PropertiesTable() {}
}
