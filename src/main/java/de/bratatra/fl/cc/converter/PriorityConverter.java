/*
 * Singleton converter for Priority values. Each constant is loaded with display, database and
 * parameter-name mappings taken from the constant itself.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.project.Priority;

public final class PriorityConverter extends FLConverter<Priority>
  {
  private PriorityConverter()
    {
    for (Priority priority: Priority.values())
      { load(priority, priority, priority, priority); }
    }

  public static final PriorityConverter getInstance()
    { return ConverterHolder.INSTANCE; }

  private static final class ConverterHolder
    { private static final PriorityConverter INSTANCE = new PriorityConverter(); }
  }
