/*
 * Scales a node in both axes from 0.1 up to 1.0.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.Node;

public final class GrowTransition extends FLScaleTransition {

	public GrowTransition(final Node node, final double millis) {
		super(node, millis, true);
	}

}
