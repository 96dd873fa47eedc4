package de.bratatra.fl.cc.property;

/**
 * A name/value pair read from the PROPERTIES table.
 */
public final class FLProperty {

	private final String name;
	private final String value;

	public FLProperty( String name, String value ) {
		this.name = name;
		this.value = value;
	}

	public String getName() { return name; }

	public String getValue() { return value; }
}
