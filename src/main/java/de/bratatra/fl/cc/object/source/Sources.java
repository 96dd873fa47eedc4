package de.bratatra.fl.cc.object.source;

import de.bratatra.fl.cc.db.FLDb;

import java.util.HashMap;

/**
 * Static cache of sources keyed by name; the map is not synchronized.
 */
public final class Sources {
	
	private static final HashMap<String, Source> map = new HashMap<>();
	
	/**
	 * Get source for specific name.
	 * <pre>
	 * if source is already in hash map:
	 *  return source
	 * else:
	 *  get source from file compression database
	 *  put source in hash map
	 *  return source
	 * </pre>
	 * @param name The source name.
	 * @return The source.
	 */
	public static Source getSource(String name) {
		Source source = null;
		// Null or empty names return null without touching the database.
		if (name != null && !name.isEmpty()) {
			source = map.get(name);
			if (source == null) {
				source = FLDb.readSource(name);
				// A name missing from the database is not cached, so each later call reads the
				// database again.
				if (source != null) {
					addSource(source);
				}
			}
		}
		return source;
	}
	
	/**
	 * Add source to hash map
	 * @param source The source to add.
	 */
	public static void addSource(Source source) {
		// Replaces any cached source with the same name.
		map.put(source.getName(), source);
	}
	
	/**
	 * Remove source from hash map.
	 * @param name The source name.
	 */
	public static void removeSource(String name) {
		// Affects only the cache, never the database.
		if (map.containsKey(name)) {
			map.remove(name);
		}
	}
	
	/**
	 * Is the source already loaded to the hash map?
	 * @param name The source name.
	 * @return <code>true</code> if source is loaded.
	 * 		   <code>false</code> otherwise.
	 */
	public static boolean isSourceLoaded(String name) {
		return map.containsKey(name);
	}
	
	private Sources() {	}

}
