/*
 * JavaFX StringConverter that maps values to display strings and back through two hash maps. The
 * longer load overloads add database strings and parameter names. Subclasses call load in their
 * constructors, and each overload calls the shorter one, so a value loaded with a DbConverter also
 * gets a choice string. The database and parameter maps are created only on first use, so
 * toDbString, fromDbString and toParameterName need at least one load of that kind first. Unknown
 * keys return null, and a repeated string keeps the last value loaded for it.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.parameter.ParameterName;

import java.util.HashMap;

import javafx.util.StringConverter;

public abstract class FLConverter<T> extends StringConverter<T>
  {
  private final HashMap<T, String> map = new HashMap<T, String>();
  private final HashMap<String, T> tMap = new HashMap<String, T>();
  private HashMap<T, String> dbMap = null;
  private HashMap<String, T> dbTMap = null;
  private HashMap<T, ParameterName> pMap = null;
  /**
   * Length of the longest database string loaded so far, or 0 if there is none.
   */
  private int dbLength = 0;

  @Override
  public final String toString(T t)
    { return map.get(t); }

  @Override
  public final T fromString(String string)
    { return tMap.get(string); }

  final void load(T t, String choiceString)
    {
    map.put(t, choiceString);
    tMap.put(choiceString, t);
    }

  final void load(T t, ChoiceConverter choiceConverter)
    { load(t, choiceConverter.getChoiceString()); }

  final void load(T t, ChoiceConverter choiceConverter, DbConverter dbConverter)
    {
    load(t, choiceConverter);

    if (dbMap == null)
      {
      dbMap = new HashMap<>();
      dbTMap = new HashMap<>();
      }

    String dbString = dbConverter.getDbString();
    dbMap.put(t, dbString);
    dbTMap.put(dbString, t);
    int length = dbString.length();

    // Keeps the maximum: loading "AB" and then "XYZ" leaves dbLength at 3.
    if (length > dbLength)
      { dbLength = length; }
    }

  final void load(T t, ChoiceConverter choiceConverter, DbConverter dbConverter,
                  ParameterConverter parameterConverter)
    {
    load(t, choiceConverter, dbConverter);

    if (pMap == null)
      { pMap = new HashMap<>(); }

    pMap.put(t, parameterConverter.getParameterName());
    }

  public final String toDbString(T t)
    { return dbMap.get(t); }

  public final T fromDbString(String string)
    { return dbTMap.get(string); }

  public int getDbLength()
    { return dbLength; }

  public final ParameterName toParameterName(T t)
    { return pMap.get(t); }
  }
