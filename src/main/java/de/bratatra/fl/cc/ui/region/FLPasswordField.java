package de.bratatra.fl.cc.ui.region;

import de.bratatra.fl.cc.ui.Util;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

/**
 * Holds a password twice: a masked PasswordField and a plain TextField stacked in one StackPane.
 * Listeners keep both texts equal, and the toggle shows the plain one on top.
 */
public class FLPasswordField extends HBox {
	private final StackPane stackPane = new StackPane();
	private final PasswordField passwordField = new PasswordField();
	private final TextField textField = new TextField();
	private final ToggleButton showButton = new ToggleButton("show");
	private final Button newPasswordButton = new Button("new password");
	private EventHandler<ActionEvent> newPasswordButtonOnAction = null;

	/**
	 * Each flag is set just before one listener copies text into the other field, so that field's
	 * listener clears it instead of copying back.
	 */
	private boolean passwordFieldChanged = false;
	private boolean textFieldChanged = false;
	private boolean showText = false;

	public FLPasswordField() {
		this("");
	}

	/**
	 * Creates a FLPassword field with the given password.
	 *
	 * @param password
	 */
	public FLPasswordField(String password) {
		// Runs before the listeners are added, so both fields get the text directly and the sync
		// flags stay false.
		setText(password);
		setPromptText("password");

		passwordField.textProperty().addListener(new ChangeListener<String>() {

			@Override
			public void changed(ObservableValue<? extends String> observableValue, String oldValue, String password) {
				if (textFieldChanged) {
					textFieldChanged = false;
				} else {
					passwordFieldChanged = true;
					textField.setText(password);
				}
			}
		});

		textField.textProperty().addListener(new ChangeListener<String>() {

			@Override
			public void changed(ObservableValue<? extends String> observableValue, String oldValue, String password) {
				if (passwordFieldChanged) {
					passwordFieldChanged = false;
				} else {
					textFieldChanged = true;
					passwordField.setText(password);
				}
			}
		});

		// The masked field shows by default; the plain field lies above it and is shown only while
		// showText is true.
		textField.setVisible(false);
		showButton.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				showText = !showText;

				textField.setVisible(showText);
				// The caret of the field that was visible is carried over to the one now visible,
				// so toggling keeps the cursor position.
				TextField node = showText ? textField : passwordField;
				node.positionCaret(
						(showText ? passwordField.getCaretPosition() : textField.getCaretPosition()));
				node.requestFocus();
			}
		});

		newPasswordButton.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				if (newPasswordButtonOnAction != null) {
					newPasswordButtonOnAction.handle(event);
				}

				// The last handler hides the button and enables both fields again, after the
				// handler from setNewPasswordButtonOnAction has already run.
				Util.disappearNode(newPasswordButton, 250, true, passwordField, new EventHandler<ActionEvent>() {

					@Override
					public void handle(ActionEvent event) {
						newPasswordButton.setVisible(false);
						passwordField.setDisable(false);
						textField.setDisable(false);
					}
				});
			}
		});

		// Hidden until setNewPasswordButtonVisible(true); the maximum width lets it cover the full
		// width of the stacked fields.
		newPasswordButton.setVisible(false);
		newPasswordButton.setMaxWidth(Double.MAX_VALUE);

		// Later children are drawn on top: the button covers both fields, and the plain field
		// covers the masked one.
		stackPane.getChildren().setAll(passwordField, textField, newPasswordButton);
		getChildren().setAll(stackPane, Util.hSpace(), showButton);
	}

	/**
	 * Sets the selection of the showtext {@link ToggleButton} to the given value, and shows the
	 * plain or the masked field as the button's own handler does.
	 *
	 * @param showText
	 */
	public void setShowText(boolean showText) {
		this.showText = showText;
		showButton.setSelected(showText);
		textField.setVisible(showText);
	}

	/**
	 * Sets the visibility of the showtext {@link ToggleButton}
	 */
	public void setShowTextVisible(boolean visible) {
		showButton.setVisible(visible);
	}

	/**
	 * If visible is true a {@link Button} is shown over the disabled password
	 * fields; a click on the {@link Button} calls the handler set with
	 * setNewPasswordButtonOnAction and enables the fields again.
	 *
	 * @param visible
	 *                    If true, the new password button is shown and the
	 *                    password fields are disabled.
	 */
	public void setNewPasswordButtonVisible(boolean visible) {
		newPasswordButton.setDisable(!visible);
		newPasswordButton.setVisible(visible);
		passwordField.setDisable(visible);
		textField.setDisable(visible);
		// Opacity is reset on every call, so a button shown again starts fully opaque.
		newPasswordButton.setOpacity(1);
	}

	/**
	 * The {@link EventHandler} is called on click on the setNewPasswordButton.
	 *
	 * @param newPasswordButtonOnaction
	 */
	public void setNewPasswordButtonOnAction(EventHandler<ActionEvent> newPasswordButtonOnaction) {
		this.newPasswordButtonOnAction = newPasswordButtonOnaction;
	}

	/**
	 * Sets the value of the passwordField and the textField with the given
	 * password.
	 *
	 * @param password
	 */
	public final void setText(String password) {
		passwordField.setText(password);
		textField.setText(password);
	}

	/**
	 * Returns the passwordField password.
	 */
	public final String getText() {
		// The listeners keep both fields equal, so the masked field alone is read.
		return passwordField.getText();
	}

	/**
	 * Sets the prompt text.
	 *
	 * @param promptText
	 */
	public final void setPromptText(String promptText) {
		passwordField.setPromptText(promptText);
		textField.setPromptText(promptText);
	}

	/**
	 * Requests focus in the textField or the passwordField, depending on the
	 * showText field.
	 */
	@Override
	public void requestFocus() {
		(showText ? textField : passwordField).requestFocus();
	}

	/**
	 * Returns the showButton {@link ToggleButton}.
	 */
	public ToggleButton getShowButton() {
		return showButton;
	}
}
