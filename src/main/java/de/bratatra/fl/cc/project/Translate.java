/*
 * Enumerates the translation directions none, ASCII to EBCDIC and EBCDIC to ASCII, each with a
 * choice label, a one-letter database code and a parameter name.
 */
package de.bratatra.fl.cc.project;

import de.bratatra.fl.cc.converter.ChoiceConverter;
import de.bratatra.fl.cc.converter.DbConverter;
import de.bratatra.fl.cc.converter.ParameterConverter;
import de.bratatra.fl.cc.parameter.ParameterName;

public enum Translate implements ChoiceConverter, DbConverter, ParameterConverter {

	/**
	 * NONE has no parameter name, so getParameterName returns null for it, while AE and EA each
	 * return their own.
	 */
	NONE("none", "N", null),
	AE("ASCII -> EBCDIC", "A", ParameterName.TRANSLATEAE),
	EA("EBCDIC -> ASCII", "E", ParameterName.TRANSLATEEA);
	
	private final String choiceString;
	private final String dbString;
	private final ParameterName parameterName;
	
	private Translate(String choiceString, String dbString, ParameterName parameterName) {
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
