/*
 * Singleton converter for ShowType values. Every constant is registered with its display string,
 * database string and parameter name.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.project.ShowType;

public final class ShowConverter extends FLConverter<ShowType>
  {
  private ShowConverter()
    {
    for (ShowType type: ShowType.values())
      { load(type, type, type, type); }
    }

  public static final ShowConverter getInstance()
    { return ConverterHolder.INSTANCE; }

  private static final class ConverterHolder
    { private static final ShowConverter INSTANCE = new ShowConverter(); }
  }
