/*
 * Builds and queries the COMPRESSIONS table, whose rows hold the generic action values plus three
 * capability flags. initialize drops and recreates the table and inserts five fixed rows through
 * fill. prepareStatements must run before readCompressions or readCompression, because both use
 * statements that stay null until it does. Every call works through the same static field objects:
 * values are set into them before an insert or a query, and after a fetch the values are taken
 * back out of them.
 */
package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.action.compression.Compression;
import de.bratatra.fl.cc.db.Db;
import de.bratatra.fl.cc.db.DbResultSet;
import de.bratatra.fl.cc.db.DbStatement;
import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.db.field.ActionFields;
import de.bratatra.fl.cc.db.field.BooleanField;
import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.VarcharField;
import de.bratatra.fl.cc.description.Description;

import java.util.List;

/**
 * Tabelle mit Komprimierungen.
 *  
 */
public final class CompressionsTable {
  // Komprimierungstabelle
  private final static ActionFields actionFields = new ActionFields("COMPRESSION");
  /**
   * The name column of the action fields is the key for both the get statement and the titled list
   * statement.
   */
  private final static VarcharField compressionField = actionFields.getNameField();
  private final static BooleanField canRecordFormatTextField = new BooleanField("CANRECORDFORMATTEXT");
  private final static BooleanField canMaxBufferField = new BooleanField("CANMAXBUFFER");
  private final static BooleanField canSecureInfoField = new BooleanField("CANSECUREINFO");
  
  /**
   * This is the column order of the table: the action fields first, then the three flags. The same
   * array drives create, insert and read, so a new column must also be set in fill and copied in
   * readCompression.
   */
  private final static DbField[] fields = DbField.concatArrays(
  // Aktionsfelder
      actionFields.getFields(),
      // Verwendbarkeit von Satzformat Text
      new DbField[] { canRecordFormatTextField,
      // Verwendbarkeit von max Puffer
          canMaxBufferField,
      // Verwendbarkeit von Sicherheitsinformation
          canSecureInfoField });
  
  private final static DbTable compressionsTable = new DbTable("COMPRESSIONS", fields);
  
  // List alle Komprimierungen
  private static DbStatement listCompressions;
  // Liest eine Komprimierung
  private static DbStatement getCompression;
  // Füllt die Komprimierungen
  private static DbStatement fillCompressions;
  
  public static void initialize() {
    // COMPRESSIONS anlegen
    Db.dropTable(compressionsTable);
    Db.createTable(compressionsTable);
    
    // Komprimierungen eintragen
    fillCompressions = Db.fillStatement(compressionsTable);
    
    // Rows go in at positions 0 to 4. CX7 is the only entry with record format text. CX7, CX8 and
    // VR8 allow the max buffer. Only ADC and NDC allow security info.
    fill(0, "CX7", "CX7", "CX7\n\nbytewise 7-bit compression", true, true, false);
    fill(1, "CX8", "CX8", "CX8\n\nbytewise 8-bit compression", false, true, false);
    fill(2, "VR8", "VR8", "VR8\n\nbitstream compression", false, true, false);
    fill(3, "ADC", "ADC", "ADC\n\nadvanced data compression", false, false, true);
    fill(4, "NDC", "none", "NDC\n\nno data compression", false, false, true);
  }
  
  private static void fill(int position, String compression, String title, String description,
      boolean canRecordFormatText, boolean canMaxBuffer, boolean canSecureInfo) {
    // Every value of the row is set into the shared field objects before the insert, so each call
    // overwrites the whole previous row image.
    actionFields.set(compression, position, description, title);
    canRecordFormatTextField.set(canRecordFormatText);
    canMaxBufferField.set(canMaxBuffer);
    canSecureInfoField.set(canSecureInfo);
    
    fillCompressions.executeUpdate(fields);
  }
  
  public static void prepareStatements() {
    listCompressions = Db.listStatementWithTitle(compressionsTable, compressionField);
    getCompression = Db.getStatement(compressionsTable, compressionField);
  }
  
  public static List<Description> readCompressions() {
    return FLDb.readDescriptionsWithTitle(compressionField, listCompressions);
  }
  
  /**
   * Returns null when the get query finds no row for the name. Otherwise the action fields copy
   * the common values onto a new Compression, and the three flags follow.
   */
  public static Compression readCompression(String name) {
    Compression compression = null;
    compressionField.set(name);
    // The name must be set into the key field first, because the query takes its value from that
    // field.
    DbResultSet resultSet = getCompression.executeQuery(compressionField);
    
    if (resultSet.readNext(fields)) {
      compression = new Compression(name);
      actionFields.get(compression);
      
      compression.setCanRecordFormatText(canRecordFormatTextField.get());
      compression.setCanMaxBuffer(canMaxBufferField.get());
      compression.setCanSecureInfo(canSecureInfoField.get());
    }
    
    return compression;
  }
  
  // Nur statisch verwenden
  private CompressionsTable() {
  }
}
