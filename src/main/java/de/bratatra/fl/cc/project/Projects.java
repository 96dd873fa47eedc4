/*
 * Static name-keyed cache of projects that reads a missing project from FLDb on first request and
 * keeps it for later calls.
 */
package de.bratatra.fl.cc.project;

import de.bratatra.fl.cc.db.FLDb;

import java.util.HashMap;

public final class Projects {

	private static final HashMap<String, Project> map;
	
	static {
		map = new HashMap<>();
	}
	
	public static Project getProject(String name) {
		Project project = null;
		// A null or empty name returns null without touching the cache or the database.
		if ((name != null) && !name.isEmpty()) {
			project = map.get(name);
			if (project == null) {
				project = FLDb.readProject(name);
				// A name the database does not know is not cached, so each later request queries
				// it again.
				if (project != null)
					addProject(project);
			}
		}
		return project;
	}
	
	public static void addProject(Project project) {
		// Replaces any cached project with the same name.
		map.put(project.getName(), project);
	}
	
	public static void removeProject(String name) {
		if (map.containsKey(name))
			map.remove(name);
	}
	
	public static boolean isProjectLoaded(String name) {
		return map.containsKey(name);
	}
	
	private Projects() {}

}
