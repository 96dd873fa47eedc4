/*
 * Static in-memory index of FLFunction entries, filled from the database by load() and read as a
 * tree: product, then platform, then version, then function. Each getter walks down from the top
 * map, so callers narrow a choice one level at a time.
 */
package de.bratatra.fl.cc.product;

import de.bratatra.fl.cc.db.FLDb;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;

public class FLFunctions {

	/**
	 * Version keys live in a HashMap, but Version does not override equals or hashCode, so a
	 * lookup only matches the very Version instance used when the entry was stored.
	 */
	private static final EnumMap<Product, EnumMap<Platform, HashMap<Version, EnumMap<Function, FLFunction>>>> map;
	
	static {
		map = new EnumMap<>(Product.class);
	}
	
	/**
	 * Adds to the existing index without clearing it; loading twice overwrites entries with the
	 * same four keys instead of duplicating them.
	 */
	public static void load() {
		put(FLDb.readFunctions());
	}
	
	private static void put(List<FLFunction> functions) {
		for (FLFunction function : functions)
			put(function);
	}
	
	/**
	 * Creates each missing level on the way down; a later function with the same product,
	 * platform, version and function replaces the earlier one.
	 */
	private static void put(FLFunction function) {
		Product product = function.getProduct();
		Platform platform = function.getPlatform();
		Version version = function.getVersion();
		EnumMap<Function, FLFunction> functions = null;
		
		HashMap<Version, EnumMap<Function, FLFunction>> versions = null;
		EnumMap<Platform, HashMap<Version, EnumMap<Function, FLFunction>>> platforms = map.get(product);
		
		// When a level is newly created, the lookups below it are skipped, because a fresh map
		// holds nothing yet.
		if (platforms == null) {
			platforms = new EnumMap<>(Platform.class);
			map.put(product, platforms);
		} else {
			versions = platforms.get(platform);
		}
		
		if (versions == null) {
			versions = new HashMap<>();
			platforms.put(platform, versions);
		} else {
			functions = versions.get(version);
		}
		
		if (functions == null) {
			functions = new EnumMap<>(Function.class);
			versions.put(version, functions);
		}
		
		functions.put(function.getFunction(), function);
	}
	
	public static List<Product> getProducts() {
		return new ArrayList<>(map.keySet());
	}
	
	public static List<Platform> getPlatforms(Product product) {
		// Throws NullPointerException if the product was never loaded; the getters below likewise
		// throw for any missing higher key.
		return new ArrayList<>(map.get(product).keySet());
	}
	
	public static List<Version> getVersions(Product product, Platform platform) {
		return new ArrayList<>(map.get(product).get(platform).keySet());
	}
	
	public static List<Function> getFunctions(Product product, Platform platform, Version version) {
		return new ArrayList<>(map.get(product).get(platform).get(version).keySet());
	}
	
	public static FLFunction getFLFunction(Product product, Platform platform, Version version, Function function) {
		// Returns null only when the last key, the function, is absent; a missing product,
		// platform or version throws instead.
		return map.get(product).get(platform).get(version).get(function);
	}
	
	private FLFunctions() {}
	
}
