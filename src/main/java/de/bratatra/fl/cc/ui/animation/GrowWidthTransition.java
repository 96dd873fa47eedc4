/*
 * Animates a region's or control's preferred width from 0.0 up to the given value over the given
 * milliseconds.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.control.Control;
import javafx.scene.layout.Region;

public class GrowWidthTransition extends WidthTransition {

	public GrowWidthTransition(final Region region, final double prefWidth, final double millis) {
		super(region, prefWidth, millis);
	}
	
	public GrowWidthTransition(final Control control, final double prefWidth, final double millis) {
		super(control, prefWidth, millis);
	}
	
}
