/*
 * Shows a dialog with a two-column table of descriptions, name and description text, and a single
 * Ok button that closes it. The table gets its rows from the Descriptions object passed in,
 * through the overridden getValues.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.ui.table.DescriptionTableColumn;
import de.bratatra.fl.cc.ui.table.DescriptionTableView;
import de.bratatra.fl.cc.ui.window.DialogWindow;
import de.bratatra.fl.cc.ui.window.ModalParent;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

final class DescriptionWindow extends DialogWindow {

	private final Button okButton = new Button("Ok");

	DescriptionWindow(ModalParent parent, String title, Descriptions descriptions) {
		super(parent, title);

		// Each column's getValue gives the cell text for a row's description.
		DescriptionTableColumn nameColumn = new DescriptionTableColumn("Name") {
			@Override public String getValue(Description description) { return description.getName(); }
		};
		DescriptionTableColumn descriptionColumn = new DescriptionTableColumn("Description") {
			@Override public String getValue(Description description) { return description.getDescription(); }
		};
		descriptionColumn.setPrefWidth(600.0);
		DescriptionTableView tableView = new DescriptionTableView(nameColumn, descriptionColumn) {
			// The rows come from getDescriptionsByPosition on the captured Descriptions object.
			@Override public Description[] getValues() { return descriptions.getDescriptionsByPosition(); }
		};

		setContent(tableView);

		okButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override public void handle(ActionEvent event) {
				closeWindow();
			}
		});

		setBottomLeft(okButton);

		setPrefSize(700.0, 500.0);
		setFocusNode(okButton);
	}

	/**
	 * With Ok as both the default and the cancel button, Enter and Escape each fire it and so
	 * close the window.
	 */
	@Override public void setDefaults( boolean value ) {
		okButton.setDefaultButton( value );
		okButton.setCancelButton( value );
	}
}
