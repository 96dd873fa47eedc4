/*
 * Scales a node uniformly in X and Y through one timeline. Growing runs from 0.1 to 1.0 and
 * shrinking runs from 1.0 to 0.1.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.Node;

abstract class FLScaleTransition extends FLTransition {

	FLScaleTransition(final Node node, final double millis, final boolean grow) {
		this(node, millis, grow ? 0.1 : 1.0, grow ? 1.0 : 0.1);
	}
	
	private FLScaleTransition(final Node node, final double millis, final double startValue, final double endValue) {
		super(new FLTimeline(millis,
							 new TimelineDoubleProperty(node.scaleXProperty(), startValue, endValue),
							 new TimelineDoubleProperty(node.scaleYProperty(), startValue, endValue)));
	}
	
}
