/*
 * Creates, fills and reads a database table of command-line parameter texts for the compress and
 * decompress functions of Product.FLAM. initialize drops and recreates the PARAMETERS table,
 * prepares an insert statement, and writes one row per fill call for Windows 4.1 and Unix 4.2.
 * prepareStatements prepares the select that readParameters runs, turning every stored row back
 * into an FLParameter. The static DbField objects serve as one shared row buffer: fill sets them
 * before each insert, and readNext loads them before each FLParameter is built. initialize must
 * run before any fill, and prepareStatements before readParameters, because both statements start
 * out null.
 */
package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.db.Db;
import de.bratatra.fl.cc.db.DbResultSet;
import de.bratatra.fl.cc.db.DbStatement;
import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.FunctionFields;
import de.bratatra.fl.cc.db.field.IntegerField;
import de.bratatra.fl.cc.db.field.VarcharField;
import de.bratatra.fl.cc.parameter.FLParameter;
import de.bratatra.fl.cc.parameter.ParameterName;
import de.bratatra.fl.cc.product.FLFunction;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.product.Product;
import de.bratatra.fl.cc.product.Version;
import de.bratatra.fl.cc.product.Versions;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members; the private constructor at the end keeps it from being instantiated.
 */
public final class ParametersTable {
    /**
     * Carries the product, platform, main version, sub version and function columns, so fill can
     * store a whole FLFunction with set, and readParameters can rebuild one with getFLFunction.
     */
    private static final FunctionFields functionFields = new FunctionFields();
    private static final IntegerField numberField = new IntegerField("NUMBER", false);
    private static final VarcharField parameterNameField = new VarcharField("PARAMETERNAME", 128, false);
    private static final VarcharField parameterField = new VarcharField("PARAMETER", 128);
    private static final IntegerField minimumField = new IntegerField("MINIMUM");
    /**
     * Column order is the function columns first, then NUMBER, PARAMETERNAME, PARAMETER and
     * MINIMUM. The same array goes to executeUpdate in fill and to readNext in readParameters, so
     * writing and reading bind columns in one order. A new column must be added here and handled
     * in both methods.
     */
    private static final DbField[] fields = DbField.concatArrays(functionFields.getFields(),
            new DbField[]{numberField, parameterNameField, parameterField, minimumField});
    private static final DbTable parametersTable = new DbTable("PARAMETERS", fields);

    /**
     * Stays null until prepareStatements runs; readParameters dereferences it without a check.
     */
    private static DbStatement getParameters;
    /**
     * Stays null until initialize assigns it; fill dereferences it without a check.
     */
    private static DbStatement fillParameters;

    public static void initialize() {
        // Dropping first means each call rebuilds the table from only the rows below, rather than
        // adding to rows an earlier run left behind.
        Db.dropTable(parametersTable);
        // The extra columns passed to createTable are the five function columns plus
        // PARAMETERNAME; NUMBER, PARAMETER and MINIMUM are not among them.
        Db.createTable(parametersTable, functionFields.getProductField(), functionFields.getPlatformField(),
                functionFields.getMainVersionField(), functionFields.getSubVersionField(),
                functionFields.getFunctionField(), parameterNameField);

        // Prepared only after the table has been recreated, and before the first fill call, which
        // needs it.
        fillParameters = Db.fillStatement(parametersTable);

        // This version is used only for the Windows rows; the Unix rows further down use version
        // 4.2.
        Version v41 = Versions.getVersion("4", "1");
        FLFunction flamWin41Compress = new FLFunction(Product.FLAM, Platform.WINDOWS, v41, Function.COMPRESS);
        FLFunction flamWin41Decompress = new FLFunction(Product.FLAM, Platform.WINDOWS, v41, Function.DECOMPRESS);
        // Every row uses number 0. The last argument is stored as MINIMUM, and no row here has a
        // minimum above the length of its parameter text. For example, "compress" has 3 and
        // "flam4.exe" keeps its whole 9.
        fill(flamWin41Compress, 0, ParameterName.COMMAND, "flam4.exe", 9);
        fill(flamWin41Decompress, 0, ParameterName.COMMAND, "flam4.exe", 9);
        fill(flamWin41Compress, 0, ParameterName.COMPRESS, "compress", 3);
        fill(flamWin41Decompress, 0, ParameterName.DECOMPRESS, "decompress", 3);
        fill(flamWin41Compress, 0, ParameterName.MODE, "mode",3);
        fill(flamWin41Compress, 0, ParameterName.COMPRESSCX7, "cx7",3);
        fill(flamWin41Compress, 0, ParameterName.COMPRESSCX8, "cx8",3);
        fill(flamWin41Compress, 0, ParameterName.COMPRESSVR8, "vr8",3);
        fill(flamWin41Compress, 0, ParameterName.COMPRESSADC, "adc",3);
        fill(flamWin41Compress, 0, ParameterName.COMPRESSNDC, "ndc",3);
        fill(flamWin41Compress, 0, ParameterName.CRYPTMODE, "cryptmode",2);
        // Within one function several names share a text: "none" appears here and under
        // ATTRIBUTESNONE and SHOWNONE, and "flam" and "aes" appear again under the KME names. A
        // row is identified by its PARAMETERNAME, not by its text.
        fill(flamWin41Compress, 0, ParameterName.ENCRYPTNONE, "none",1);
        fill(flamWin41Compress, 0, ParameterName.ENCRYPTFLAM, "flam",1);
        fill(flamWin41Compress, 0, ParameterName.ENCRYPTAES, "aes",1);
        fill(flamWin41Compress, 0, ParameterName.ENCRYPTFLAMKME, "flam",1);
        fill(flamWin41Compress, 0, ParameterName.ENCRYPTAESKME, "aes",1);
        fill(flamWin41Compress, 0, ParameterName.PASSWORD, "password",3);
        fill(flamWin41Decompress, 0, ParameterName.PASSWORD, "password",3);
        fill(flamWin41Compress, 0, ParameterName.PAEBCDIC, "paebcdic",3);
        fill(flamWin41Decompress, 0, ParameterName.PAEBCDIC, "paebcdic",3);
        fill(flamWin41Compress, 0, ParameterName.PAXWORD, "paxword",3);
        fill(flamWin41Decompress, 0, ParameterName.PAXWORD, "paxword",3);
        fill(flamWin41Compress, 0, ParameterName.KMDLL, "kmdll",3);
        fill(flamWin41Decompress, 0, ParameterName.KMDLL, "kmdll",3);
        fill(flamWin41Compress, 0, ParameterName.KMEXIT, "kmexit",3);
        fill(flamWin41Decompress, 0, ParameterName.KMEXIT, "kmexit",3);
        fill(flamWin41Compress, 0, ParameterName.KMPARAM, "kmparam",3);
        fill(flamWin41Decompress, 0, ParameterName.KMPARAM, "kmparam",3);
        fill(flamWin41Compress, 0, ParameterName.ADD, "add",3);
        // ATTRIBUTESALL can keep a minimum of 1 because among "none", "common" and "all" no two
        // share a first character.
        fill(flamWin41Compress, 0, ParameterName.ATTRIBUTES, "attributes",2);
        fill(flamWin41Compress, 0, ParameterName.ATTRIBUTESNONE, "none",1);
        fill(flamWin41Compress, 0, ParameterName.ATTRIBUTESCOMMON, "common",1);
        fill(flamWin41Compress, 0, ParameterName.ATTRIBUTESALL, "all",1);
        fill(flamWin41Compress, 0, ParameterName.FLAMCODE, "flamcode",5);
        fill(flamWin41Compress, 0, ParameterName.FLAMCODEASCII, "ascii",1);
        fill(flamWin41Compress, 0, ParameterName.FLAMCODEEBCDIC, "ebcdic",1);
        fill(flamWin41Compress, 0, ParameterName.COMMENT, "label",2);
        fill(flamWin41Decompress, 0, ParameterName.COMMENT, "label",2);
        fill(flamWin41Compress, 0, ParameterName.TRANSLATE, "translate",3);
        fill(flamWin41Compress, 0, ParameterName.TRANSLATEAE, "a/e",3);
        fill(flamWin41Compress, 0, ParameterName.TRANSLATEEA, "e/a",3);
        fill(flamWin41Compress, 0, ParameterName.TRANSLATEFILE, "codetable",3);
        fill(flamWin41Decompress, 0, ParameterName.TRANSLATE, "translate",3);
        fill(flamWin41Decompress, 0, ParameterName.TRANSLATEAE, "a/e",3);
        fill(flamWin41Decompress, 0, ParameterName.TRANSLATEEA, "e/a",3);
        fill(flamWin41Decompress, 0, ParameterName.TRANSLATEFILE, "codetable",3);
        fill(flamWin41Compress, 0, ParameterName.RECORDFORMAT, "recformat",4);
        fill(flamWin41Compress, 0, ParameterName.RECORDFORMATFIXED, "fix",1);
        fill(flamWin41Compress, 0, ParameterName.RECORDFORMATDTEXT, "dtext",5);
        fill(flamWin41Compress, 0, ParameterName.RECORDFORMATTEXT, "text",1);
        fill(flamWin41Compress, 0, ParameterName.RECORDFORMATVARIABLE, "variable",1);
        fill(flamWin41Compress, 0, ParameterName.RECORDFORMATVARIABLE4BYTES, "var_4b",5);
        fill(flamWin41Compress, 0, ParameterName.RECORDFORMATVARIABLEASCII, "var_ascii",5);
        fill(flamWin41Compress, 0, ParameterName.RECORDFORMATVARIABLEEBCDIC, "var_ebcdic",5);
        fill(flamWin41Compress, 0, ParameterName.RECORDFORMATUNDEFINED, "undefined", 1);
        fill(flamWin41Decompress, 0, ParameterName.RECORDFORMATFIXED, "fix",1);
        fill(flamWin41Decompress, 0, ParameterName.RECORDFORMATDTEXT, "dtext",5);
        fill(flamWin41Decompress, 0, ParameterName.RECORDFORMATTEXT, "text",1);
        fill(flamWin41Decompress, 0, ParameterName.RECORDFORMATVARIABLE, "variable",1);
        fill(flamWin41Decompress, 0, ParameterName.RECORDFORMATVARIABLE4BYTES, "var_4b",5);
        fill(flamWin41Decompress, 0, ParameterName.RECORDFORMATVARIABLEASCII, "var_ascii",5);
        fill(flamWin41Decompress, 0, ParameterName.RECORDFORMATVARIABLEEBCDIC, "var_ebcdic",5);
        fill(flamWin41Decompress, 0, ParameterName.RECORDFORMATUNDEFINED, "undefined", 1);
        // RECORDFORMATVAR is filled only for the compress functions, on both platforms; no
        // decompress row carries it.
        fill(flamWin41Compress, 0, ParameterName.RECORDFORMATVAR, "var",1);
        fill(flamWin41Compress, 0, ParameterName.RECORDDELIMITER, "recdelim",4);
        fill(flamWin41Compress, 0, ParameterName.RECORDSIZE, "recsize",4);
        fill(flamWin41Compress, 0, ParameterName.INRECORDFORMAT, "inrecformat",6);
        fill(flamWin41Compress, 0, ParameterName.INRECORDSIZE, "inrecsize",6);
        fill(flamWin41Compress, 0, ParameterName.INRECORDDELIMITER, "inrecdelim",6);
        fill(flamWin41Compress, 0, ParameterName.MAXRECORDS, "maxrecords",4);
        fill(flamWin41Compress, 0, ParameterName.MAXBUFFER, "maxbuffer",4);
        fill(flamWin41Compress, 0, ParameterName.NOPATH, "nopath",3);
        fill(flamWin41Compress, 0, ParameterName.PRIORITY, "priority",3);
        fill(flamWin41Compress, 0, ParameterName.PRIORITYBELOW, "below",1);
        fill(flamWin41Compress, 0, ParameterName.PRIORITYIDLE, "idle",1);
        fill(flamWin41Decompress, 0, ParameterName.PRIORITY, "priority",3);
        fill(flamWin41Decompress, 0, ParameterName.PRIORITYBELOW, "below",1);
        fill(flamWin41Decompress, 0, ParameterName.PRIORITYIDLE, "idle",1);
        fill(flamWin41Compress, 0, ParameterName.SECUREINFO, "secureinfo",3);
        fill(flamWin41Compress, 0, ParameterName.SECUREINFOYES, "yes",1);
        fill(flamWin41Compress, 0, ParameterName.SECUREINFONO, "no",1);
        fill(flamWin41Compress, 0, ParameterName.FLAMFILE, "flamfile",5);
        fill(flamWin41Decompress, 0, ParameterName.FLAMFILE, "flamfile",5);
        fill(flamWin41Compress, 0, ParameterName.FLAMIN, "flamin",5);
        fill(flamWin41Decompress, 0, ParameterName.FLAMOUT, "flamout",5);
        fill(flamWin41Decompress, 0, ParameterName.APPEND, "append",3);
        fill(flamWin41Decompress, 0, ParameterName.CUT, "cut",2);
        fill(flamWin41Decompress, 0, ParameterName.NOCUT, "nocut",3);
        fill(flamWin41Decompress, 0, ParameterName.SUPPRESS, "suppress",2);
        fill(flamWin41Decompress, 0, ParameterName.NOSUPPRESS, "nosuppress",3);
        fill(flamWin41Decompress, 0, ParameterName.TRIMCHAR, "trimchar",3);
        fill(flamWin41Decompress, 0, ParameterName.OUTRECORDFORMAT, "outrecformat",7);
        fill(flamWin41Decompress, 0, ParameterName.OUTRECORDDELIMITER, "outrecdelim",7);
        fill(flamWin41Decompress, 0, ParameterName.OUTRECORDSIZE, "outrecsize",7);
        fill(flamWin41Decompress, 0, ParameterName.PADCHAR, "padchar",3);
        // Under Windows compress, SHOWALL has a minimum of 2 even though no other show value here
        // begins with 'a'; the decompress block below has the same minimum.
        fill(flamWin41Compress, 0, ParameterName.SHOW, "show",2);
        fill(flamWin41Compress, 0, ParameterName.SHOWNONE, "none",1);
        fill(flamWin41Compress, 0, ParameterName.SHOWALL, "all",2);
        fill(flamWin41Compress, 0, ParameterName.SHOWERROR, "error",1);
        fill(flamWin41Compress, 0, ParameterName.SHOWSTATISTIC, "statistic",1);
        fill(flamWin41Decompress, 0, ParameterName.SHOW, "show",2);
        fill(flamWin41Decompress, 0, ParameterName.SHOWNONE, "none",1);
        fill(flamWin41Decompress, 0, ParameterName.SHOWALL, "all",2);
        // SHOWATTRIBUTES exists only for decompress. "all" and "attributes" both start with 'a',
        // and with a minimum of 2 their first two characters, "al" and "at", differ.
        fill(flamWin41Decompress, 0, ParameterName.SHOWATTRIBUTES, "attributes",2);
        fill(flamWin41Decompress, 0, ParameterName.SHOWERROR, "error",1);
        fill(flamWin41Decompress, 0, ParameterName.SHOWSTATISTIC, "statistic",1);
        fill(flamWin41Decompress, 0, ParameterName.OUTPATH, "outpath",6);
        // The Windows message-file text ">>" has a minimum of 2, equal to its full length; the
        // Unix rows use "msgfile" for the same name.
        fill(flamWin41Compress, 0, ParameterName.MESSAGEFILE, ">>",2);
        fill(flamWin41Decompress, 0, ParameterName.MESSAGEFILE, ">>",2);

        // The Unix rows reuse many names with a different text or minimum. PADCHAR is "padchar" on
        // Windows and "pad_char" here, and KMEXIT drops from 3 to 2 while CUT and SUPPRESS drop
        // from 2 to 1. A lookup must therefore key on the full FLFunction as well as the name.
        Version v42 = Versions.getVersion("4", "2");
        FLFunction flamUnix42Compress = new FLFunction(Product.FLAM, Platform.UNIX, v42, Function.COMPRESS);
        FLFunction flamUnix42Decompress = new FLFunction(Product.FLAM, Platform.UNIX, v42, Function.DECOMPRESS);
        // The Unix command text "flam" has a minimum of 4, its full length, just as "flam4.exe"
        // keeps all 9 characters on Windows.
        fill(flamUnix42Compress, 0, ParameterName.COMMAND, "flam",4);
        fill(flamUnix42Decompress, 0, ParameterName.COMMAND, "flam",4);
        fill(flamUnix42Compress, 0, ParameterName.COMPRESS, "compress",3);
        fill(flamUnix42Decompress, 0, ParameterName.DECOMPRESS, "decompress",3);
        fill(flamUnix42Compress, 0, ParameterName.ATTRIBUTES, "attributes",2);
        fill(flamUnix42Compress, 0, ParameterName.ATTRIBUTESNONE, "none",1);
        fill(flamUnix42Compress, 0, ParameterName.ATTRIBUTESCOMMON, "common",1);
        fill(flamUnix42Compress, 0, ParameterName.ATTRIBUTESALL, "all",1);
        fill(flamUnix42Compress, 0, ParameterName.FLAMCODE, "flamcode",5);
        fill(flamUnix42Compress, 0, ParameterName.FLAMCODEASCII, "ascii",1);
        fill(flamUnix42Compress, 0, ParameterName.FLAMCODEEBCDIC, "ebcdic",1);
        fill(flamUnix42Compress, 0, ParameterName.FLAMFILE, "flamfile",5);
        fill(flamUnix42Decompress, 0, ParameterName.FLAMFILE, "flamfile",5);
        fill(flamUnix42Compress, 0, ParameterName.FLAMIN, "flamin",5);
        fill(flamUnix42Decompress, 0, ParameterName.FLAMOUT, "flamout",5);
        fill(flamUnix42Compress, 0, ParameterName.INRECORDDELIMITER, "inrecdelim", 6);
        fill(flamUnix42Compress, 0, ParameterName.INRECORDFORMAT, "inrecformat",6);
        // RECORDFORMATEAF, RECORDFORMATSTREAM and RECORDFORMATVARIABLEDATA occur only in this Unix
        // block. RECORDFORMATDTEXT occurs only in the Windows block.
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATEAF, "eaf", 3);
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATFIXED, "fix", 1);
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATSTREAM, "stream",1);
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATUNDEFINED, "undefined",1);
        // On Unix "variable" has a minimum of 3, where Windows stores 1. Its first three
        // characters, "var", equal the whole text of RECORDFORMATVAR, which is filled for Unix
        // compress further down.
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATVARIABLE, "variable",3);
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATVARIABLEDATA, "var2b_data",4);
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATVARIABLE4BYTES, "var_4b",5);
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATVARIABLEASCII, "var_ascii",5);
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATVARIABLEEBCDIC, "var_ebcdic",5);
        fill(flamUnix42Decompress, 0, ParameterName.RECORDFORMATEAF, "eaf", 3);
        fill(flamUnix42Decompress, 0, ParameterName.RECORDFORMATFIXED, "fix", 1);
        fill(flamUnix42Decompress, 0, ParameterName.RECORDFORMATSTREAM, "stream",1);
        fill(flamUnix42Decompress, 0, ParameterName.RECORDFORMATUNDEFINED, "undefined",1);
        fill(flamUnix42Decompress, 0, ParameterName.RECORDFORMATVARIABLE, "variable",3);
        fill(flamUnix42Decompress, 0, ParameterName.RECORDFORMATVARIABLEDATA, "var2b_data",4);
        fill(flamUnix42Decompress, 0, ParameterName.RECORDFORMATVARIABLE4BYTES, "var_4b",5);
        fill(flamUnix42Decompress, 0, ParameterName.RECORDFORMATVARIABLEASCII, "var_ascii",5);
        fill(flamUnix42Decompress, 0, ParameterName.RECORDFORMATVARIABLEEBCDIC, "var_ebcdic",5);
        fill(flamUnix42Compress, 0, ParameterName.INRECORDSIZE, "inrecsize",6);
        fill(flamUnix42Compress, 0, ParameterName.KMEXIT, "kmexit",2);
        fill(flamUnix42Decompress, 0, ParameterName.KMEXIT, "kmexit",2);
        fill(flamUnix42Compress, 0, ParameterName.MAXBUFFER, "maxbuffer",4);
        fill(flamUnix42Compress, 0, ParameterName.MAXRECORDS, "maxrecords",4);
        fill(flamUnix42Compress, 0, ParameterName.MODE, "mode",3);
        // Unix compress modes use MODE-prefixed names and a separate NDC name, where the Windows
        // rows use COMPRESS-prefixed names plus a separate CRYPTMODE group. "cx7" and "cx8" first
        // differ at their third character, which matches their minimum of 3.
        fill(flamUnix42Compress, 0, ParameterName.MODEADC, "adc",2);
        fill(flamUnix42Compress, 0, ParameterName.MODEAES, "aes",2);
        fill(flamUnix42Compress, 0, ParameterName.MODEFLAMENC, "flamenc",5);
        fill(flamUnix42Compress, 0, ParameterName.MODECX7, "cx7",3);
        fill(flamUnix42Compress, 0, ParameterName.MODECX8, "cx8",3);
        fill(flamUnix42Compress, 0, ParameterName.MODEVR8, "vr8",1);
        fill(flamUnix42Compress, 0, ParameterName.NDC, "ndc",3);
        fill(flamUnix42Compress, 0, ParameterName.NOPATH, "nopath",3);
        // OPTION is filled only for Unix decompress.
        fill(flamUnix42Decompress, 0, ParameterName.OPTION, "option",2);
        fill(flamUnix42Decompress, 0, ParameterName.CUT, "cut",1);
        fill(flamUnix42Decompress, 0, ParameterName.NOCUT, "nocut",3);
        fill(flamUnix42Decompress, 0, ParameterName.SUPPRESS, "suppress",1);
        fill(flamUnix42Decompress, 0, ParameterName.NOSUPPRESS, "nosuppress",3);
        fill(flamUnix42Decompress, 0, ParameterName.OUTRECORDFORMAT, "outrecformat",7);
        fill(flamUnix42Decompress, 0, ParameterName.OUTRECORDDELIMITER, "outrecdelim",7);
        fill(flamUnix42Decompress, 0, ParameterName.OUTRECORDSIZE, "outrecsize",7);
        fill(flamUnix42Decompress, 0, ParameterName.PADCHAR, "pad_char",3);
        fill(flamUnix42Compress, 0, ParameterName.PASSWORD, "password",3);
        fill(flamUnix42Decompress, 0, ParameterName.PASSWORD, "password",3);
        fill(flamUnix42Compress, 0, ParameterName.RECORDDELIMITER, "recdelim",4);
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMAT, "recformat",4);
        fill(flamUnix42Compress, 0, ParameterName.RECORDSIZE, "recsize",4);
        fill(flamUnix42Decompress, 0, ParameterName.OUTPATH, "outpath",6);
        fill(flamUnix42Compress, 0, ParameterName.SHOW, "show",2);
        fill(flamUnix42Compress, 0, ParameterName.SHOWNONE, "none",1);
        fill(flamUnix42Compress, 0, ParameterName.SHOWALL, "all",2);
        fill(flamUnix42Compress, 0, ParameterName.SHOWERROR, "error",1);
        fill(flamUnix42Compress, 0, ParameterName.SHOWSTATISTIC, "statistic",1);
        fill(flamUnix42Decompress, 0, ParameterName.SHOW, "show",2);
        fill(flamUnix42Decompress, 0, ParameterName.SHOWNONE, "none",1);
        fill(flamUnix42Decompress, 0, ParameterName.SHOWALL, "all",2);
        fill(flamUnix42Decompress, 0, ParameterName.SHOWATTRIBUTES, "attributes",2);
        fill(flamUnix42Decompress, 0, ParameterName.SHOWERROR, "error",1);
        fill(flamUnix42Decompress, 0, ParameterName.SHOWSTATISTIC, "statistic",1);
        fill(flamUnix42Compress, 0, ParameterName.TRANSLATE, "translate",3);
        fill(flamUnix42Compress, 0, ParameterName.TRANSLATEAE, "a/e",3);
        fill(flamUnix42Compress, 0, ParameterName.TRANSLATEEA, "e/a",3);
        fill(flamUnix42Decompress, 0, ParameterName.TRANSLATE, "translate",3);
        fill(flamUnix42Decompress, 0, ParameterName.TRANSLATEAE, "a/e",3);
        fill(flamUnix42Decompress, 0, ParameterName.TRANSLATEEA, "e/a",3);
        // NOTEST is filled only for Unix decompress and has no Windows counterpart.
        fill(flamUnix42Decompress, 0, ParameterName.NOTEST, "notest",4);
        fill(flamUnix42Compress, 0, ParameterName.MESSAGEFILE, "msgfile",2);
        fill(flamUnix42Decompress, 0, ParameterName.MESSAGEFILE, "msgfile",2);
        fill(flamUnix42Compress, 0, ParameterName.ADD, "add",3);
        fill(flamUnix42Decompress, 0, ParameterName.APPEND, "append",3);
        fill(flamUnix42Compress, 0, ParameterName.COMMENT, "label",2);
        fill(flamUnix42Decompress, 0, ParameterName.COMMENT, "label",2);
        fill(flamUnix42Compress, 0, ParameterName.PRIORITY, "priority",3);
        fill(flamUnix42Compress, 0, ParameterName.PRIORITYBELOW, "below",1);
        fill(flamUnix42Compress, 0, ParameterName.PRIORITYIDLE, "idle",1);
        fill(flamUnix42Decompress, 0, ParameterName.PRIORITY, "priority",3);
        fill(flamUnix42Decompress, 0, ParameterName.PRIORITYBELOW, "below",1);
        fill(flamUnix42Decompress, 0, ParameterName.PRIORITYIDLE, "idle",1);
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATTEXT, "text",1);
        fill(flamUnix42Compress, 0, ParameterName.RECORDFORMATVAR, "var",1);
        fill(flamUnix42Decompress, 0, ParameterName.TRIMCHAR, "trimchar",3);
    }

    /**
     * Moves the arguments into the shared static fields and writes them as one row through
     * fillParameters. The name is stored as the text from getName, and readParameters maps it back
     * with ParameterName.getParameterName, so those two methods must agree for a row to
     * round-trip.
     */
    private static void fill(FLFunction function, int number, ParameterName parameterName, String parameter, int minimum) {
        functionFields.set(function);
        numberField.set(number);
        parameterNameField.set(parameterName.getName());
        parameterField.set(parameter);
        minimumField.set(minimum);
        // All five assignments above come before this call, so the row written carries this call's
        // arguments in the column order of fields.
        fillParameters.executeUpdate(fields);
    }

    /**
     * Kept apart from initialize, so reads can be prepared without dropping and refilling the
     * table. It must run before readParameters.
     */
    public static void prepareStatements() {
        getParameters = Db.getStatement(parametersTable);
    }

    /**
     * Returns one FLParameter for every row the select yields, in the order the result set gives
     * them. An empty table gives an empty list.
     */
    public static List<FLParameter> readParameters() {
        List<FLParameter> parameters = new ArrayList<>();
        // Each readNext call loads the next row into the same static field objects that fill
        // writes through, and returns false once no rows remain.
        DbResultSet resultSet = getParameters.executeQuery();
        while (resultSet.readNext(fields)) {
            // The FLParameter is built straight from the field values because the next readNext
            // overwrites them. NUMBER and MINIMUM are unboxed with intValue, and the name text is
            // mapped back to its ParameterName.
            parameters.add(new FLParameter(functionFields.getFLFunction(), numberField.get().intValue(),
                    ParameterName.getParameterName(parameterNameField.get()), parameterField.get(),
                    minimumField.get().intValue()));
        }
        // A new list is built on every call, so the caller owns it and later reads do not change
        // it.
        return parameters;
    }

    private ParametersTable() {
    }
}
