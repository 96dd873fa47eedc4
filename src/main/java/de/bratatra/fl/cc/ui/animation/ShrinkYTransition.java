/*
 * Squeezes a node vertically from scale 1.0 down to 0.1.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.Node;

public final class ShrinkYTransition extends ScaleYTransition {

	public ShrinkYTransition(final Node node, final double millis) {
		super(node, millis, false);
	}

}
