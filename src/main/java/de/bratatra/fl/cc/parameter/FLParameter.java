/*
 * Fixed data for one parameter of a function: its number, internal name, full text and the length
 * of its shortest allowed abbreviation.
 */
package de.bratatra.fl.cc.parameter;

import de.bratatra.fl.cc.product.FLFunction;

/**
 * Single parameter
 * 
 */
public final class FLParameter {

	private final FLFunction function;
	private final int number;
	private final ParameterName name;
	private final String parameter;

	// length of short parameter
	private final int minimum;

	public FLParameter(FLFunction function, int number, ParameterName name, String parameter, int minimum) {
		this.function = function;
		this.number = number;
		this.name = name;
		this.parameter = parameter;
		this.minimum = minimum;
	}

	public FLFunction getFunction() {
		return function;
	}
	
	public int getNumber() {
		return number;
	}

	public ParameterName getParameterName() {
		return name;
	}
	
	public String getParameter() {
		return parameter;
	}
	
	/**
	 * Takes the first minimum characters, so minimum 3 on "COMPRESS" gives "COM". A minimum larger
	 * than the text length throws StringIndexOutOfBoundsException.
	 */
	public String getShortParameter() {
		return parameter.substring(0, minimum);
	}

}
