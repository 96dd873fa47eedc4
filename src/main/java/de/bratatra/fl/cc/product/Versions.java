/*
 * Caches Version objects so that each main/sub pair yields one shared instance, created on first
 * request, which identity-based lookups in FLFunctions rely on.
 */
package de.bratatra.fl.cc.product;

import java.util.HashMap;

public class Versions {

	private static final HashMap<String, HashMap<String, Version>> map;
	
	static {
		map = new HashMap<>();
	}
	
	/**
	 * Never returns null; a null main or sub version is stored as a HashMap key like any other
	 * value.
	 */
	public static Version getVersion(String mainVersion, String subVersion) {
		Version version = null;
		HashMap<String, Version> subMap = map.get(mainVersion);
		
		if (subMap == null) {
			subMap = new HashMap<>();
			map.put(mainVersion, subMap);
		} else 
			version = subMap.get(subVersion);
		
		if (version == null) {
			version = new Version(mainVersion, subVersion);
			subMap.put(subVersion, version);
		}
		
		return version;
	}
	
	private Versions() {}
	
}
