/*
 * Adds a file path to the edit form, filled by hand or through a FileChooser that shows an open or
 * save dialog depending on the FileType. Besides the inherited save button it adds "Save and
 * select", which saves, closes this window, passes the trimmed name to the parent SelectWindow as
 * its selection and then closes that parent too. Subclasses implement save and read the path
 * through getFile.
 */
package de.bratatra.fl.cc.ui.window;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.ui.Util;

import java.io.File;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

public abstract class EditObjectWindow extends EditWindow {

	private final TextField fileText = new TextField();

	public EditObjectWindow(SelectWindow parent, FileType fileType, String type, Descriptions descriptions) {
		super(parent, type, descriptions);
		// The application's stage owns the chooser dialogs.
		Stage stage = Main.getFlcc().getStage();
		FileChooser fileChooser = new FileChooser();
		Button fileButton = new Button("file...");
		fileButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				// The chooser returns null when cancelled, which leaves the field unchanged.
				File file = fileType == FileType.OPEN ? fileChooser.showOpenDialog(stage) : fileChooser.showSaveDialog(stage);
				if (file != null) {
					fileText.setText(file.getPath());
				}
			}
		});
		fileText.setPromptText("file name");
		fileText.setPrefWidth(700);
		HBox fileBox = new HBox();
		fileBox.getChildren().setAll(fileButton, Util.hSpace(), fileText);
		addToContent(fileBox);
		Button selectButton = new Button("Save and select");
		selectButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent ae) {
				// The button sits in the save box, so setSaveable disables it together with the
				// save button while the name is invalid; the parent is closed last, after it has
				// received the selection.
				save();
				closeWindow();
				parent.setSelection(getName());
				parent.closeWindow();
			}
		});
		// A horizontal space separates this button from the save button already in the save box.
		addToSaveBox(Util.hSpace(), selectButton);
		// Tab from the description area now goes to the file button instead of the save button.
		setDescriptionNextControl(fileButton);
	}

	public final String getFile() {
		return fileText.getText();
	}

	public final void setFile(String file) {
		fileText.setText(file);
	}

}
