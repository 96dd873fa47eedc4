package de.bratatra.fl.cc.object.target;

import de.bratatra.fl.cc.db.FLDb;

import java.util.HashMap;

/**
 * Static cache of targets keyed by name; the map is not synchronized.
 */
public final class Targets {
	
	private static final HashMap<String, Target> map = new HashMap<>();
	
	/**
	 * Get target for specific name.
	 * <pre>
	 * if target is already in hash map:
	 *  return target
	 * else:
	 *  get target from file compression database
	 *  put target in hash map
	 *  return target
	 * </pre>
	 * @param name The target name.
	 * @return The target.
	 */
	public static Target getTarget(String name) {
		Target target = null;
		// Null or empty names return null without touching the database.
		if (name != null && !name.isEmpty()) {
			target = map.get(name);
			if (target == null) {
				target = FLDb.readTarget(name);
				// A name missing from the database is not cached, so each later call reads the
				// database again.
				if (target != null) {
					addTarget(target);
				}
			}
		}
		return target;
	}
	
	/**
	 * Add target to hash map
	 * @param target The target to add.
	 */
	public static void addTarget(Target target) {
		// Replaces any cached target with the same name.
		map.put(target.getName(), target);
	}
	
	/**
	 * Remove target from hash map.
	 * @param name The target name.
	 */
	public static void removeTarget(String name) {
		// Affects only the cache, never the database.
		if (map.containsKey(name)) {
			map.remove(name);
		}
	}
	
	/**
	 * Is the target already loaded to the hash map?
	 * @param name The target name.
	 * @return <code>true</code> if target is loaded.
	 * 		   <code>false</code> otherwise.
	 */
	public static boolean isTargetLoaded(String name) {
		return map.containsKey(name);
	}
	
	private Targets() {	}

}
