package de.bratatra.fl.cc.ui.control;

/**
 * A {@code SelectableLabel} is derived from {@link ContentLabel} with the style
 * class <b>flamselectable</b>.
 */
public final class SelectableLabel extends ContentLabel {
	public SelectableLabel() {
		this("");
	}

	/**
	 * Creates a label with style of the class <b>flamselectable</b>.
	 */
	public SelectableLabel(String text) {
		super(text);
		// The label carries both flamcontent and flamselectable, so rules for both apply.
		this.getStyleClass().add("flamselectable");

	}
}
