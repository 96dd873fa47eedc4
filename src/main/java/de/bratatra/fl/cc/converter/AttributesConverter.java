/*
 * Singleton converter for Attributes values. The constructor loads every constant through the
 * four-argument load, so each one gets display, database and parameter-name mappings.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.project.Attributes;

public final class AttributesConverter extends FLConverter<Attributes>
  {
  private AttributesConverter()
    {
    for (Attributes attribute: Attributes.values())
      { load(attribute, attribute, attribute, attribute); }
    }

  public static final AttributesConverter getInstance()
    { return ConverterHolder.INSTANCE; }

  private static final class ConverterHolder
    { private static final AttributesConverter INSTANCE = new AttributesConverter(); }
  }
