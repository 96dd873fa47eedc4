/*
 * Animates a region's or control's preferred height from its value at construction time down to
 * 0.0.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.scene.control.Control;
import javafx.scene.layout.Region;

public class ShrinkHeightTransition extends HeightTransition {

	public ShrinkHeightTransition(final Region region, final double millis) {
		super(region, millis);
	}

	public ShrinkHeightTransition(final Control control, final double millis) {
		super(control, millis);
	}

}
