/*
 * Scales a node in both axes from 1.0 down to 0.1.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.Node;

public final class ShrinkTransition extends FLScaleTransition {

	public ShrinkTransition(final Node node, final double millis) {
		super(node, millis, false);
	}

}
