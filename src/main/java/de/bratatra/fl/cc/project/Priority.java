/*
 * Enumerates the run priorities normal, below and idle, each with a choice label, a one-letter
 * database code and a parameter name.
 */
package de.bratatra.fl.cc.project;

import de.bratatra.fl.cc.converter.ChoiceConverter;
import de.bratatra.fl.cc.converter.DbConverter;
import de.bratatra.fl.cc.converter.ParameterConverter;
import de.bratatra.fl.cc.parameter.ParameterName;

public enum Priority implements ChoiceConverter, DbConverter, ParameterConverter {

	/**
	 * NORMAL has no parameter name, so getParameterName returns null for it, while BELOW and IDLE
	 * each return their own.
	 */
	NORMAL("normal", "N", null),
	BELOW("below", "B", ParameterName.PRIORITYBELOW),
	IDLE("idle", "I", ParameterName.PRIORITYIDLE);
	
	private final String choiceString;
	private final String dbString;
	private final ParameterName parameterName;
	
	private Priority(String choiceString, String dbString, ParameterName parameterName) {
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
	
}
