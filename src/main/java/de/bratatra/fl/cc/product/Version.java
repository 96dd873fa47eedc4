/*
 * Holds a main and a sub version as strings and shows them joined by a dot, so "5" and "1" give
 * "5.1". It does not override equals, so instances compare by identity.
 */
package de.bratatra.fl.cc.product;

import de.bratatra.fl.cc.converter.ChoiceConverter;

public class Version implements ChoiceConverter {

	private final String mainVersion;
	private final String subVersion;
	
	public Version(String mainVersion, String subVersion) {
		this.mainVersion = mainVersion;
		this.subVersion = subVersion;
	}
	
	@Override
	public String getChoiceString() {
		return mainVersion + "." + subVersion;
	}

	public String getMainVersion() {
		return mainVersion;
	}

	public String getSubVersion() {
		return subVersion;
	}
	
}
