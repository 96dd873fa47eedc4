/*
 * Makes invisible spacer text: count spaces, fully transparent and ignoring the mouse, with zero
 * or negative count giving empty text.
 */
package de.bratatra.fl.cc.ui.text;

import javafx.scene.text.Text;

public class BlankText extends Text {

	public BlankText(int count) {
		StringBuilder textBuilder = new StringBuilder("");
		for (int i = 0; i < count; i++) {
			textBuilder.append(" ");
		}
		setText(textBuilder.toString());
		setOpacity(0);
		setMouseTransparent(true);
	}

	public BlankText() {
		this(1);
	}

}
