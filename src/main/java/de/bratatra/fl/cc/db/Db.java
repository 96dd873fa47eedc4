/*
 * Builds SQL text from DbTable and DbField metadata and wraps it in DbStatement objects, which
 * prepare it through FLDb. createTable and dropTable run their statements at once. The other
 * builders return prepared statements whose ? placeholders callers fill from DbField values. The
 * insert, update and position builders pass a key count and a field total to DbStatement, so that
 * a field's declared position can be shifted to its placeholder index. In those builders the keys
 * are the first keyCount fields of the table, and the one-argument forms use a single key.
 */
package de.bratatra.fl.cc.db;

import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.DbFieldType;
import de.bratatra.fl.cc.db.field.DbFields;
import de.bratatra.fl.cc.db.field.DbIndex;
import de.bratatra.fl.cc.db.field.DbIndices;
import de.bratatra.fl.cc.db.table.DbTable;

public final class Db
  {
  /**
   * Runs through executeUpdateDontFail, which returns 0 instead of failing when the statement is
   * null or throws an SQLException.
   */
  public static void dropTable(DbTable table)
    { (new DbStatement("DROP TABLE " + table.getName(), true)).executeUpdateDontFail(); }

  /**
   * Writes one column definition per table field, then an optional composite PRIMARY KEY clause
   * from keyFields, then one CREATE INDEX statement per index. Example: fields ID and NAME with
   * keys ID and NAME give CREATE TABLE T (ID ..., NAME ..., PRIMARY KEY (ID, NAME)).
   */
  public static void createTable(DbTable table, DbField... keyFields)
    {
    String tableName = table.getName();
    StringBuilder statementBuilder = new StringBuilder("CREATE TABLE " + tableName + " (");
    // first decides whether a separator is written before the next item; every builder below uses
    // the same pattern.
    boolean first = true;

    for (DbField field: table.getFields())
      {
      if (first)
        { first = false; }
      else
        { statementBuilder.append(", "); }

      // A column is its name, the SQL type with an optional capacity, then the NOT NULL and
      // PRIMARY KEY flags. For example, a field with capacity 40 that disallows null gives NAME
      // <type>(40) NOT NULL.
      statementBuilder.append(field.getName()).append(" ").append(SQLTypeName(field))
                      .append(field.isNullAllowed() ? "" : " NOT NULL")
                      .append(field.isPrimaryKey() ? " PRIMARY KEY" : "");
      }

    // Without keyFields there is no table-level key, but a field marked isPrimaryKey still gets an
    // inline PRIMARY KEY.
    if (keyFields.length > 0)
      {
      first = true;

      for (DbField keyField: keyFields)
        {
        if (first)
          {
          // The leading comma joins the key clause to the last column definition.
          statementBuilder.append(", PRIMARY KEY (");
          first = false;
          }
        else
          { statementBuilder.append(", "); }

        statementBuilder.append(keyField.getName());
        }

      statementBuilder.append(")");
      }

    (new DbStatement(statementBuilder.toString() + ")")).executeUpdate();
    DbIndices indices = table.getIndices();

    // When getIndices returns null, only the CREATE TABLE statement runs.
    if (indices != null)
      {
      for (DbIndex index: indices)
        {
        statementBuilder = new StringBuilder("CREATE INDEX " + index.getName() + " ON " +
                                             tableName + " (");
        first = true;

        for (DbField field: index.getFields())
          {
          if (first)
            { first = false; }
          else
            { statementBuilder.append(", "); }

          statementBuilder.append(field.getName());
          }

        (new DbStatement(statementBuilder.toString() + ")")).executeUpdate();
        }
      }
    }

  /**
   * Lists every field, keys included, in table order with one ? each. It uses the plain
   * DbStatement, so field positions are used as placeholder indexes without any shift.
   */
  public static DbStatement fillStatement(DbTable table)
    {
    StringBuilder statementBuilder = new StringBuilder("INSERT INTO " + table.getName() + " (");
    StringBuilder valuesBuilder = new StringBuilder(") VALUES (");
    boolean first = true;

    for (DbField field: table.getFields())
      {
      if (first)
        { first = false; }
      else
        {
        statementBuilder.append(", ");
        valuesBuilder.append(", ");
        }

      statementBuilder.append(field.getName());
      valuesBuilder.append("?");
      }

    return new DbStatement(statementBuilder.toString() + valuesBuilder.toString() + ")");
    }

  public static DbStatement listStatement(DbTable table, DbField field, DbField... keyFields)
    { return makeListStatement(table, field, false, keyFields); }

  public static DbStatement listStatementWithTitle(DbTable table, DbField field,
                                                   DbField... keyFields)
    { return makeListStatement(table, field, true, keyFields); }

  /**
   * Selects the given field, optionally TITLE, then DESCRIPTION and POSITION, so the table needs
   * those columns. Each key field adds an equality test joined with AND, in keyFields order. No
   * key fields means all rows are returned.
   */
  private static DbStatement makeListStatement(DbTable table, DbField field, boolean withTitle,
                                               DbField... keyFields)
    {
    StringBuilder statementBuilder = new StringBuilder("SELECT " + field.getName() +
                                                       (withTitle ? ", TITLE" : "") +
                                                       ", DESCRIPTION, POSITION FROM " +
                                                       table.getName());
    boolean first = true;

    for (DbField keyField: keyFields)
      {
      if (first)
        {
        statementBuilder.append(" WHERE ");
        first = false;
        }
      else
        { statementBuilder.append(" AND "); }

      statementBuilder.append(keyField.getName()).append(" = ?");
      }

    return new DbStatement(statementBuilder.toString());
    }

  /**
   * Builds the WHERE clause the same way as makeListStatement but returns all columns.
   */
  public static DbStatement getStatement(DbTable table, DbField... keyFields)
    {
    StringBuilder statementBuilder = new StringBuilder("SELECT * FROM " + table.getName());
    boolean first = true;

    for (DbField keyField: keyFields)
      {
      if (first)
        {
        statementBuilder.append(" WHERE ");
        first = false;
        }
      else
        { statementBuilder.append(" AND "); }

      statementBuilder.append(keyField.getName()).append(" = ?");
      }

    return new DbStatement(statementBuilder.toString());
    }

  /**
   * Puts the non-key fields first and the keyCount key fields last, the same placeholder order
   * updateStatement uses. With subtract keyCount and count size, DbStatement maps a field whose
   * position is its 1-based table index. Example with keyCount 1 and size 4: field 3 binds to
   * placeholder 2, and key field 1 binds to 1 - 1 + 4 = 4.
   */
  static DbStatement insertStatement(DbTable table, int keyCount)
    {
    StringBuilder statementBuilder = new StringBuilder("INSERT INTO " + table.getName() + " (");
    StringBuilder valuesBuilder = new StringBuilder(") VALUES (");
    boolean first = true;
    DbFields fields = table.getFields();
    int size = fields.size();

    // Starts at keyCount so the key fields are skipped here and appended at the end.
    for (int i = keyCount; i < size; ++ i)
      {
      if (first)
        { first = false; }
      else
        {
        statementBuilder.append(", ");
        valuesBuilder.append(", ");
        }

      statementBuilder.append(fields.get(i).getName());
      valuesBuilder.append("?");
      }

    for (int i = 0; i < keyCount; ++ i)
      {
      statementBuilder.append(", ").append(fields.get(i).getName());
      valuesBuilder.append(", ?");
      }

    return new DbStatement(statementBuilder.toString() + valuesBuilder.toString() + ")", keyCount,
                           size);
    }

  public static DbStatement insertStatement(DbTable table)
    { return insertStatement(table, 1); }

  /**
   * SET covers the non-key fields and WHERE covers the key fields, so the placeholders run
   * non-keys then keys, as in insertStatement. The same subtract and count therefore bind
   * correctly for both statements.
   */
  static DbStatement updateStatement(DbTable table, int keyCount)
    {
    StringBuilder statementBuilder = new StringBuilder("UPDATE " + table.getName() + " SET ");
    boolean first = true;
    DbFields fields = table.getFields();
    int size = fields.size();

    for (int i = keyCount; i < size; ++ i)
      {
      if (first)
        { first = false; }
      else
        { statementBuilder.append(", "); }

      statementBuilder.append(fields.get(i).getName()).append(" = ?");
      }

    first = true;

    // A keyCount of 0 writes no WHERE clause, so every row is updated.
    for (int i = 0; i < keyCount; ++ i)
      {
      if (first)
        {
        statementBuilder.append(" WHERE ");
        first = false;
        }
      else
        { statementBuilder.append(" AND "); }

      statementBuilder.append(fields.get(i).getName()).append(" = ?");
      }

    return new DbStatement(statementBuilder.toString(), keyCount, size);
    }

  public static DbStatement updateStatement(DbTable table)
    { return updateStatement(table, 1); }

  /**
   * POSITION takes placeholder 1 and the keys follow. With subtract keyCount and count keyCount +
   * 1, key field p maps to p - keyCount + keyCount + 1 = p + 1; for example, key field 1 binds to
   * placeholder 2.
   */
  static DbStatement updatePositionStatement(DbTable table, int keyCount)
    {
    StringBuilder statementBuilder = new StringBuilder("UPDATE " + table.getName() +
                                                       " SET POSITION = ? WHERE ");
    boolean first = true;
    DbFields fields = table.getFields();

    for (int i = 0; i < keyCount; ++ i)
      {
      if (first)
        { first = false; }
      else
        { statementBuilder.append(" AND "); }

      statementBuilder.append(fields.get(i).getName()).append(" = ?");
      }

    return new DbStatement(statementBuilder.toString(), keyCount, keyCount + 1);
    }

  public static DbStatement updatePositionStatement(DbTable table)
    { return updatePositionStatement(table, 1); }

  /**
   * Uses the plain DbStatement with no shift, so key fields bind at their own positions. Since
   * keys are the first fields, these match placeholders 1 to keyCount.
   */
  static DbStatement deleteStatement(DbTable table, int keyCount)
    {
    StringBuilder statementBuilder = new StringBuilder("DELETE FROM " + table.getName());
    boolean first = true;
    DbFields fields = table.getFields();

    for (int i = 0; i < keyCount; ++ i)
      {
      if (first)
        {
        statementBuilder.append(" WHERE ");
        first = false;
        }
      else
        { statementBuilder.append(" AND "); }

      statementBuilder.append(fields.get(i).getName()).append(" = ?");
      }

    return new DbStatement(statementBuilder.toString());
    }

  public static DbStatement deleteStatement(DbTable table)
    { return deleteStatement(table, 1); }

  /**
   * Adds the field's capacity in parentheses only for types that declare one.
   */
  private static String SQLTypeName(DbField field)
    {
    DbFieldType type = field.getType();

    return type.getSQLTypeName() + (type.hasCapacity() ? "(" + field.getCapacity() + ")" : "");
    }

  private Db()
    { }
  }
