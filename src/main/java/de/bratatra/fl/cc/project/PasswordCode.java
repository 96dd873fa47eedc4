/*
 * Enumerates how a password is written, as ASCII, EBCDIC or hexadecimal text, each with a choice
 * label, a one-letter database code and its own parameter name.
 */
package de.bratatra.fl.cc.project;

import de.bratatra.fl.cc.converter.ChoiceConverter;
import de.bratatra.fl.cc.converter.DbConverter;
import de.bratatra.fl.cc.converter.ParameterConverter;
import de.bratatra.fl.cc.parameter.ParameterName;

public enum PasswordCode implements ChoiceConverter, DbConverter, ParameterConverter {

	/**
	 * ASCII is the value Project.getPasswordCode reports when no password code has been set.
	 */
	ASCII("ASCII", "A", ParameterName.PASSWORD),
	EBCDIC("EBCDIC", "E", ParameterName.PAEBCDIC),
	Hexadecimal("Hexadecimal", "H", ParameterName.PAXWORD);
	
	private final String choiceString;
	private final String dbString;
	private final ParameterName parameterName;
	
	private PasswordCode(String choiceString, String dbString, ParameterName parameterName) {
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
