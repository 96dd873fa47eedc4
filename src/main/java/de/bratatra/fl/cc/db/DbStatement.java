/*
 * Holds one prepared statement from FLDb and binds DbField values to its ? placeholders before
 * running it. Each field goes to its declared position minus subtract, wrapping around by count
 * when the result falls below 1; Db uses this to place key fields after the other fields. SQL
 * errors go to Util.fail, except in executeUpdateDontFail.
 */
package de.bratatra.fl.cc.db;

import de.bratatra.fl.cc.db.field.DbField;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class DbStatement
  {
  private final PreparedStatement statement;
  private final int subtract;
  private final int count;

  DbStatement(String sql, int subtract, int count)
    {
    statement = FLDb.prepare(sql);
    this.subtract = subtract;
    this.count = count;
    }

  DbStatement(String sql)
    { this(sql, 0, 0); }

  /**
   * With dontFail the statement comes from FLDb.prepareDontFail, and executeUpdateDontFail checks
   * it for null.
   */
  DbStatement(String sql, boolean dontFail)
    {
    if (dontFail)
      { statement = FLDb.prepareDontFail(sql); }
    else
      { statement = FLDb.prepare(sql); }

    subtract = 0;
    count = 0;
    }

  public int executeUpdate(DbField... fields)
    {
    setValues(fields);

    try
      { return statement.executeUpdate(); }
    catch (SQLException exception)
      { Util.fail(exception); }

    return 0;
    }

  /**
   * Returns 0 when there is no statement or the update throws, so callers cannot tell those cases
   * apart from zero rows changed.
   */
  int executeUpdateDontFail()
    {
    try
      {
      if (statement == null)
        { return 0; }

      return statement.executeUpdate();
      }
    catch (SQLException exception)
      { return 0; }
    }

  public DbResultSet executeQuery(DbField... fields)
    {
    setValues(fields);

    try
      { return new DbResultSet(statement.executeQuery()); }
    catch (SQLException exception)
      { Util.fail(exception); }

    return null;
    }

  public void setValue(int position, String value)
    {
    try
      { statement.setString(position, value); }
    catch (SQLException exception)
      { Util.fail(exception); }
    }

  private void setValue(DbField field, String value)
    { setValue(getPosition(field), value); }

  void setValue(int position, int value)
    {
    try
      { statement.setInt(position, value); }
    catch (SQLException exception)
      { Util.fail(exception); }
    }

  private void setValue(DbField field, int value)
    { setValue(getPosition(field), value); }

  void setValue(int position, boolean value)
    {
    try
      { statement.setBoolean(position, value); }
    catch (SQLException exception)
      { Util.fail(exception); }
    }

  private void setValue(DbField field, boolean value)
    { setValue(getPosition(field), value); }

  /**
   * Casts follow the field type, so a value of another class throws ClassCastException, and a null
   * Boolean or Integer throws when unboxed.
   */
  private void setValues(DbField... fields)
    {
    for (DbField field: fields)
      {
      switch (field.getType())
        {
        case BOOLEAN: setValue(field, (Boolean)field.get()); break;
        case INTEGER: setValue(field, (Integer)field.get()); break;
        default:      setValue(field, (String)field.get());  break;
        }
      }
    }

  /**
   * Example with subtract 1 and count 4: position 3 maps to 2, while position 1 gives 0 and wraps
   * to 4. With subtract 0 and count 0, positions pass through unchanged.
   */
  private int getPosition(DbField field)
    {
    int pos = field.getPosition() - subtract;

    return (pos < 1) ? pos + count : pos;
    }
  }
