/*
 * Base for vertical-only scale animations. Grow runs scaleY from 0.1 to 1.0 and shrink runs it
 * from 1.0 to 0.1; scaleX is left unchanged.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.Node;

abstract class ScaleYTransition extends FLTransition {

	ScaleYTransition(final Node node, final double millis, final boolean grow) {
		this(node, millis, grow ? 0.1 : 1.0, grow ? 1.0 : 0.1);
	}
	
	private ScaleYTransition(final Node node, final double millis, final double startValue, final double endValue) {
		super(new FLTimeline(millis, new TimelineDoubleProperty(node.scaleYProperty(), startValue, endValue)));
	}
	
}
