package de.bratatra.fl.cc.ui.table;

import de.bratatra.fl.cc.description.Description;

/**
 * Column of Description rows with String cells; subclasses give the cell text through getValue.
 */
public abstract class DescriptionTableColumn extends FLTableColumn<Description, String> {

	public DescriptionTableColumn(String name) {
		super(name);
	}

	@Override
	public abstract String getValue(Description description);
}
