/*
 * Builds and queries the DECRYPTIONS table, which holds the crypt action values plus a DECRYPT
 * flag. initialize drops and recreates the table and inserts three fixed rows. prepareStatements
 * must then run before readDecryptions or readDecryption, whose statements stay null until it
 * does. Values pass through the shared static field objects: they are set before each insert or
 * query and read back after a row is fetched.
 */
package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.action.decryption.Decryption;
import de.bratatra.fl.cc.db.Db;
import de.bratatra.fl.cc.db.DbResultSet;
import de.bratatra.fl.cc.db.DbStatement;
import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.db.field.BooleanField;
import de.bratatra.fl.cc.db.field.CryptActionFields;
import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.VarcharField;
import de.bratatra.fl.cc.description.Description;

import java.util.List;

/**
 * Tabelle mit Entschlüsselungen.
 *  
 */
public final class DecryptionsTable {
  // Entschlüsselungstabelle
  private final static CryptActionFields cryptActionFields = new CryptActionFields("DECRYPTION");
  private final static VarcharField decryptionField = cryptActionFields.getNameField();
  private final static BooleanField decryptField = new BooleanField("DECRYPT");
  
  /**
   * The same column array drives create, insert and read, so a new column must also be set in fill
   * and copied in readDecryption.
   */
  private final static DbField[] fields = DbField.concatArrays(
  // Aktionsfelder
      cryptActionFields.getFields(),
      // Entschlüsselung aktiv
      new DbField[] { decryptField });
  
  private final static DbTable decryptionsTable = new DbTable("DECRYPTIONS", fields);
  
  // List aller Entschlüsselungen
  private static DbStatement listDecryptions;
  // Liest eine Entschlüsselung
  private static DbStatement getDecryption;
  // Füllt die Entschlüsselungen
  private static DbStatement fillDecryptions;
  
  public static void initialize() {
    // DECRYPTIONS anlegen
    Db.dropTable(decryptionsTable);
    Db.createTable(decryptionsTable);
    
    // Entschlüsselungen eintragen
    fillDecryptions = Db.fillStatement(decryptionsTable);
    
    // Only none has decrypt off, and only KME turns on key management. The password row therefore
    // has decrypt on and key management off.
    fill(0, "none", "none", "None\n\nno decryption", false, false);
    fill(1, "password", "AES or FLAM\u00ae\n\nPassword", "decryption\nwith password", true, false);
    fill(2, "KME", "AES or FLAM\u00ae\n\nKME", "decryption\nwith key management library", true, true);
  }
  
  private static void fill(int position, String decryption, String title, String description, boolean decrypt,
      boolean keyManagement) {
    // keyManagement is held by cryptActionFields rather than by a column declared in this class.
    // Only the decrypt flag is set separately.
    cryptActionFields.set(decryption, position, description, title, keyManagement);
    decryptField.set(decrypt);
    
    // The insert writes whatever the shared fields hold at this moment, so both set calls above
    // must come first.
    fillDecryptions.executeUpdate(fields);
  }
  
  public static void prepareStatements() {
    listDecryptions = Db.listStatementWithTitle(decryptionsTable, decryptionField);
    getDecryption = Db.getStatement(decryptionsTable, decryptionField);
  }
  
  public static List<Description> readDecryptions() {
    return FLDb.readDescriptionsWithTitle(decryptionField, listDecryptions);
  }
  
  /**
   * Returns null when the get query finds no row for the name. Otherwise the crypt action values
   * and the decrypt flag are copied onto a new Decryption.
   */
  public static Decryption readDecryption(String name) {
    Decryption decryption = null;
    decryptionField.set(name);
    DbResultSet resultSet = getDecryption.executeQuery(decryptionField);
    
    if (resultSet.readNext(fields)) {
      decryption = new Decryption(name);
      cryptActionFields.get(decryption);
      
      // The flag comes from the same fetched row that readNext loaded into the shared fields.
      decryption.setDecrypt(decryptField.get());
    }
    
    return decryption;
  }
  
  // Nur statisch verwenden
  private DecryptionsTable() {
  }
}
