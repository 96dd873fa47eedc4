/*
 * Project descriptions for one target name, read from FLDb during construction. savePosition is
 * empty, so position changes made here are never stored.
 */
package de.bratatra.fl.cc.object.target;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;

public final class TargetProjectDescriptions extends Descriptions {
	
	private final String target;
	
	public TargetProjectDescriptions(String target) {
		this.target = target;
		loadData();
	}
	
	@Override
	public void loadData() {
		put(FLDb.readTargetProjects(target));
	}
	
	@Override
	public void savePosition(Description description) { }

}
