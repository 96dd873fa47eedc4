/*
 * Enumerates the two character codes ASCII and EBCDIC, each with a choice label, a one-letter
 * database code and its own parameter name.
 */
package de.bratatra.fl.cc.project;

import de.bratatra.fl.cc.converter.ChoiceConverter;
import de.bratatra.fl.cc.converter.DbConverter;
import de.bratatra.fl.cc.converter.ParameterConverter;
import de.bratatra.fl.cc.parameter.ParameterName;

public enum Code implements ChoiceConverter, DbConverter, ParameterConverter {

	ASCII("ASCII", "A", ParameterName.FLAMCODEASCII),
	EBCDIC("EBCDIC", "E", ParameterName.FLAMCODEEBCDIC);
	
	private final String choiceString;
	private final String dbString;
	private final ParameterName parameterName;
	
	private Code(String choiceString, String dbString, ParameterName parameterName) {
		this.choiceString = choiceString;
		this.dbString = dbString;
		this.parameterName = parameterName;
	}
	
	/**
	 * Both constants carry a non-null parameter name, so getParameterName never returns null here.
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
