/*
 * Singleton converter for Translate values. The constructor loads each constant through the
 * four-argument load, so all three FLConverter lookups apply to it.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.project.Translate;

public final class TranslateConverter extends FLConverter<Translate>
  {
  private TranslateConverter()
    {
    for (Translate translate: Translate.values())
      { load(translate, translate, translate, translate); }
    }

  public static final TranslateConverter getInstance()
    { return ConverterHolder.INSTANCE; }

  private static final class ConverterHolder
    { private static final TranslateConverter INSTANCE = new TranslateConverter(); }
  }
