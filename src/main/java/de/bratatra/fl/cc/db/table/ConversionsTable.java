/*
 * Builds and queries the CONVERSIONS table, which holds only the generic action values that fill
 * sets: name, position, description and title. initialize drops and recreates the table and
 * inserts 33 fixed rows, at positions 0 to 32. prepareStatements must follow before
 * readConversions or readConversion, since their statements stay null until then. All values
 * travel through the shared static field objects of actionFields: fill sets them and writes a row,
 * while readConversion sets the name key, queries, and copies the fetched row into a new
 * Conversion.
 */
package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.action.conversion.Conversion;
import de.bratatra.fl.cc.db.Db;
import de.bratatra.fl.cc.db.DbResultSet;
import de.bratatra.fl.cc.db.DbStatement;
import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.db.field.ActionFields;
import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.VarcharField;
import de.bratatra.fl.cc.description.Description;

import java.util.List;

/**
 * Tabelle mit Konvertierungen.
 *  
 */
public final class ConversionsTable {
  // Konvertierungstabelle
  private final static ActionFields actionFields = new ActionFields("CONVERSION");
  /**
   * The name column is the key for both the get statement and the titled list statement.
   */
  private final static VarcharField conversionField = actionFields.getNameField();
  
  /**
   * No extra columns are appended here, unlike the compression and crypt tables, so fields is
   * exactly the action fields array.
   */
  private final static DbField[] fields = actionFields.getFields();
  
  /**
   * The same fields array is used to create the table, to insert each row and to read a fetched
   * row back.
   */
  private final static DbTable conversionsTable = new DbTable("CONVERSIONS", fields);
  
  // List aller Konvertierungen
  private static DbStatement listConversions;
  // Liest eine Konvertierung
  private static DbStatement getConversion;
  // Füllt die Konvertierungen
  private static DbStatement fillConversions;
  
  public static void initialize() {
    // CONVERSIONS anlegen
    Db.dropTable(conversionsTable);
    Db.createTable(conversionsTable);
    
    // Konvertierungen eintragen
    fillConversions = Db.fillStatement(conversionsTable);
    
    // Position 0 is the no-op entry, with none as both name and title.
    fill(0, "none", "none", "no conversion");
    // Each title stacks the source, a lone v and the target on three lines. Each description
    // starts with a short "source -> target" line and a blank line, then gives the long source
    // name, "to" and the long target name. Positions 1 to 12 convert from UTF-8 into US-ASCII and
    // the ISO 8859 parts.
    fill(1, "utf8toascii", "UTF-8\nv\nASCII",
        "UTF-8 -> US-ASCII\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "American Standard Code for Information Interchange\n(English / Latin)");
    fill(2, "utf8toiso1", "UTF-8\nv\nISO 8859-1",
        "UTF-8 -> ISO 8859-1\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-1 / Latin-1\n(Western European, e. g. Spanish / Español)");
    fill(3, "utf8toiso2", "UTF-8\nv\nISO 8859-2",
        "UTF-8 -> ISO 8859-2\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-2 / Latin-2\n(Central European, e. g. Czech / Čeština)");
    fill(4, "utf8toiso3", "UTF-8\nv\nISO 8859-3",
        "UTF-8 -> ISO 8859-3\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-3 / Latin-3\n(Southern European, e. g. Maltese / Malti)");
    fill(5, "utf8toiso4", "UTF-8\nv\nISO 8859-4",
        "UTF-8 -> ISO 8859-4\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-4 / Latin-4\n(Northern European, e. g. Latvian / Latviešu)");
    fill(6, "utf8toiso5", "UTF-8\nv\nISO 8859-5",
        "UTF-8 -> ISO 8859-5\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-5 / Latin / Cyrillic\n(e. g. Russian / Русский)");
    fill(7, "utf8toiso6", "UTF-8\nv\nISO 8859-6",
        "UTF-8 -> ISO 8859-6\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-6 / Latin / Arabic\n(ةيبرعلا)");
    fill(8, "utf8toiso7", "UTF-8\nv\nISO 8859-7",
        "UTF-8 -> ISO 8859-7\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-7 / Latin / Greek\n(Ελληνικά)");
    fill(9, "utf8toiso8", "UTF-8\nv\nISO 8859-8",
        "UTF-8 -> ISO 8859-8\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-8 / Latin / Hebrew\n(\u05ea\u05d9\u05e8\u05b4\u05d1\u05b0\u05e2\u05b4)");
    fill(10, "utf8toiso9", "UTF-8\nv\nISO 8859-9",
        "UTF-8 -> ISO 8859-9\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-9 / Latin-5\n(Turkish / Türkçe)");
    fill(11, "utf8toiso13", "UTF-8\nv\nISO 8859-13",
        "UTF-8 -> ISO 8859-13\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-13 / Latin-7\n(Baltic Rim, e.g. Lithuanian / Lietuvių)");
    fill(12, "utf8toiso15", "UTF-8\nv\nISO 8859-15",
        "UTF-8 -> ISO 8859-15\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "ISO/IEC 8859-15 / Latin-9\n(Western European, e. g. French / Français)");
    // Positions 13 to 24 run in the reverse direction, from the same character sets back to UTF-8.
    // They keep the order of positions 1 to 12, so position n + 12 reverses position n; for
    // example 14 (iso1toutf8) reverses 2 (utf8toiso1).
    fill(13, "asciitoutf8", "ASCII\nv\nUTF-8",
        "US-ASCII -> UTF-8\n\n"
            + "American Standard Code for Information Interchange\n(English / Latin)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(14, "iso1toutf8", "ISO 8859-1\nv\nUTF-8",
        "ISO 8859-1 -> UTF-8\n\n"
            + "ISO/IEC 8859-1 / Latin-1\n(Western European, e. g. Spanish / Español)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(15, "iso2toutf8", "ISO 8859-2\nv\nUTF-8",
        "ISO 8859-2 -> UTF-8\n\n"
            + "ISO/IEC 8859-2 / Latin-2\n(Central European, e. g. Czech / Čeština)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(16, "iso3toutf8", "ISO 8859-3\nv\nUTF-8",
        "ISO 8859-3 -> UTF-8\n\n"
            + "ISO/IEC 8859-3 / Latin-3\n(Southern European, e. g. Maltese / Malti)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(17, "iso4toutf8", "ISO 8859-4\nv\nUTF-8",
        "ISO 8859-4 -> UTF-8\n\n"
            + "ISO/IEC 8859-4 / Latin-4\n(Northern European, e. g. Latvian / Latviešu)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(18, "iso5toutf8", "ISO 8859-5\nv\nUTF-8",
        "ISO 8859-5 -> UTF-8\n\n"
            + "ISO/IEC 8859-5 / Latin / Cyrillic\n(e. g. Russian / Русский)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(19, "iso6toutf8", "ISO 8859-6\nv\nUTF-8",
        "ISO 8859-6 -> UTF-8\n\n"
            + "ISO/IEC 8859-6 / Latin / Arabic\n(ةيبرعلا)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(20, "iso7toutf8", "ISO 8859-7\nv\nUTF-8",
        "ISO 8859-7 -> UTF-8\n\n"
            + "ISO/IEC 8859-7 / Latin / Greek\n(Ελληνικά)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(21, "iso8toutf8", "ISO 8859-8\nv\nUTF-8",
        "ISO 8859-8 -> UTF-8\n\n"
            + "ISO/IEC 8859-8 / Latin / Hebrew\n(\u05ea\u05d9\u05e8\u05b4\u05d1\u05b0\u05e2\u05b4)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(22, "iso9toutf8", "ISO 8859-9\nv\nUTF-8",
        "ISO 8859-9 -> UTF-8\n\n"
            + "ISO/IEC 8859-9 / Latin-5\n(Turkish / Türkçe)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(23, "iso13toutf8", "ISO 8859-13\nv\nUTF-8",
        "ISO 8859-13 -> UTF-8\n\n"
            + "ISO/IEC 8859-13 / Latin-7\n(Baltic Rim, e.g. Lithuanian / Lietuvių)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    fill(24, "iso15toutf8", "ISO 8859-15\nv\nUTF-8",
        "ISO 8859-15 -> UTF-8\n\n"
            + "ISO/IEC 8859-15 / Latin-9\n(Western European, e. g. French / Français)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    // Positions 25 and 26 convert UTF-8 into the two Chinese character forms. The target part of
    // each description is appended as a separate literal, but the text keeps the same layout.
    fill(25, "utf8totrad", "UTF-8\nv\nTrad. Chin.",
        "UTF-8 -> Traditional Chinese\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n" + "Complex characters\n(繁體字)");
    fill(26, "utf8tosimp", "UTF-8\nv\nSimpl. Chin.",
        "UTF-8 -> Simplified Chinese\n\n"
            + "8 bit UCS Transformation Format\n(International)\nto\n" + "Simplified characters\n(简化字)");
    // Positions 27 to 29 target the European payments character sets. Their titles say EP plus the
    // variant, and their descriptions name EPC217-08.
    fill(27, "sepalatin", "UTF-8\nv\nEP Latin",
        "UTF-8 -> EPC217-08 Latin\n\n" + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "European Payments\n(Latin Characters)");
    fill(28, "sepagr", "UTF-8\nv\nEP Greek",
        "UTF-8 -> EPC217-08 Greek\n\n" + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "European Payments\n(Latin Characters for Greek)");
    fill(29, "separu", "UTF-8\nv\nEP Russian",
        "UTF-8 -> EPC217-08 Russian\n\n" + "8 bit UCS Transformation Format\n(International)\nto\n"
            + "European Payments\n(Latin Characters for Russian)");
    // Positions 30 and 31 describe Base64 encoding of UTF-8 text and decoding it back. Like the
    // charset pairs, they mirror each other in title and description.
    fill(30, "encode64", "UTF-8\nv\nBase64",
        "UTF-8 -> Base64\n\n8 bit UCS Transformation Format\n(International)\nto\n"
            + "Base64\n(radix-64 encoding)");
    fill(31, "decode64", "Base64\nv\nUTF-8",
        "Base64 -> UTF-8\n\nBase64\n(radix-64 encoding)\nto\n"
            + "8 bit UCS Transformation Format\n(International)");
    // The last entry, position 32, uses translit as both name and title. Its description refers to
    // the transliteration file translit.h.
    fill(32, "translit", "translit", "Transliteration file\n\nUse file translit.h");
  }
  
  /**
   * Sets the four action values into the shared fields and inserts them as one row. Since this
   * table has no other columns, each call fully replaces the previous row image.
   */
  private static void fill(int position, String conversion, String title, String description) {
    actionFields.set(conversion, position, description, title);
    
    fillConversions.executeUpdate(fields);
  }
  
  /**
   * Prepares the titled list statement and the get statement keyed by the name column.
   * readConversions and readConversion both depend on these being set here first.
   */
  public static void prepareStatements() {
    listConversions = Db.listStatementWithTitle(conversionsTable, conversionField);
    getConversion = Db.getStatement(conversionsTable, conversionField);
  }
  
  /**
   * Hands the name column and the prepared list statement to FLDb, which builds the Description
   * list.
   */
  public static List<Description> readConversions() {
    return FLDb.readDescriptionsWithTitle(conversionField, listConversions);
  }
  
  /**
   * Returns null when the get query finds no row for the name. The name must match a stored one,
   * such as utf8toiso1, not a title like "UTF-8\nv\nISO 8859-1".
   */
  public static Conversion readConversion(String name) {
    Conversion conversion = null;
    // The key is set into the shared name field before the query, which takes its value from that
    // field.
    conversionField.set(name);
    DbResultSet resultSet = getConversion.executeQuery(conversionField);
    
    // readNext reads the fetched row into the fields array, and actionFields.get then copies those
    // values onto the new Conversion.
    if (resultSet.readNext(fields)) {
      conversion = new Conversion(name);
      actionFields.get(conversion);
    }
    
    return conversion;
  }
  
  // Nur statisch verwenden
  private ConversionsTable() {
  }
}
