package de.bratatra.fl.cc.ui.table;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

public abstract class FLTableView<T> extends TableView<T> {

	public FLTableView(TableColumn ... columns) {
		getColumns().setAll(columns);
		ObservableList<T> list = FXCollections.observableArrayList();
		// Called from this constructor, before any subclass constructor body runs, so subclass
		// fields are not yet set inside getValues.
		list.setAll(getValues());
		setItems(list);
	}

	public abstract T[] getValues();
}
