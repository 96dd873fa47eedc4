package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.DbFields;
import de.bratatra.fl.cc.db.field.DbIndices;

/**
 * Klasse für Tabellen in der Datenbank. Speichert den Namen, die Felder und
 * die Indizes und gibt diese zurück.
 * 
 */
public final class DbTable {
  private final String name;
  private final DbFields fields;
  private final DbIndices indices;
  
  // Nur innerhalb des Paketes
  DbTable(String name, DbIndices indices, DbField... fields) {
    this.name = name;
    this.fields = new DbFields(fields);
    this.indices = indices;
  }
  
  // Nur innerhalb des Paketes
  DbTable(String name, DbField... fields) {
    this(name, null, fields);
  }
  
  public DbFields getFields() {
    return fields;
  }
  
  public String getName() {
    return name;
  }
  
  public DbIndices getIndices() {
    return indices;
  }
}
