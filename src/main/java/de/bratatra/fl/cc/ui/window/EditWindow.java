/*
 * Edit form for a named entry: a name field, a type box that subclasses fill, and a description
 * area. A listener on the name field checks each change against emptiness, a length limit and the
 * existing descriptions, and setSaveable enables or disables every button in the save box and
 * hides the error text when saving becomes possible. ask loads an entry by name and opens the
 * window; the save button calls the abstract save only while saveable, and Cancel or Escape close
 * without saving. setDefaults makes Enter and Escape trigger save and cancel while FLCCWindow
 * reports this window as active.
 */
package de.bratatra.fl.cc.ui.window;

import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.ui.Util;
import de.bratatra.fl.cc.ui.control.FLTextArea;
import de.bratatra.fl.cc.ui.control.TextLabel;
import de.bratatra.fl.cc.ui.text.ErrorText;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public abstract class EditWindow extends DialogWindow {

	private final VBox content = new VBox();

	private final TextField nameField = new TextField();

	private final VBox typeBox = new VBox();

	private final FLTextArea descriptionArea = new FLTextArea();

	private final HBox saveBox = new HBox();

	private final Button saveButton = new Button();

	private final Button cancelButton = new Button("Cancel");

	private final Descriptions descriptions;

	private final ErrorText errorText = new ErrorText();

	/**
	 * Mirrors the enabled state of the save box buttons; the save button's handler checks it
	 * again.
	 */
	private boolean saveable;

	/**
	 * Disables every node in the save box, including those added by subclasses. Only a true value
	 * touches the error text; callers set and show the message themselves when turning saving off.
	 */
	private void setSaveable(boolean saveable) {
		this.saveable = saveable;
		for (Node node : saveBox.getChildrenUnmodifiable()) {
			node.setDisable(!saveable);
		}
		if (saveable) {
			errorText.setVisible(false);
		}
	}

	private final String type;

	/**
	 * Trimmed name passed to ask, empty for a new entry; the listener compares against it so an
	 * entry may keep its own name.
	 */
	private String name;

	public EditWindow(ModalParent parent, String type, Descriptions descriptions) {
		super(parent, "Edit " + type);
		this.type = type;
		this.descriptions = descriptions;
		nameField.setPromptText("name");
		descriptionArea.setPromptText("description");
		descriptionArea.setPrefRowCount(3);
		descriptionArea.setPreviousControl(nameField);
		descriptionArea.setNextControl(saveButton);
		// Starts with a spacer; subclasses add their type controls through getTypeBox.
		typeBox.getChildren().setAll(Util.vSpace());
		content.getChildren().setAll(nameField, typeBox, new TextLabel("description (for tooltip)"), descriptionArea, Util.vSpace());
		// Example: a trimmed name of 129 characters blocks saving and shows the length message,
		// while 128 passes this check.
		final int MAXLENGTH = 128;
		final String maxString = String.format("name ist too long (max. %d characters)", MAXLENGTH);
		final String existsString = type + " name exists already";
		nameField.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observableValue, String oldValue, String text) {
				// The checks use the name as saved, without leading and trailing spaces. An empty
				// name blocks saving without an error message.
				text = text.trim();
				if (text.isEmpty()) {
					setSaveable(false);
					errorText.setVisible(false);
				} else if (text.length() > MAXLENGTH) {
					setSaveable(false);
					errorText.setText(maxString);
					errorText.setVisible(true);
				} else if (descriptions.contains(text)) {
					if (name.isEmpty()) {
						setSaveable(false);
						errorText.setText(existsString);
						errorText.setVisible(true);
					} else if (name.equals(text)) {
						setSaveable(true);
					}
					else {
						setSaveable(false);
						errorText.setText(existsString);
						errorText.setVisible(true);
					}
				} else {
					setSaveable(true);
				}
			}
		});
		// With scrolling off, DialogWindow puts this VBox directly in the center.
		setContent(content);
		saveButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				// Checked again so the action never saves an invalid name, whatever triggered it.
				if (saveable) {
					save();
					closeWindow();
				}
			}
		});
		saveButton.setText("Save " + type);
		addToSaveBox(saveButton);
		setBottomLeft(saveBox);
		// Hidden until the listener finds an invalid name.
		errorText.setVisible(false);
		HBox errorBox = new HBox();
		errorBox.getChildren().setAll(Util.hSpace(), errorText, Util.hSpace());
		setBottomCenter(errorBox);
		cancelButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				closeWindow();
			}
		});
		setBottomRight(cancelButton);
		// A filter on the whole window sees Escape before the focused child does, so Escape closes
		// from any control.
		addEventFilter(KeyEvent.KEY_RELEASED, new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				switch (event.getCode()) {
				case ESCAPE:
					closeWindow();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Sets this.name before filling the name field, because setText fires the listener, which must
	 * already compare against the new name; if the text does not change the listener does not
	 * fire, so setSaveable is then called explicitly. An empty name opens a new entry with saving
	 * disabled and no error shown.
	 */
	public void ask(String name) {
		name = name.trim();
		this.name = name;
		setTitle(name.isEmpty() ? "Edit new " + type : "Edit " + type + " " + name);
		nameField.setText(name);
		descriptionArea.setText(descriptions.getDescription(name));
		setSaveable(!name.isEmpty());
		if (name.isEmpty()) {
			errorText.setVisible(false);
		}
		// Opens first, then stores the name field as focus node, which later openWindow calls pass
		// to the parent, and requests focus now.
		openWindow();
		setFocusNode(nameField);
	}

	public final void addToContent(Node ... nodes) {
		content.getChildren().addAll(nodes);
	}

	public final void addToSaveBox(Node ... nodes) {
		saveBox.getChildren().addAll(nodes);
	}

	public final void setDescriptionNextControl(Control control) {
		descriptionArea.setNextControl(control);
	}

	/**
	 * Trimmed, the same form that the listener validates.
	 */
	public final String getName() {
		return nameField.getText().trim();
	}

	public final String getDescription() {
		return descriptionArea.getText();
	}

	public abstract void save();

	/**
	 * FLCCWindow calls this with true when opening finishes or a child dialog hides, and with
	 * false when closing starts or a child dialog shows, so Enter and Escape act on this form only
	 * while it is the active window.
	 */
	@Override
	public void setDefaults(boolean isDefault) {
		saveButton.setDefaultButton(isDefault);
		cancelButton.setCancelButton(isDefault);
	}

	public VBox getTypeBox() {
		return typeBox;
	}

}
