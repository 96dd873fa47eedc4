/*
 * Singleton converter for RecordFormat values. The constructor loads every constant with the
 * four-argument load, giving display, database and parameter-name lookups for each.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.object.RecordFormat;

public final class RecordFormatConverter extends FLConverter<RecordFormat>
  {
  private RecordFormatConverter()
    {
    for (RecordFormat recordFormat: RecordFormat.values())
      { load(recordFormat, recordFormat, recordFormat, recordFormat); }
    }

  public static final RecordFormatConverter getInstance()
    { return ConverterHolder.INSTANCE; }

  private static final class ConverterHolder
    { private static final RecordFormatConverter INSTANCE = new RecordFormatConverter(); }
  }
