package de.bratatra.fl.cc.parameter;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.product.FLFunction;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;

/**
 * Parameters are: internal (key) name, sorting order, long parameter, minimum
 * minimum is the length for the abbreviation any string in the GUI must
 * have at least the specified minimum characters but can be of any length up
 * to the full string.
 * 
 */
public final class FLParameters {

	private static final HashMap<FLFunction, EnumMap<ParameterName, FLParameter>> map = new HashMap<>();
	
	/**
	 * Adds to the existing map without clearing it; a reload only overwrites entries with the same
	 * function and name.
	 */
	public static void load() {
		put(FLDb.readParameters());
	}
	
	private static void put(List<FLParameter> flParameters) {
		for (FLParameter flParameter : flParameters) {
			put(flParameter);
		}
	}
	
	private static void put(FLParameter flParameter) {
		FLFunction function = flParameter.getFunction();
		EnumMap<ParameterName, FLParameter> parameters = map.get(function);
		if (parameters == null) {
			parameters = new EnumMap<>(ParameterName.class);
			map.put(function, parameters);
		}
		// A later parameter with the same function and name replaces the earlier one.
		parameters.put(flParameter.getParameterName(), flParameter);
	}
	
	private FLParameters() { }
	
	public static FLParameter getParameter(FLFunction function, ParameterName parameterName) {
		// Throws NullPointerException when nothing was loaded for the function; returns null when
		// only the parameter is missing.
		return map.get(function).get(parameterName);
	}

}
