/*
 * Fades the given nodes out from opacity 1.0 to 0.0 by passing appear set to false to the shared
 * fade base.
 */
package de.bratatra.fl.cc.ui.animation;

import java.util.List;

import javafx.scene.Node;

public final class DisappearTransition extends FLFadeTransition {

	public DisappearTransition(final double millis, final Node... nodes) {
		super(millis, false, nodes);
	}
	
	public DisappearTransition(final double millis, final List<Node> nodes) {
		super(millis, false, nodes);
	}
	
}
