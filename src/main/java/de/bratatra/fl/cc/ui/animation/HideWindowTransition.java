/*
 * Shrinks a window node from scale 1.0 to 0.1, then hides the parent and clears its children.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

public final class HideWindowTransition extends WindowTransition {

	public HideWindowTransition(final Node window, final Pane parent, final double millis) {
		super(window, parent, millis, false);
	}
	
}
