/*
 * Maps the PROJECTS table to Project objects: it defines the columns, seeds sample rows, and
 * reads, writes, repositions and deletes projects. Every column is a static field object, so each
 * method first loads values into those shared objects and then runs a prepared statement over the
 * fields array. The registry in Projects is kept in step: saving a new project adds it there, and
 * deleting removes it. initialize must run first, because it creates the table and the fill
 * statement. prepareStatements must run before any read, save or delete, since those methods use
 * the statements it builds.
 */
package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.action.compression.Compressions;
import de.bratatra.fl.cc.action.conversion.Conversions;
import de.bratatra.fl.cc.action.decryption.Decryptions;
import de.bratatra.fl.cc.action.encryption.Encryptions;
import de.bratatra.fl.cc.converter.AttributesConverter;
import de.bratatra.fl.cc.converter.CodeConverter;
import de.bratatra.fl.cc.converter.PasswordCodeConverter;
import de.bratatra.fl.cc.converter.PriorityConverter;
import de.bratatra.fl.cc.converter.ShowConverter;
import de.bratatra.fl.cc.converter.TranslateConverter;
import de.bratatra.fl.cc.db.Db;
import de.bratatra.fl.cc.db.DbResultSet;
import de.bratatra.fl.cc.db.DbStatement;
import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.db.field.BooleanField;
import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.DbIndex;
import de.bratatra.fl.cc.db.field.DbIndices;
import de.bratatra.fl.cc.db.field.FunctionFields;
import de.bratatra.fl.cc.db.field.IntegerField;
import de.bratatra.fl.cc.db.field.LongvarcharField;
import de.bratatra.fl.cc.db.field.SelectionFields;
import de.bratatra.fl.cc.db.field.VarcharField;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.object.source.Sources;
import de.bratatra.fl.cc.object.target.Targets;
import de.bratatra.fl.cc.product.FLFunction;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.product.Product;
import de.bratatra.fl.cc.product.Version;
import de.bratatra.fl.cc.product.Versions;
import de.bratatra.fl.cc.project.Attributes;
import de.bratatra.fl.cc.project.Code;
import de.bratatra.fl.cc.project.PasswordCode;
import de.bratatra.fl.cc.project.Priority;
import de.bratatra.fl.cc.project.Project;
import de.bratatra.fl.cc.project.Projects;
import de.bratatra.fl.cc.project.ShowType;
import de.bratatra.fl.cc.project.Translate;

import java.util.List;

public final class ProjectsTable {
    /**
     * Each converter turns one enum-like project setting into its database string and back again.
     * Their getDbLength values size the matching VARCHAR columns below, so a stored string always
     * fits its column.
     */
    private static final PasswordCodeConverter passwordCodeConverter = Main.getPasswordCodeConverter();
    private static final AttributesConverter attributesConverter = Main.getAttributesConverter();
    private static final CodeConverter codeConverter = Main.getCodeConverter();
    private static final TranslateConverter translateConverter = Main.getTranslateConverter();
    private static final PriorityConverter priorityConverter = Main.getPriorityConverter();
    private static final ShowConverter showConverter = Main.getShowConverter();

    /**
     * Supplies the project name column plus the position and description columns. The fill,
     * saveProject and saveProjectPosition methods load these through set, and readProject copies
     * them back into a Project through get.
     */
    private static final SelectionFields selectionFields = new SelectionFields("PROJECT");
    private static final VarcharField projectField =
        selectionFields.getNameField();
    /**
     * Carries the FLFunction of a project, loaded with set(FLFunction) and rebuilt with
     * getFLFunction.
     */
    private static final FunctionFields functionFields =
        new FunctionFields();
    /**
     * Source, target, conversion, compression, encryption and decryption are stored by name.
     * readProject resolves each name back to its object through the matching registry.
     */
    private static final VarcharField sourceField =
        new VarcharField("SOURCE", 128);
    private static final VarcharField targetField =
        new VarcharField("TARGET", 128);
    private static final VarcharField conversionField =
        new VarcharField("CONVERSION", 128);
    private static final VarcharField compressionField =
        new VarcharField("COMPRESSION", 128);
    private static final VarcharField encryptionField =
        new VarcharField("ENCRYPTION", 128);
    private static final VarcharField decryptionField =
        new VarcharField("DECRYPTION", 128);
    private static final VarcharField passwordField =
        new VarcharField("PASSWORD", 128);
    /**
     * The width comes from the converter, so it follows whatever length the PasswordCode strings
     * need.
     */
    private static final VarcharField passwordCodeField =
        new VarcharField("PASSWORDCODE", passwordCodeConverter.getDbLength());
    private static final BooleanField showPasswordField =
        new BooleanField("SHOWPASSWORD");
    private static final LongvarcharField keyManagementLibraryField =
        new LongvarcharField("KEYMANAGEMENTLIBRARY");
    private static final LongvarcharField keyManagementProcedureField =
        new LongvarcharField("KEYMANAGEMENTPROCEDURE");
    private static final LongvarcharField keyManagementParametersField =
        new LongvarcharField("KEYMANAGEMENTPARAMETERS");
    private static final BooleanField addToTargetField =
        new BooleanField("ADDTOTARGET");
    private static final VarcharField attributesField =
        new VarcharField("ATTRIBUTES", attributesConverter.getDbLength());
    private static final VarcharField codeField =
        new VarcharField("CODE", codeConverter.getDbLength());
    private static final LongvarcharField commentField =
        new LongvarcharField("COMMENT");
    private static final VarcharField translateField =
        new VarcharField("TRANSLATETEXT", translateConverter.getDbLength());
    private static final LongvarcharField translateFileField =
        new LongvarcharField("TRANSLATEFILE");
    private static final IntegerField maxBufferField =
        new IntegerField("MAXBUFFER");
    private static final IntegerField maxRecordsField =
        new IntegerField("MAXRECORDS");
    private static final BooleanField noPathField = new BooleanField("NOPATH");
    private static final VarcharField priorityField =
        new VarcharField("PRIORITY", priorityConverter.getDbLength());
    private static final BooleanField secureInfoField =
        new BooleanField("SECUREINFO");
    private static final VarcharField showField =
        new VarcharField("SHOW", showConverter.getDbLength());
    private static final VarcharField messageFileField =
        new VarcharField("MESSAGEFILE", 128);
    /**
     * This one array defines the table columns and is also passed to every fill, insert, update
     * and readNext call. The order of values in each row therefore follows this concatenation: the
     * selection fields, then the function fields, then these 25 project columns.
     */
    private static final DbField[] fields =
        DbField.concatArrays(selectionFields.getFields(),
                             functionFields.getFields(),
                             new DbField[] {sourceField,
                                            targetField,
                                            conversionField,
                                            compressionField,
                                            encryptionField,
                                            decryptionField,
                                            passwordField,
                                            passwordCodeField,
                                            showPasswordField,
                                            keyManagementLibraryField,
                                            keyManagementProcedureField,
                                            keyManagementParametersField,
                                            addToTargetField,
                                            attributesField,
                                            codeField,
                                            commentField,
                                            translateField,
                                            translateFileField,
                                            maxBufferField,
                                            maxRecordsField,
                                            noPathField,
                                            priorityField,
                                            secureInfoField,
                                            showField,
                                            messageFileField});
    /**
     * The two indexes cover SOURCE and TARGET, the columns used by the source and target project
     * lists.
     */
    private static final DbTable projectsTable =
        new DbTable("PROJECTS",
                    new DbIndices(new DbIndex("PROJECTSSOURCE", sourceField),
                                  new DbIndex("PROJECTSTARGET", targetField)),
                    fields);

    /**
     * These stay null until prepareStatements assigns them. fillProjects is the exception:
     * initialize sets it.
     */
    private static DbStatement listProjects;
    private static DbStatement listSourceProjects;
    private static DbStatement listTargetProjects;
    private static DbStatement getProject;
    private static DbStatement insertProject;
    private static DbStatement updateProject;
    private static DbStatement updateProjectPosition;
    private static DbStatement deleteProject;
    private static DbStatement fillProjects;

    /**
     * Drops the table and rebuilds it, so any stored projects are lost, then seeds rows at
     * positions 0 to 12. The fill statement must be created before the first fill call, because
     * fill executes it.
     */
    public static void initialize() {
        Db.dropTable(projectsTable);
        Db.createTable(projectsTable);
        fillProjects = Db.fillStatement(projectsTable);

        // Two FLAM versions give the sample rows both Windows and UNIX functions, each in a
        // compress and a decompress variant.
        Version v41 = Versions.getVersion("4", "1");
        FLFunction flamWin41Compress =
            new FLFunction(Product.FLAM, Platform.WINDOWS, v41,
                           Function.COMPRESS);
        FLFunction flamWin41Decompress =
            new FLFunction(Product.FLAM, Platform.WINDOWS, v41,
                           Function.DECOMPRESS);
        Version v42 = Versions.getVersion("4", "2");
        FLFunction flamUnix42Compress =
            new FLFunction(Product.FLAM, Platform.UNIX, v42, Function.COMPRESS);
        FLFunction flamUnix42Decompress =
            new FLFunction(Product.FLAM, Platform.UNIX, v42,
                           Function.DECOMPRESS);

        // Position 0 takes its name from Main.getStandardName() rather than a literal, so the
        // first row follows that standard name.
        fill(0, Main.getStandardName(), "TEST\n\n" + "a test project",
             flamWin41Compress, "Test", "Test", "none", "ADC", "none",
             "password", "", PasswordCode.ASCII, true, "", "", "", false,
             Attributes.NONE, Code.ASCII, "", Translate.NONE, "", 32, 4095,
             false, Priority.NORMAL, true, ShowType.ALL, "");
        fill(1, "Test", "TEST\n\na test project", flamWin41Compress, "Test",
             "Test", "none", "ADC", "none", "password", "", PasswordCode.ASCII,
             true, "", "", "", false, Attributes.NONE, Code.ASCII, "",
             Translate.NONE, "", 32, 4095, false, Priority.NORMAL, true,
             ShowType.ALL, "");
        fill(2, "Test2", "TEST\n\na test project", flamWin41Compress, "Test2",
             "Test2", "none", "ADC", "none", "password", "", PasswordCode.ASCII,
             true, "", "", "", false, Attributes.NONE, Code.ASCII, "",
             Translate.NONE, "", 32, 4095, false, Priority.NORMAL, true,
             ShowType.ALL, "");
        fill(3, "Test3", "TEST\n\na test project", flamWin41Compress, "Test3",
             "Test3", "none", "ADC", "none", "password", "", PasswordCode.ASCII,
             true, "", "", "", false, Attributes.NONE, Code.ASCII, "",
             Translate.NONE, "", 32, 4095, false, Priority.NORMAL, true,
             ShowType.ALL, "");
        fill(4, "Test4", "TEST\n\na test project", flamWin41Compress, "Test4",
             "Test4", "none", "ADC", "none", "password", "", PasswordCode.ASCII,
             true, "", "", "", false, Attributes.NONE, Code.ASCII, "",
             Translate.NONE, "", 32, 4095, false, Priority.NORMAL, true,
             ShowType.ALL, "");
        // Rows 5 to 8 select AES encryption and vary the password, its PasswordCode, and whether
        // the password is shown. Row 6 sets showPassword to false.
        fill(5, "Secret", "with encryption", flamWin41Compress, "Test", "Test",
             "none", "ADC", "AES", "password", "SECRET", PasswordCode.ASCII,
             true, "", "", "", false, Attributes.NONE, Code.ASCII, "",
             Translate.NONE, "", 32, 4095, false, Priority.NORMAL, true,
             ShowType.ALL, "");
        fill(6, "Very Secret", "with encryption\n\ndon't show password",
             flamWin41Compress, "Test", "Test", "none", "ADC", "AES",
             "password", "VERY SECRET", PasswordCode.ASCII, false, "", "", "",
             false, Attributes.NONE, Code.ASCII, "", Translate.NONE, "", 32,
             4095, false, Priority.NORMAL, true, ShowType.ALL, "");
        fill(7, "Secret EBCDIC", "with encryption\n\npassword in EBCDIC",
             flamWin41Compress, "Test", "Test", "none", "ADC", "AES",
             "password", "SECRET", PasswordCode.EBCDIC, true, "", "", "", false,
             Attributes.NONE, Code.ASCII, "", Translate.NONE, "", 32, 4095,
             false, Priority.NORMAL, true, ShowType.ALL, "");
        fill(8, "Secret Hex", "with encryption\n\nhexadecimal password",
             flamWin41Compress, "Test", "Test", "none", "ADC", "AES",
             "password", "534543524554", PasswordCode.Hexadecimal, true, "", "",
             "", false, Attributes.NONE, Code.ASCII, "", Translate.NONE, "", 32,
             4095, false, Priority.NORMAL, true, ShowType.ALL, "");
        // Uses key management instead of a password: the password is empty, and the library and
        // procedure columns are filled.
        fill(9, "Secret KM", "with encryption\nand key management",
             flamWin41Compress, "Test", "Test", "none", "ADC", "AES KME", "KME",
             "", PasswordCode.ASCII, true, "kmdll.dll", "flamkme", "", false,
             Attributes.NONE, Code.ASCII, "", Translate.NONE, "", 32, 4095,
             false, Priority.NORMAL, true, ShowType.ALL, "");
        fill(10, "TestD", "TEST\n\na test project", flamWin41Decompress,
             "Test decom", "Test decom", "none", "ADC", "none", "password", "",
             PasswordCode.ASCII, true, "", "", "", false, Attributes.NONE,
             Code.ASCII, "", Translate.NONE, "", 32, 4095, false,
             Priority.NORMAL, true, ShowType.ALL, "");
        fill(11, "UNIX compress", "a UNIX test project", flamUnix42Compress,
             "TestU", "TestU", "none", "ADC", "none", "password", "",
             PasswordCode.ASCII, true, "", "", "", false, Attributes.NONE,
             Code.ASCII, "", Translate.NONE, "", 32, 4095, false,
             Priority.NORMAL, true, ShowType.ALL, "");
        fill(12, "UNIX decompress", "a UNIX decompress project",
             flamUnix42Decompress, "TestU decom", "TestU decom", "none", "ADC",
             "none", "password", "", PasswordCode.ASCII, true, "", "", "",
             false, Attributes.NONE, Code.ASCII, "", Translate.NONE, "", 32,
             4095, false, Priority.NORMAL, true, ShowType.ALL, "");
    }

    /**
     * Loads one seed row into the shared field objects and inserts it with the fill statement. The
     * position argument becomes the row's position through selectionFields.
     */
    private static void fill(int position, String project, String description,
                             FLFunction function, String source, String target,
                             String conversion, String compression,
                             String encryption, String decryption,
                             String password, PasswordCode passwordCode,
                             boolean showPassword,
                             String keyManagementLibrary,
                             String keyManagementProcedure,
                             String keyManagementParameters,
                             boolean addToTarget, Attributes attributes,
                             Code code, String comment, Translate translate,
                             String translateFile, int maxBuffer,
                             int maxRecords, boolean noPath, Priority priority,
                             boolean secureInfo, ShowType show,
                             String messageFile) {
        // Name, position and description all go into the selection columns in a single call.
        selectionFields.set(project, position, description);
        functionFields.set(function);
        sourceField.set(source);
        targetField.set(target);
        conversionField.set(conversion);
        compressionField.set(compression);
        encryptionField.set(encryption);
        decryptionField.set(decryption);
        passwordField.set(password);
        // Enum settings pass through their converters here, while name-based settings are written
        // as plain strings.
        passwordCodeField.set(passwordCodeConverter.toDbString(passwordCode));
        showPasswordField.set(showPassword);
        keyManagementLibraryField.set(keyManagementLibrary);
        keyManagementProcedureField.set(keyManagementProcedure);
        keyManagementParametersField.set(keyManagementParameters);
        addToTargetField.set(addToTarget);
        attributesField.set(attributesConverter.toDbString(attributes));
        codeField.set(codeConverter.toDbString(code));
        commentField.set(comment);
        translateField.set(translateConverter.toDbString(translate));
        translateFileField.set(translateFile);
        maxBufferField.set(maxBuffer);
        maxRecordsField.set(maxRecords);
        noPathField.set(noPath);
        priorityField.set(priorityConverter.toDbString(priority));
        secureInfoField.set(secureInfo);
        showField.set(showConverter.toDbString(show));
        messageFileField.set(messageFile);
        // Writes the values of every column in fields order. Any field not set above would keep
        // the value from the previous call.
        fillProjects.executeUpdate(fields);
    }

    /**
     * Requires the table to exist. The source and target list statements take one bound value,
     * which readSourceProjects and readTargetProjects set as parameter 1.
     */
    public static void prepareStatements() {
        listProjects = Db.listStatement(projectsTable, projectField);
        listSourceProjects =
            Db.listStatement(projectsTable, projectField, sourceField);
        listTargetProjects =
            Db.listStatement(projectsTable, projectField, targetField);
        getProject = Db.getStatement(projectsTable, projectField);
        insertProject = Db.insertStatement(projectsTable);
        updateProject = Db.updateStatement(projectsTable);
        updateProjectPosition = Db.updatePositionStatement(projectsTable);
        deleteProject = Db.deleteStatement(projectsTable);
    }

    /**
     * Returns the description list built from listProjects, keyed by the project name column.
     */
    public static List<Description> readProjects() {
        return FLDb.readDescriptions(projectField, listProjects);
    }

    public static List<Description>
        readSourceProjects(String source) {
        // Binds the source name to the single parameter of the list statement before it runs.
        listSourceProjects.setValue(1, source);
        return FLDb.readDescriptions(projectField, listSourceProjects);
    }

    public static List<Description>
        readTargetProjects(String target) {
        // Binds the target name to the single parameter of the list statement before it runs.
        listTargetProjects.setValue(1, target);
        return FLDb.readDescriptions(projectField, listTargetProjects);
    }

    /**
     * Returns null when no row matches name. Otherwise it builds a Project whose settings come
     * from the one row read into the shared fields.
     */
    public static Project readProject(String name) {
        Project project = null;
        projectField.set(name);
        DbResultSet resultSet = getProject.executeQuery(projectField);
        // readNext loads the row's values into the field objects, so the get calls below read that
        // row.
        if ( resultSet.readNext(fields) ) {
            project = new Project(name);
            // Copies the position and description from the selection fields into the new project.
            selectionFields.get(project);
            project.setFunction(functionFields.getFLFunction());
            // The stored names are resolved through the Sources, Targets, Conversions,
            // Compressions, Encryptions and Decryptions registries. The enum columns are decoded
            // through the converters.
            project.setSource(Sources.getSource(sourceField.get()));
            project.setTarget(Targets.getTarget(targetField.get()));
            project.setConversion(Conversions.getConversion(conversionField
                                                                .get()));
            project.setCompression(Compressions.getCompression(compressionField
                                                                   .get()));
            project.setEncryption(Encryptions.getEncryption(encryptionField
                                                                .get()));
            project.setDecryption(Decryptions.getDecryption(decryptionField
                                                                .get()));
            project.setPassword(passwordField.get());
            project.setPasswordCode(passwordCodeConverter.fromDbString(passwordCodeField
                                                                           .get()));
            project.setShowPassword(showPasswordField.get());
            project.setKeyManagementLibrary(keyManagementLibraryField.get());
            project.setKeyManagementProcedure(keyManagementProcedureField.get());
            project.setKeyManagementParameters(keyManagementParametersField
                                                   .get());
            project.setAddToTarget(addToTargetField.get());
            project.setAttributes(attributesConverter.fromDbString(attributesField
                                                                       .get()));
            project.setCode(codeConverter.fromDbString(codeField.get()));
            project.setComment(commentField.get());
            project.setTranslate(translateConverter.fromDbString(translateField
                                                                     .get()));
            project.setTranslateFile(translateFileField.get());
            project.setMaxBuffer(maxBufferField.get());
            project.setMaxRecords(maxRecordsField.get());
            project.setNoPath(noPathField.get());
            project.setPriority(priorityConverter.fromDbString(priorityField
                                                                   .get()));
            project.setSecureInfo(secureInfoField.get());
            project.setShow(showConverter.fromDbString(showField.get()));
            project.setMessageFile(messageFileField.get());
        }
        return project;
    }

    /**
     * Chooses between insert and update by checking the in-memory Projects registry, not the
     * table. A name missing from the registry is added to it before the row is written.
     */
    public static void saveProject(Project project) {
        String name = project.getName();
        DbStatement statement;
        if ( Projects.getProject(name) == null ) {
            Projects.addProject(project);
            statement = insertProject;
        } else
            statement = updateProject;
        // From here every column is loaded from the project, so the chosen statement writes one
        // complete row.
        selectionFields.set(project);
        functionFields.set(project.getFunction());
        sourceField.set(project.getSourceName());
        targetField.set(project.getTargetName());
        conversionField.set(project.getConversionName());
        compressionField.set(project.getCompressionName());
        encryptionField.set(project.getEncryptionName());
        decryptionField.set(project.getDecryptionName());
        passwordField.set(project.getPassword());
        passwordCodeField.set(passwordCodeConverter.toDbString(project
                                                                   .getPasswordCode()));
        showPasswordField.set(project.isShowPassword());
        keyManagementLibraryField.set(project.getKeyManagementLibrary());
        keyManagementProcedureField.set(project.getKeyManagementProcedure());
        keyManagementParametersField.set(project.getKeyManagementParameters());
        addToTargetField.set(project.isAddToTarget());
        attributesField.set(attributesConverter.toDbString(project
                                                               .getAttributes()));
        codeField.set(codeConverter.toDbString(project.getCode()));
        commentField.set(project.getComment());
        translateField.set(translateConverter.toDbString(project
                                                             .getTranslate()));
        translateFileField.set(project.getTranslateFile());
        maxBufferField.set(project.getMaxBuffer());
        maxRecordsField.set(project.getMaxRecords());
        noPathField.set(project.isNoPath());
        priorityField.set(name);
        priorityField.set(priorityConverter.toDbString(project.getPriority()));
        secureInfoField.set(project.isSecureInfo());
        showField.set(showConverter.toDbString(project.getShow()));
        messageFileField.set(project.getMessageFile());
        // Insert and update both take the full fields array in the same order as the table
        // definition.
        statement.executeUpdate(fields);
    }

    /**
     * Writes only the position columns for the named project, leaving its other columns untouched.
     */
    public static void saveProjectPosition(Description description) {
        selectionFields.set(description.getName(), description.getPosition());
        // getPositionFields gives the subset of columns that updateProjectPosition binds.
        updateProjectPosition.executeUpdate(selectionFields.getPositionFields());
    }

    /**
     * Removes the row first and then drops the name from the Projects registry, so the registry no
     * longer lists the project.
     */
    public static void deleteProject(String name) {
        projectField.set(name);
        deleteProject.executeUpdate(projectField);
        Projects.removeProject(name);
    }

    /**
     * Only static members exist, so instances are never created.
     */
    private ProjectsTable() {}
}
