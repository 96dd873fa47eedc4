/*
 * Enumerates what a run reports, none, all, attributes, errors or statistics, each with a choice
 * label, a one-letter database code and a parameter name. values(FLFunction) narrows the list to
 * what the chosen function offers.
 */
package de.bratatra.fl.cc.project;

import de.bratatra.fl.cc.converter.ChoiceConverter;
import de.bratatra.fl.cc.converter.DbConverter;
import de.bratatra.fl.cc.converter.ParameterConverter;
import de.bratatra.fl.cc.parameter.ParameterName;
import de.bratatra.fl.cc.product.FLFunction;

public enum ShowType implements ChoiceConverter, DbConverter, ParameterConverter {

	NONE("none", "N", ParameterName.SHOWNONE),
	ALL("all", "A", ParameterName.SHOWALL),
	ATTRIBUTES("attributes", "T", ParameterName.SHOWATTRIBUTES),
	ERROR("error", "E", ParameterName.SHOWERROR),
	STATISTIC("statistic", "S", ParameterName.SHOWSTATISTIC);
	
	private final String choiceString;
	private final String dbString;
	private final ParameterName parameterName;
	
	private ShowType(String choiceString, String dbString, ParameterName parameterName) {
		this.choiceString = choiceString;
		this.dbString = dbString;
		this.parameterName = parameterName;
	}
	
	@Override
	public String getChoiceString() {
		return choiceString;
	}

	@Override
	public String getDbString() {
		return dbString;
	}

	@Override
	public ParameterName getParameterName() {
		return parameterName;
	}
	
	/**
	 * For COMPRESS the result leaves out ATTRIBUTES, giving NONE, ALL, ERROR and STATISTIC; any
	 * other function gets all five. A null function, or one whose getFunction returns null, throws
	 * NullPointerException at the switch.
	 */
	public static ShowType[] values(FLFunction function) {
		switch (function.getFunction()) {
		case COMPRESS: return new ShowType[] {NONE, ALL, ERROR, STATISTIC};
		// values() returns a new array on each call, so callers may change it without affecting
		// the enum.
		default: return values();
		}
	}
	
}
