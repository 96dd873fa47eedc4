/*
 * Animates a control's or region's preferred height from 0.0 up to the given value over the given
 * milliseconds.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.control.Control;
import javafx.scene.layout.Region;

public class GrowHeightTransition extends HeightTransition {

	public GrowHeightTransition(final Control control, final double prefHeight, final double millis) {
		super(control, prefHeight, millis);
	}
	
	public GrowHeightTransition(final Region region, final double prefHeight, final double millis) {
		super(region, prefHeight, millis);
	}
	
}
