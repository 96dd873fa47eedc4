/*
 * Singleton converter for PasswordCode values. The constructor registers every constant with the
 * four-argument load, so display, database and parameter lookups all work for it.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.project.PasswordCode;

public final class PasswordCodeConverter extends FLConverter<PasswordCode>
  {
  private PasswordCodeConverter()
    {
    for (PasswordCode passwordCode: PasswordCode.values())
      { load(passwordCode, passwordCode, passwordCode, passwordCode); }
    }

  public static final PasswordCodeConverter getInstance()
    { return ConverterHolder.INSTANCE; }

  private static final class ConverterHolder
    { private static final PasswordCodeConverter INSTANCE = new PasswordCodeConverter(); }
  }
