/*
 * Wraps a JDBC ResultSet so callers read rows straight into DbField objects. readNext advances one
 * row and, if there is one, copies each given field's column into that field, looked up by field
 * name and read according to the field's DbFieldType. SQLExceptions go to Util.fail, and the
 * fallback values false, empty string and 0 matter only if Util.fail returns.
 */
package de.bratatra.fl.cc.db;

import de.bratatra.fl.cc.db.field.DbField;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class DbResultSet
  {
  private final ResultSet resultSet;

  DbResultSet(ResultSet resultSet)
    { this.resultSet = resultSet; }

  private boolean next()
    {
    try
      { return resultSet.next(); }
    catch (SQLException exception)
      { Util.fail(exception); }

    return false;
    }

  private String getString(DbField field)
    {
    try
      { return resultSet.getString(field.getName()); }
    catch (SQLException exception)
      { Util.fail(exception); }

    return "";
    }

  private int getInt(DbField field)
    {
    try
      { return resultSet.getInt(field.getName()); }
    catch (SQLException exception)
      { Util.fail(exception); }

    return 0;
    }

  private boolean getBoolean(DbField field)
    {
    try
      { return resultSet.getBoolean(field.getName()); }
    catch (SQLException exception)
      { Util.fail(exception); }

    return false;
    }

  private void getValues(DbField... fields)
    {
    for (DbField field: fields)
      {
      switch (field.getType())
        {
        case BOOLEAN: field.set(getBoolean(field)); break;
        case INTEGER: field.set(getInt(field));     break;
        // Every type other than BOOLEAN and INTEGER is read as a string.
        default:      field.set(getString(field));  break;
        }
      }
    }

  public boolean readNext(DbField... fields)
    {
    if (next())
      {
      getValues(fields);

      return true;
      }

    return false;
    }
  }
