/*
 * Fades the given nodes in from opacity 0.0 to 1.0 by passing appear set to true to the shared
 * fade base.
 */
package de.bratatra.fl.cc.ui.animation;

import java.util.List;

import javafx.scene.Node;

public final class AppeareTransition extends FLFadeTransition {

	public AppeareTransition(final double millis, final Node... nodes) {
		super(millis, true, nodes);
	}
	
	public AppeareTransition(final double millis, final List<Node> nodes) {
		super(millis, true, nodes);
	}
	
}
