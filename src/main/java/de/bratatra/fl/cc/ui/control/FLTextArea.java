package de.bratatra.fl.cc.ui.control;

import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.TextArea;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

/**
 * A {@link FLTextArea} is a {@link TextArea} where the tab key can be used to
 * switch between the previous / next control.
 */
public class FLTextArea extends TextArea {
	private Control previousControl = null;
	private Control nextControl = null;

	/**
	 * Creates a text area where the tab key can be used to switch between the
	 * previous / next control.
	 * 
	 * @param text
	 *            the initial value of the text area.
	 */
	public FLTextArea(String text) {
		super(text);

		final KeyCodeCombination tabBackward = new KeyCodeCombination(
				KeyCode.TAB, KeyCombination.SHIFT_DOWN);
		// With no modifiers given, this combination requires Shift to be up. Shift+Tab therefore
		// matches only tabBackward.
		final KeyCodeCombination tabForward = new KeyCodeCombination(
				KeyCode.TAB);

		// An event filter runs before the TextArea's own key handling, so a consumed tab never
		// reaches the text as a tab character.
		this.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				if (tabBackward.match(event)) {
					if (previousControl != null) {
						previousControl.requestFocus();
						// Consumed only when a target exists. With no previous control, Shift+Tab
						// keeps the text area's default behaviour.
						event.consume();
					}

				} else if (tabForward.match(event)) {
					if (nextControl != null) {
						nextControl.requestFocus();
						// Consumed only when a target exists. With no next control, Tab keeps the
						// text area's default behaviour.
						event.consume();
					}
				}
			}
		});
	}

	/**
	 * Creates an empty text area where the tab key can be used to switch
	 * between the previous / next control.
	 */
	public FLTextArea() {
		this("");
	}

	/**
	 * Sets the previous control. This control gets the focus when the key
	 * combination <b>shift + tab</b> is pressed in the text area.
	 * 
	 * @param previousControl
	 *            the previous control.
	 */
	public void setPreviousControl(Control previousControl) {
		this.previousControl = previousControl;
	}

	/**
	 * Sets the next control. This control gets the focus when the key
	 * combination <b>tab</b> is pressed in the text area.
	 * 
	 * @param nextControl
	 *            the next control.
	 */
	public void setNextControl(Control nextControl) {
		this.nextControl = nextControl;
	}
}
