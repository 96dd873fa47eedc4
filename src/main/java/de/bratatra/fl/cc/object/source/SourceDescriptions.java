/*
 * Shared list of source descriptions, filled from FLDb.readSources when the instance is built.
 * savePosition writes a description's position back through FLDb.
 */
package de.bratatra.fl.cc.object.source;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;

public final class SourceDescriptions extends Descriptions {
	
	@Override
	public void loadData() {
		put(FLDb.readSources());
	}
	
	@Override
	public void savePosition(Description description) {
		FLDb.saveSourcePosition(description);
	}
	
	private SourceDescriptions() {
		loadData();
	}
	
	public static Descriptions getInstance() {
		return DescriptionsHolder.INSTANCE;
	}
	
	/**
	 * The holder class delays construction, and so the database read, until getInstance first
	 * runs.
	 */
	private static final class DescriptionsHolder {
		private static final Descriptions INSTANCE = new SourceDescriptions();
	}

}
