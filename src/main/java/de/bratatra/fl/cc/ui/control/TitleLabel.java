package de.bratatra.fl.cc.ui.control;

import javafx.scene.control.Label;

/**
 * A {@code TitleLabel} is a {@link Label} with the style class <b>flamtitle</b>.
 */
public final class TitleLabel extends Label {
	public TitleLabel() {
		this("");
	}

	/**
	 * Creates a label with style of the class <b>flamtitle</b>.
	 */
	public TitleLabel(String text) {
		super(text);
		// Only the flamtitle class is added, alongside the default label class.
		this.getStyleClass().add("flamtitle");

	}

}
