/*
 * Enumerates the products, each pairing a display label, two of them with the registered trademark
 * sign, with a one-letter database code.
 */
package de.bratatra.fl.cc.product;

import de.bratatra.fl.cc.converter.ChoiceConverter;
import de.bratatra.fl.cc.converter.DbConverter;

public enum Product implements ChoiceConverter, DbConverter {

	FLAM("FLAM\u00ae", "A"),
	FLIES("FLIES\u00ae", "I"),
	FLUC("FLUC", "C");
	
	private final String choiceString;
	private final String dbString;
	
	private Product(String choiceString, String dbString) {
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
