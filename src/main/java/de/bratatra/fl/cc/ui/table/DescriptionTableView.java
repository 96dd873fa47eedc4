package de.bratatra.fl.cc.ui.table;

import de.bratatra.fl.cc.description.Description;

import javafx.scene.control.TableColumn;

/**
 * Table of Description rows; subclasses supply the rows through getValues.
 */
public abstract class DescriptionTableView extends FLTableView<Description> {

	public DescriptionTableView(TableColumn ... columns) {
		super(columns);
	}
}
