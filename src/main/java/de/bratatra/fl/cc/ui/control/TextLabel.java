package de.bratatra.fl.cc.ui.control;

import javafx.scene.control.Label;

/**
 * A label with style of the class <b>flamtext</b>. This style can be
 * changed with css.
 */
public final class TextLabel extends Label {
	/**
	 * Creates a label with style of the class <b>flamtext</b> with an initial
	 * text.
	 * 
	 * @param text
	 *            the initial text of the label.
	 */
	public TextLabel(String text) {
		super(text);
		// This class extends Label directly, not ContentLabel, so flamcontent rules do not apply.
		this.getStyleClass().add("flamtext");
	}

	/**
	 * Creates a label with style of the class <b>flamtext</b>.
	 */
	public TextLabel() {
		this("");
	}
}
