/*
 * Base for preferred-width animations. Constructors that take a target width grow from 0.0 to that
 * width. Constructors without a target shrink from the current preferred width to 0.0.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.beans.property.DoubleProperty;
import javafx.scene.control.Control;
import javafx.scene.layout.Region;

abstract class WidthTransition extends FLTransition {

	WidthTransition(final Control control, final double prefWidth, final double millis) {
		this(millis, control.prefWidthProperty(), 0.0, prefWidth);
	}

	WidthTransition(final Control control, final double millis) {
		// The start width is read once, when the object is built, so a later change to the
		// preferred width is not picked up when play runs.
		this(millis, control.prefWidthProperty(), control.getPrefWidth(), 0.0);
	}

	WidthTransition(final Region region, final double prefWidth, final double millis) {
		this(millis, region.prefWidthProperty(), 0.0, prefWidth);
	}
	
	WidthTransition(final Region region, final double millis) {
		this(millis, region.prefWidthProperty(), region.getPrefWidth(), 0.0);
	}

    private WidthTransition(final double millis, final DoubleProperty prefWidthProperty, final double startValue, final double endValue) {
    	super(new FLTimeline(millis, new TimelineDoubleProperty(prefWidthProperty, startValue, endValue)));
    }

}
