/*
 * Singleton converter for Function values. Each constant supplies its own display string, database
 * string and parameter name through the four-argument load.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.product.Function;

public final class FunctionConverter extends FLConverter<Function>
  {
  private FunctionConverter()
    {
    for (Function function: Function.values())
      { load(function, function, function, function); }
    }

  public static final FunctionConverter getInstance()
    { return ConverterHolder.INSTANCE; }

  private static final class ConverterHolder
    { private static final FunctionConverter INSTANCE = new FunctionConverter(); }
  }
