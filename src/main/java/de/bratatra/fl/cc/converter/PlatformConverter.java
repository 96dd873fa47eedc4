/*
 * Converter for Platform values. It uses the three-argument load, so constants get display and
 * database strings but no parameter name. getInstance returns one shared instance.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.product.Platform;

public final class PlatformConverter extends FLConverter<Platform>
  {
  public PlatformConverter()
    {
    for (Platform platform: Platform.values())
      { load(platform, platform, platform); }
    }

  public static final PlatformConverter getInstance()
    { return ConverterHolder.INSTANCE; }

  private static final class ConverterHolder
    { private static final PlatformConverter INSTANCE = new PlatformConverter(); }
  }
