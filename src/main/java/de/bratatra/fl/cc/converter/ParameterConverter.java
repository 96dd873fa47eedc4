/*
 * Supplies the ParameterName that FLConverter records for a value.
 */
package de.bratatra.fl.cc.converter;

import de.bratatra.fl.cc.parameter.ParameterName;

public interface ParameterConverter
  { public ParameterName getParameterName(); }
