/*
 * Selection window for objects backed by files, built as a SelectWindow of SelectType.OBJECT. Each
 * loadDescriptions clears the list, adds an "add..." button that opens the edit window for a new
 * entry and a "quick file..." button, and then lets the superclass load the descriptions. The
 * quick button picks a file with an open or save chooser, hands it to the abstract setQuickFile
 * and closes the window without storing an entry.
 */
package de.bratatra.fl.cc.ui.window;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.description.Descriptions;

import java.io.File;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

public abstract class SelectObjectWindow extends SelectWindow {

	private final Button addButton = new Button("add...");

	private final Button quickButton = new Button("quick file...");

	private final FileChooser fileChooser = new FileChooser();

	private final Stage stage;

	private final FileType fileType;

	private final String type;

	public SelectObjectWindow(ModalParent parent, FileType fileType, String type,
			Descriptions descriptions) {
		super(parent, SelectType.OBJECT, type, descriptions, 5, true);
		this.fileType = fileType;
		this.type = type;
		stage = Main.getFlcc().getStage();
		// Runs after the fields are set, since the overriding loadDescriptions reads type,
		// fileType and stage.
		loadDescriptions(descriptions);
	}

	@Override
	public void loadDescriptions(Descriptions descriptions) {
		// The buttons are added after clearing and before the superclass loads the descriptions;
		// setOnAction replaces any earlier handler, so repeated loads do not stack actions.
		clearDescriptions();
		addButton.setTooltip(new Tooltip("Add new " + type));
		addButton(addButton);
		addButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				// With no edit window the button does nothing; an empty name makes ask edit a new
				// entry.
				EditWindow editWindow = getEditWindow();
				if (editWindow != null) {
					editWindow.ask("");
				}
			}
		});
		quickButton.setTooltip(new Tooltip("Quick file selection\ndon't save"));
		addButton(quickButton);
		quickButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				// A cancelled chooser returns null and the window stays open.
				File file = fileType == FileType.OPEN ? fileChooser.showOpenDialog(stage) : fileChooser.showSaveDialog(stage);
				if (file != null) {
					setQuickFile(file);
					closeWindow();
				}
			}
		});
		// The superclass loads the entries after the buttons are in place.
		super.loadDescriptions(descriptions);
	}

	public abstract void setQuickFile(File file);

}
