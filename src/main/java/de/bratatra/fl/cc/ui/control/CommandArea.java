package de.bratatra.fl.cc.ui.control;

/**
 * A text area for commands that wraps its text and keeps the caret at the end. It keeps the tab
 * navigation of FLTextArea.
 */
public class CommandArea extends FLTextArea {

	/**
	 * Creates a command area where all text is wrapped and the caret is
	 * positioned at the end of the text.
	 * 
	 * @param commandText
	 *            the initial value of the text area.
	 */
	public CommandArea(String commandText) {
		super(commandText);
		getStyleClass().add("flamcommand");
		setWrapText(true);
		// commandText must not be null, because its length sets the caret position.
		positionCaret(commandText.length());
	}

	/**
	 * Sets the text and moves the caret to the end of the text.
	 * 
	 * @param text
	 *            the text to set.
	 */
	public void setCommand(String text) {
		setText(text);
		// Setting the text alone leaves the caret where it was. This moves it to the end, so text
		// must not be null.
		positionCaret(text.length());
	}
}
