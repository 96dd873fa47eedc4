/*
 * Adds a window node to its parent, shows the parent, and scales the window from 0.1 to 1.0.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

public final class ShowWindowTransition extends WindowTransition {

	public ShowWindowTransition(final Node window, final Pane parent, final double millis) {
		super(window, parent, millis, true);
	}
	
}
