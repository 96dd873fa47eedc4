package de.bratatra.fl.cc.db;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.action.compression.Compression;
import de.bratatra.fl.cc.action.conversion.Conversion;
import de.bratatra.fl.cc.action.decryption.Decryption;
import de.bratatra.fl.cc.action.encryption.Encryption;
import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.IntegerField;
import de.bratatra.fl.cc.db.field.LongvarcharField;
import de.bratatra.fl.cc.db.table.CompressionsTable;
import de.bratatra.fl.cc.db.table.ConversionsTable;
import de.bratatra.fl.cc.db.table.DecryptionsTable;
import de.bratatra.fl.cc.db.table.EncryptionsTable;
import de.bratatra.fl.cc.db.table.FunctionsTable;
import de.bratatra.fl.cc.db.table.ParametersTable;
import de.bratatra.fl.cc.db.table.ProjectsTable;
import de.bratatra.fl.cc.db.table.PropertiesTable;
import de.bratatra.fl.cc.db.table.SourcesTable;
import de.bratatra.fl.cc.db.table.TargetsTable;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.object.source.Source;
import de.bratatra.fl.cc.object.target.Target;
import de.bratatra.fl.cc.parameter.FLParameter;
import de.bratatra.fl.cc.product.FLFunction;
import de.bratatra.fl.cc.project.Project;
import de.bratatra.fl.cc.property.FLProperty;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.derby.jdbc.EmbeddedDriver;

/**
 * Facade to provide database access.
 *
 */
public final class FLDb {

    /* Methods for management of the connection and tables. */
    private static Connection connection = null;

    /**
     * Opens database connection.
     */
    public static void open() {
        // Connection properties for the embedded Derby driver, which reads the user name and
        // password from them.
        Properties properties = new Properties();
        properties.setProperty("user", "app");
        properties.setProperty("password", "");

        Main.sendMessage("connect");

        try {
            // With create=true Derby creates the FLAMDB database on first use, so a fresh start
            // works with no database present.
            connection = new EmbeddedDriver().connect("jdbc:derby:FLAMDB;create=true", properties);
            Main.sendMessage("connected");
        } catch (SQLException ex) {
            // On failure the error is only shown and logged; the connection field keeps its
            // previous value, which is null on the first call.
            Main.sendMessage(ex.getMessage());
            Util.fail(ex);
        }
    }

    /**
     * Closes database connection.
     */
    public static void close() {
        // Lets close be called even when open never succeeded.
        if (connection != null) {
            try {
                connection.close();
            } catch (SQLException ex) {
                Util.fail(ex);
            }
        }
    }

    /**
     * Tables start.
     */
    public static void start() {
        // start needs an open connection, because every prepareStatements call goes through
        // prepare on the shared connection.
        Main.sendProgress(0.15);
        Main.sendMessage("initialize properties");
        // Each table runs initialize before its prepareStatements, and the order of the tables is
        // kept throughout.
        PropertiesTable.initialize();
        PropertiesTable.prepareStatements();

        Main.sendProgress(0.20);
        Main.sendMessage("initialize parameters");
        ParametersTable.initialize();
        ParametersTable.prepareStatements();

        Main.sendProgress(0.25);
        Main.sendMessage("initialize projects");
        ProjectsTable.initialize();
        ProjectsTable.prepareStatements();

        Main.sendProgress(0.30);
        Main.sendMessage("initialize sources");
        SourcesTable.initialize();
        SourcesTable.prepareStatements();

        Main.sendProgress(0.35);
        Main.sendMessage("initialize targets");
        TargetsTable.initialize();
        TargetsTable.prepareStatements();

        Main.sendProgress(0.40);
        Main.sendMessage("initialize conversions");
        ConversionsTable.initialize();
        ConversionsTable.prepareStatements();

        Main.sendProgress(0.45);
        Main.sendMessage("initialize compressions");
        CompressionsTable.initialize();
        CompressionsTable.prepareStatements();

        Main.sendProgress(0.50);
        Main.sendMessage("initialize encryptions");
        EncryptionsTable.initialize();
        EncryptionsTable.prepareStatements();

        Main.sendProgress(0.55);
        Main.sendMessage("initialize decryptions");
        DecryptionsTable.initialize();
        DecryptionsTable.prepareStatements();

        // Progress rises by 0.05 per table, except this last step, which moves from 0.55 to 0.65.
        Main.sendProgress(0.65);
        Main.sendMessage("initialize functions");
        FunctionsTable.initialize();
        FunctionsTable.prepareStatements();
    }

    /**
     * Prepares a statement. In case of an error the failure is logged.
     *
     * @param statement to prepare
     */
    static PreparedStatement prepare(String statement) {
        // On failure this logs the error and returns null, so callers must check for null before
        // using the statement.
        try {
            return connection.prepareStatement(statement);
        } catch (SQLException ex) {
            Util.fail(ex);
        }

        return null;
    }

    /**
     * Prepares a statement.
     *
     * @param statement to prepare
     */
    static PreparedStatement prepareDontFail(String statement) {
        // Like prepare, but nothing is logged; null is the only sign that preparation failed.
        try {
            return connection.prepareStatement(statement);
        } catch (SQLException ex) {
            // don't fail, return null to let the caller know
        }

        return null;
    }

    /**
     * Reads descriptions without title field.
     * 
     * @param selectionField a selection field
     * @param query SQL query
     * @return descriptions
     */
    public static List<Description> readDescriptions(DbField<String> selectionField, DbStatement query) {
        return listDescriptions(selectionField, query, false);
    }

    /**
     * Reads descriptions with title field.
     *
     * @param selectionField a selection field
     * @param query SQL query
     * @return descriptions
     */
    public static List<Description> readDescriptionsWithTitle(DbField<String> selectionField, DbStatement query) {
        return listDescriptions(selectionField, query, true);
    }

    /**
     * Lists the rows of query as descriptions, taking the title column too only when withTitle is
     * true.
     */
    private static List<Description> listDescriptions(DbField<String> selectionField, DbStatement query, boolean withTitle) {
        List<Description> descriptions = new ArrayList<Description>();
        DbResultSet resultSet = query.executeQuery();
        // The order of this array is the order in which the fields are handed to readNext.
        DbField[] fields;
        
        if (withTitle) {
            fields = new DbField[] {selectionField, titleField, descriptionField, positionField};
        } else {
            fields = new DbField[] {selectionField, descriptionField, positionField};
        }
        
        while (resultSet.readNext(fields)) {
            // The field objects are shared and reused for every row, so their values go into a new
            // Description before the next readNext overwrites them.
            Description description = new Description(selectionField.get(),
                    descriptionField.get(), positionField.get());

            if (withTitle) {
                // The constructor takes no title, so it is set separately and only for listings
                // that read it.
                description.setTitle(titleField.get());
            }
            
            // An empty result gives an empty list, never null.
            descriptions.add(description);
        }

        return descriptions;
    }
    
    /**
     * Column names shared by every description listing; only the selection column comes from the
     * caller.
     */
    private static LongvarcharField descriptionField = new LongvarcharField("DESCRIPTION");
    private static IntegerField positionField = new IntegerField("POSITION");
    
    /** Title field for conversion, compression, encryption and decryption table. */
    private static LongvarcharField titleField = new LongvarcharField("TITLE");

    /* Delegation to tables to provide public access. */

    /**
     * Searches for a property.
     *
     * @param name of the property
     * @return property if found, null otherwise
     */
    public static FLProperty readProperty(String name) {
        return PropertiesTable.readProperty(name);
    }

    /**
     * Reads all properties.
     *
     * @return list of properties
     */
    public static List<FLProperty> readProperties() {
        return PropertiesTable.readProperties();
    }

    /**
     * Reads parameters.
     *
     * @return list of parameters
     */
    public static List<FLParameter> readParameters() {
        return ParametersTable.readParameters();
    }

    /**
     * Saves properties.
     *
     * @param property properties to save
     */
    public static void saveProperty(FLProperty property) {
        PropertiesTable.saveProperty(property);
    }

    /**
     * Deletes a property.
     *
     * @param name of the property to delete
     */
    public static void deleteProperty(String name) {
        PropertiesTable.deleteProperty(name);
    }

    /**
     * Reads descriptions of existing projects.
     *
     * @return descriptions
     */
    public static List<Description> readProjects() {
        return ProjectsTable.readProjects();
    }

    /**
     * Reads descriptions of a source projects.
     *
     * @param source of the project
     * @return descriptions
     */
    public static List<Description> readSourceProjects(String source) {
        return ProjectsTable.readSourceProjects(source);
    }

    /**
     * Reads descriptions of a target projects.
     *
     * @param target of the project
     * @return descriptions
     */
    public static List<Description> readTargetProjects(String target) {
        return ProjectsTable.readTargetProjects(target);
    }

    /**
     * Reads a project.
     *
     * @param name of the project
     * @return project
     */
    public static Project readProject(String name) {
        return ProjectsTable.readProject(name);
    }

    /**
     * Saves project.
     *
     * @param project project to save
     */
    public static void saveProject(Project project) {
        ProjectsTable.saveProject(project);
    }

    /**
     * Saves project position to speed up move of a project in GUI.
     *
     * @param projectDescription project to save
     */
    public static void saveProjectPosition(Description projectDescription) {
        // Writes only the position, so a move in the GUI does not rewrite the whole project.
        ProjectsTable.saveProjectPosition(projectDescription);
    }

    /**
     * Deletes a project.
     *
     * @param projectName name of the project to delete
     */
    public static void deleteProject(String projectName) {
        ProjectsTable.deleteProject(projectName);
    }

    /**
     * Reads descriptions of existing sources.
     *
     * @return descriptions
     */
    public static List<Description> readSources() {
        return SourcesTable.readSources();
    }

    /**
     * Reads a source.
     *
     * @param name of the source
     * @return source
     */
    public static Source readSource(String name) {
        return SourcesTable.readSource(name);
    }

    /**
     * Saves a source.
     *
     * @param source to save
     */
    public static void saveSource(Source source) {
        SourcesTable.saveSource(source);
    }

    /**
     * Saves source position to speed up move of a source in GUI.
     *
     * @param sourceDescription to save
     */
    public static void saveSourcePosition(Description sourceDescription) {
        // Writes only the position, not the whole source.
        SourcesTable.saveSourcePosition(sourceDescription);
    }

    /**
     * Deletes a source.
     *
     * @param sourceName name of the source to delete
     */
    public static void deleteSource(String sourceName) {
        SourcesTable.deleteSource(sourceName);
    }

    /**
     * Reads descriptions of existing targets.
     *
     * @return descriptions
     */
    public static List<Description> readTargets() {
        return TargetsTable.readTargets();
    }

    /**
     * Reads a target.
     *
     * @param name of the target
     * @return target
     */
    public static Target readTarget(String name) {
        return TargetsTable.readTarget(name);
    }

    /**
     * Saves a target.
     *
     * @param target to save
     */
    public static void saveTarget(Target target) {
        TargetsTable.saveTarget(target);
    }

    /**
     * Saves target position to speed up move of a target in GUI.
     *
     * @param targetDescription to save
     */
    public static void saveTargetPosition(Description targetDescription) {
        // Writes only the position, not the whole target.
        TargetsTable.saveTargetPosition(targetDescription);
    }

    /**
     * Deletes a target.
     *
     * @param targetName name of the target to delete
     */
    public static void deleteTarget(String targetName) {
        TargetsTable.deleteTarget(targetName);
    }

    /**
     * Reads descriptions of existing conversions.
     *
     * @return descriptions
     */
    public static List<Description> readConversions() {
        return ConversionsTable.readConversions();
    }

    /**
     * Reads a conversion.
     *
     * @param name of the conversion
     * @return conversion
     */
    public static Conversion readConversion(String name) {
        return ConversionsTable.readConversion(name);
    }
    
    /**
     * Reads descriptions of existing compressions.
     *
     * @return descriptions
     */
    public static List<Description> readCompressions() {
        return CompressionsTable.readCompressions();
    }

    /**
     * Reads a compression.
     *
     * @param name of the compression
     * @return compression
     */
    public static Compression readCompression(String name) {
        return CompressionsTable.readCompression(name);
    }

    /**
     * Reads descriptions of existing encryptions.
     *
     * @return descriptions
     */
    public static List<Description> readEncryptions() {
        return EncryptionsTable.readEncryptions();
    }

    /**
     * Reads an encryption.
     *
     * @param name of the encryption
     * @return encryption
     */
    public static Encryption readEncryption(String name) {
        return EncryptionsTable.readEncryption(name);
    }

    /**
     * Reads descriptions of existing decryptions.
     *
     * @return descriptions
     */
    public static List<Description> readDecryptions() {
        return DecryptionsTable.readDecryptions();
    }

    /**
     * Reads a decryption.
     *
     * @param name of the decryption
     * @return decryption
     */
    public static Decryption readDecryption(String name) {
        return DecryptionsTable.readDecryption(name);
    }

    /**
     * Reads FL functions.
     *
     * @return functions
     */
    public static List<FLFunction> readFunctions() {
        return FunctionsTable.readFunctions();
    }

    /**
     * no instantiation
     */
    private FLDb() {
    }
}
