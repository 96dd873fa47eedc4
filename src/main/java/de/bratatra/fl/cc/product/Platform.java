/*
 * Enumerates the operating platforms, each pairing a display label for choice lists with a
 * one-letter code for the database.
 */
package de.bratatra.fl.cc.product;

import de.bratatra.fl.cc.converter.ChoiceConverter;
import de.bratatra.fl.cc.converter.DbConverter;

public enum Platform implements ChoiceConverter, DbConverter {

	WINDOWS("Windows\u00ae", "W"),
	UNIX("Unix", "U"),
	ZOS("z/OS", "Z"),
	BS200("BS200", "B"),
	VSE("VSE", "V");
	
	private final String choiceString;
	private final String dbString;
	
	private Platform(String choiceString, String dbString) {
		this.choiceString = choiceString;
		this.dbString = dbString;
	}
	
	@Override
	public String getChoiceString() {
		return choiceString;
	}

	@Override
	public String getDbString() {
		return dbString;
	}
	
}
