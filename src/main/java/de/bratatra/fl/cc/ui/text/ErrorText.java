/*
 * Text styled with the flamerror class and given the effect from FLLighting.getInstance(); the
 * no-argument form starts empty.
 */
package de.bratatra.fl.cc.ui.text;

import de.bratatra.fl.cc.ui.effect.FLLighting;

import javafx.scene.text.Text;

public class ErrorText extends Text {

	public ErrorText(String text) {
		super(text);
		getStyleClass().add("flamerror");
		setEffect(FLLighting.getInstance());
	}

	public ErrorText() {
		this("");
	}

}
