/*
 * Builds and queries the ENCRYPTIONS table, which holds the crypt action values plus an ENCRYPT
 * flag. initialize drops and recreates the table and inserts five fixed rows through fill.
 * prepareStatements must run before readEncryptions or readEncryption, because their statements
 * stay null until then. Every step shares the static field objects: fill and the lookup set values
 * into them, and a fetched row is read back out of them.
 */
package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.action.encryption.Encryption;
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
 * Tabelle mit Verschlüsselungen.
 *  
 */
public final class EncryptionsTable {
  // Verschlüsselungstabelle
  private final static CryptActionFields cryptActionFields = new CryptActionFields("ENCRYPTION");
  private final static VarcharField encryptionField = cryptActionFields.getNameField();
  private final static BooleanField encryptField = new BooleanField("ENCRYPT");
  
  /**
   * The same column array drives create, insert and read, so a new column must also be set in fill
   * and copied in readEncryption.
   */
  private final static DbField[] fields = DbField.concatArrays(
  // Aktionsfelder
      cryptActionFields.getFields(),
      // Verschlüsselung aktiv
      new DbField[] { encryptField });
  
  private final static DbTable encryptionsTable = new DbTable("ENCRYPTIONS", fields);
  
  // List aller Verschlüsselungen
  private static DbStatement listEncryptions;
  // Liest eine Verschlüsselung
  private static DbStatement getEncryption;
  // Füllt die Verschlüsselungen
  private static DbStatement fillEncryptions;
  
  public static void initialize() {
    // ENCRYPTIONS anlegen
    Db.dropTable(encryptionsTable);
    Db.createTable(encryptionsTable);
    
    // Verschlüsselungen eintragen
    fillEncryptions = Db.fillStatement(encryptionsTable);
    
    // Position 0 is the only row with encrypt off. The two KME rows at positions 3 and 4 are the
    // only ones with key management on, and their names contain a space.
    fill(0, "none", "none", "None\n\nno encryption", false, false);
    fill(1, "FLAM", "FLAM\u00ae\n\nPassword", "FLAM\u00ae\n\nFLAM\u00ae encryption", true, false);
    fill(2, "AES", "AES\n\nPassword", "AES\n\nAdvanced Encryption Standard", true, false);
    fill(3, "FLAM KME", "FLAM\u00ae\n\nKME", "FLAM\u00ae\n\nFLAM\u00ae encryption\nwith key management extension",
        true, true);
    fill(4, "AES KME", "AES\n\nKME", "AES\n\nAdvanced Encryption Standard\nwith key management extension", true,
        true);
  }
  
  private static void fill(int position, String encryption, String title, String description, boolean encrypt,
      boolean keyManagement) {
    // keyManagement goes to cryptActionFields and encrypt goes to the ENCRYPT flag. Together they
    // complete the row image that the next line inserts.
    cryptActionFields.set(encryption, position, description, title, keyManagement);
    encryptField.set(encrypt);
    
    fillEncryptions.executeUpdate(fields);
  }
  
  public static void prepareStatements() {
    listEncryptions = Db.listStatementWithTitle(encryptionsTable, encryptionField);
    getEncryption = Db.getStatement(encryptionsTable, encryptionField);
  }
  
  public static List<Description> readEncryptions() {
    return FLDb.readDescriptionsWithTitle(encryptionField, listEncryptions);
  }
  
  /**
   * Returns null when the get query finds no row for the name. A name must match a stored one
   * exactly, such as "AES KME" with its space.
   */
  public static Encryption readEncryption(String name) {
    Encryption encryption = null;
    encryptionField.set(name);
    DbResultSet resultSet = getEncryption.executeQuery(encryptionField);
    
    if (resultSet.readNext(fields)) {
      encryption = new Encryption(name);
      cryptActionFields.get(encryption);
      
      // The flag is read after cryptActionFields.get, from the same fetched row held in the shared
      // fields.
      encryption.setEncrypt(encryptField.get());
    }
    
    return encryption;
  }
  
  // Nur statisch verwenden
  private EncryptionsTable() {
  }
}
