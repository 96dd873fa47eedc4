/*
 * Supplies the display text that FLConverter maps a value to and from.
 */
package de.bratatra.fl.cc.converter;

public interface ChoiceConverter
  { public String getChoiceString(); }
