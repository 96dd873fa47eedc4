/*
 * Project descriptions for one source name, read from FLDb during construction. savePosition is
 * empty, so position changes made here are never stored.
 */
package de.bratatra.fl.cc.object.source;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;

public final class SourceProjectDescriptions extends Descriptions {
	
	private final String source;
	
	public SourceProjectDescriptions(String source) {
		this.source = source;
		loadData();
	}
	
	@Override
	public void loadData() {
		put(FLDb.readSourceProjects(source));
	}
	
	@Override
	public void savePosition(Description description) { }

}
