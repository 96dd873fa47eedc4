/*
 * Text styled with the flamcontent class and given the effect from FLLighting.getInstance(); the
 * no-argument form starts empty.
 */
package de.bratatra.fl.cc.ui.text;

import de.bratatra.fl.cc.ui.effect.FLLighting;

import javafx.scene.text.Text;

public class ContentText extends Text {

	public ContentText(String text) {
		super(text);
		getStyleClass().add("flamcontent");
		setEffect(FLLighting.getInstance());
	}

	public ContentText() {
		this("");
	}

}
