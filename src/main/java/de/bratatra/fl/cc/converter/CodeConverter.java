/*
 * Singleton converter for Code values. Every constant is loaded with display, database and
 * parameter mappings, taken from the constant itself.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.project.Code;

public final class CodeConverter extends FLConverter<Code>
  {
  private CodeConverter()
    {
    for (Code code: Code.values())
      { load(code, code, code, code); }
    }

  public static final CodeConverter getInstance()
    { return ConverterHolder.INSTANCE; }

  private static final class ConverterHolder
    { private static final CodeConverter INSTANCE = new CodeConverter(); }
  }
