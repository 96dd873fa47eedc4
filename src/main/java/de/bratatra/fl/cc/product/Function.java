/*
 * Enumerates the operations a product offers, each with a label for choice lists, a short code
 * stored in the database and, for COMPRESS and DECOMPRESS only, a command parameter name.
 */
package de.bratatra.fl.cc.product;

import de.bratatra.fl.cc.converter.ChoiceConverter;
import de.bratatra.fl.cc.converter.DbConverter;
import de.bratatra.fl.cc.converter.ParameterConverter;
import de.bratatra.fl.cc.parameter.ParameterName;

public enum Function implements ChoiceConverter, DbConverter, ParameterConverter {

	COMPRESS("compress", "co", ParameterName.COMPRESS),
	DECOMPRESS("decompress", "dc", ParameterName.DECOMPRESS),
	/**
	 * These three carry no parameter name, so getParameterName returns null for CONVERT, FIND and
	 * CHANGE.
	 */
	CONVERT("convert", "cv", null),
	FIND("find", "fi", null),
	CHANGE("change", "ch", null);
	
	private final String choiceString;
	private final String dbString;
	private final ParameterName parameterName;
	
	private Function(String choiceString, String dbString, ParameterName parameterName) {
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
