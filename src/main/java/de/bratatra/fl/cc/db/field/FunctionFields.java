/*
 * Holds five required VARCHAR columns that identify a function: product, platform, main version,
 * sub version and function name. set turns the product, platform and function into database
 * strings through converters from Main and splits the version in two. getFLFunction reverses this
 * and looks up the FLFunction through FLFunctions. Unlike the selection field classes, it has no
 * name, position or description column.
 */
package de.bratatra.fl.cc.db.field;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.converter.FunctionConverter;
import de.bratatra.fl.cc.converter.PlatformConverter;
import de.bratatra.fl.cc.converter.ProductConverter;
import de.bratatra.fl.cc.product.FLFunction;
import de.bratatra.fl.cc.product.FLFunctions;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.product.Product;
import de.bratatra.fl.cc.product.Version;
import de.bratatra.fl.cc.product.Versions;

/** Standard class for function fields. */
public class FunctionFields implements FLFields {

    /**
     * The three converters are read from Main when the class is initialized, and the instance
     * field initializers ask them for column lengths, so Main must provide them before the first
     * FunctionFields is built.
     */
    private static final ProductConverter productConverter = Main.getProductConverter();
    private static final PlatformConverter platformConverter = Main.getPlatformConverter();
    private static final FunctionConverter functionConverter = Main.getFunctionConverter();
    private final VarcharField productField = new VarcharField("PRODUCT", productConverter.getDbLength(), false);
    private final VarcharField platformField = new VarcharField("PLATFORM", platformConverter.getDbLength(), false);
    /**
     * Each version part is limited to 128 characters.
     */
    private final VarcharField mainVersionField = new VarcharField("MAINVERSION", 128, false);
    private final VarcharField subVersionField = new VarcharField("SUBVERSION", 128, false);
    private final VarcharField functionField = new VarcharField("FUNCTIONNAME", functionConverter.getDbLength(), false);
    /**
     * This order is what getFields returns: product, platform, main version, sub version, function
     * name.
     */
    private final DbField[] fields = {productField, platformField, mainVersionField, subVersionField, functionField};

    /** Getter for productField. */
    public VarcharField getProductField() {
        return productField;
    }

    /** Getter for platformField. */
    public VarcharField getPlatformField() {
        return platformField;
    }

    /** Getter for mainVersionField. */
    public VarcharField getMainVersionField() {
        return mainVersionField;
    }

    /** Getter for subVersionField. */
    public VarcharField getSubVersionField() {
        return subVersionField;
    }

    /** Getter for functionField. */
    public VarcharField getFunctionField() {
        return functionField;
    }

    //-- getter
    /** Gets product field. */
    public Product getProduct() {
        return productConverter.fromDbString(productField.get());
    }

    /** Gets platform field. */
    public Platform getPlatform() {
        return platformConverter.fromDbString(platformField.get());
    }

    /** Gets version consisting of main version and sub version field. */
    public Version getVersion() {
        // Joins the two stored parts back through Versions, the inverse of set reading
        // getMainVersion and getSubVersion.
        return Versions.getVersion(mainVersionField.get(), subVersionField.get());
    }

    /** Gets function field. */
    public Function getFunction() {
        return functionConverter.fromDbString(functionField.get());
    }

    /** Gets function from database fields as function. */
    public FLFunction getFLFunction() {
        // Decodes all four column groups, so every column must have been filled first, by set or
        // by a read.
        return FLFunctions.getFLFunction(getProduct(), getPlatform(), getVersion(), getFunction());
    }

    //-- setter
    /** Sets function fields. */
    public void set(Product product, Platform platform, Version version, Function function) {
        productField.set(productConverter.toDbString(product));
        platformField.set(platformConverter.toDbString(platform));
        mainVersionField.set(version.getMainVersion());
        subVersionField.set(version.getSubVersion());
        functionField.set(functionConverter.toDbString(function));
    }

    /** Sets function fields. */
    public void set(FLFunction flFunction) {
        // Delegates to the four-argument set, so a null version fails there with
        // NullPointerException.
        this.set(flFunction.getProduct(), flFunction.getPlatform(), flFunction.getVersion(), flFunction.getFunction());
    }

    //-- FLFields
    @Override
    public DbField[] getFields() {
        return fields;
    }
}
