/*
 * Base for preferred-height animations. Constructors that take a target height grow from 0.0 to
 * that height. Constructors without a target shrink from the current preferred height to 0.0.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.beans.property.DoubleProperty;
import javafx.scene.control.Control;
import javafx.scene.layout.Region;

abstract class HeightTransition extends FLTransition {

	HeightTransition(final Control control, final double prefHeight, final double millis) {
		this(millis, control.prefHeightProperty(), 0.0, prefHeight);
	}

	HeightTransition(final Control control, final double millis) {
		// The start height is read once, when the object is built, so a later change to the
		// preferred height is not picked up when play runs.
		this(millis, control.prefHeightProperty(), control.getPrefHeight(), 0.0);
	}

	HeightTransition(final Region region, final double prefHeight, final double millis) {
		this(millis, region.prefHeightProperty(), 0.0, prefHeight);
	}
	
	HeightTransition(final Region region, final double millis) {
		this(millis, region.prefHeightProperty(), region.getPrefHeight(), 0.0);
	}

    private HeightTransition(final double millis, final DoubleProperty prefHeightProperty, final double startValue, final double endValue) {
    	super(new FLTimeline(millis, new TimelineDoubleProperty(prefHeightProperty, startValue, endValue)));
    }

}
