/*
 * Supplies the string that FLConverter stores for a value in the database.
 */
package de.bratatra.fl.cc.converter;

public interface DbConverter
  { public String getDbString(); }
