/*
 * Lazily created singleton of project descriptions, loaded from the database when first requested,
 * which saves a description's position back through FLDb.
 */
package de.bratatra.fl.cc.project;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;

public final class ProjectDescriptions extends Descriptions {

	@Override
	public void loadData() {
		put(FLDb.readProjects());
	}
	
	@Override
	public void savePosition(Description description) {
		FLDb.saveProjectPosition(description);
	}
	
	private ProjectDescriptions() {
		// Loading in the constructor means it runs once, when the singleton is built.
		super();
		loadData();
	}

	public static Descriptions getInstance() {
		return DescriptionsHolder.INSTANCE;
	}
	
	/**
	 * The class loader runs this holder's initializer only on first access, which delays building
	 * INSTANCE until getInstance is called.
	 */
	private static final class DescriptionsHolder {

		private static final Descriptions INSTANCE = new ProjectDescriptions();
		
		private DescriptionsHolder() {}
		
	}
	
}
