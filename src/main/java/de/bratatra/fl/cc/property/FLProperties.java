/*
 * Keeps a static cache of properties keyed by name, kept sorted by the TreeMap and shared by every
 * caller. getProperty answers from the cache and, on a miss, reads the property with
 * FLDb.readProperty and caches it if found; putProperty replaces the whole cache.
 */
package de.bratatra.fl.cc.property;

import de.bratatra.fl.cc.db.FLDb;

import java.util.List;
import java.util.TreeMap;

public final class FLProperties {

	private static final TreeMap<String, FLProperty> map = new TreeMap<>();
	public static FLProperty getProperty( String name ) {
		FLProperty property = null;
		// A null or empty name returns null without a database read.
		if ( name != null && !name.isEmpty() ) {
			property = map.get( name );
			if ( property == null ) {
				property = FLDb.readProperty( name );
				if ( property != null ) addProperty( property );
			}
		}
		return property;
	}

	public static void addProperty( FLProperty property ) { map.put( property.getName(), property ); }

	public static void putProperty(List<FLProperty> properties) {
		map.clear();
		for ( FLProperty property: properties ) addProperty( property );
	}

	public static FLProperty[] getProperties() {
		FLProperty[] properties = new FLProperty[map.size()];
		int pos = 0;
		// TreeMap values come out in ascending key order, so the array is sorted by name.
		for ( FLProperty property: map.values() ) {
			properties[pos] = property;
			pos++;
		}
		return properties;
	}

	public static void removeProperty( String name ) {
		if ( map.containsKey( name ) ) map.remove( name );
	}

	private FLProperties() {}
}
