/*
 * Stretches a node vertically from scale 0.1 up to 1.0.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.Node;

public final class GrowYTransition extends ScaleYTransition {

	public GrowYTransition(final Node node, final double millis) {
		super(node, millis, true);
	}

}
