package de.bratatra.fl.cc.ui.table;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;

/**
 * Column whose cells show getValue of their row.
 */
public abstract class FLTableColumn<S, T> extends TableColumn<S, T> {

	public FLTableColumn(String name) {
		super(name);
		setCellValueFactory(cell -> new ReadOnlyObjectWrapper<T>(getValue(cell.getValue())));
	}

	public abstract T getValue(S row);
}
