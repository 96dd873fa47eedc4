package de.bratatra.fl.cc.ui.control;

import javafx.scene.control.Label;

/**
 * A label with style of the class <b>flamcontent</b>. This style can be
 * changed with css.
 */
public class ContentLabel extends Label {
	/**
	 * Creates a label with style of the class <b>flamcontent</b> with an
	 * initial text.
	 * 
	 * @param contentText
	 *            the initial text of the label.
	 */
	public ContentLabel(String contentText) {
		super(contentText);
		// The flamcontent class is added on top of the default label class, so CSS rules for both
		// apply.
		this.getStyleClass().add("flamcontent");
	}

	/**
	 * Creates a label with style of the class <b>flamcontent</b>.
	 */
	public ContentLabel() {
		// Passes an empty string, not null, as the initial text.
		this("");
	}
}
