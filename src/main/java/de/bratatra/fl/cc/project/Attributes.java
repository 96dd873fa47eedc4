/*
 * Enumerates the attribute levels none, common and all, each mapping to a choice label, a
 * one-letter database code and a command parameter name.
 */
package de.bratatra.fl.cc.project;

import de.bratatra.fl.cc.converter.ChoiceConverter;
import de.bratatra.fl.cc.converter.DbConverter;
import de.bratatra.fl.cc.converter.ParameterConverter;
import de.bratatra.fl.cc.parameter.ParameterName;

public enum Attributes implements ChoiceConverter, DbConverter, ParameterConverter {

	NONE("none", "N", ParameterName.ATTRIBUTESNONE),
	COMMON("common", "C", ParameterName.ATTRIBUTESCOMMON),
	ALL("all", "A", ParameterName.ATTRIBUTESALL);
	
	private final String choiceString;
	private final String dbString;
	private final ParameterName parameterName;
	
	private Attributes(String choiceString, String dbString, ParameterName parameterName) {
		this.choiceString = choiceString;
		this.dbString = dbString;
		this.parameterName = parameterName;
	}
	
	/**
	 * Each getter only returns its constant's stored value; unlike Priority and Translate, every
	 * constant here has a non-null parameter name.
	 */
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
