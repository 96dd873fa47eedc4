/*
 * Text styled with the flamprocess class, with no lighting effect; starts empty by default.
 */
package de.bratatra.fl.cc.ui.text;

import javafx.scene.text.Text;

public class ProcessText extends Text {

	public ProcessText(String text) {
		super(text);
		getStyleClass().add("flamprocess");
	}

	public ProcessText() {
		this("");
	}

}
