/*
 * Value tying one product, platform, version and function together; FLFunctions indexes these by
 * each of the four parts in turn.
 */
package de.bratatra.fl.cc.product;

public class FLFunction {

	private final Product product;
	private final Platform platform;
	private final Version version;
	private final Function function;
	
	/**
	 * No argument is checked for null, and the fields cannot change after construction.
	 */
	public FLFunction(Product product, Platform platform, Version version, Function function) {
		this.product = product;
		this.platform = platform;
		this.version = version;
		this.function = function;
	}

	public Product getProduct() {
		return product;
	}

	public Platform getPlatform() {
		return platform;
	}

	public Version getVersion() {
		return version;
	}

	public Function getFunction() {
		return function;
	}
	
}
