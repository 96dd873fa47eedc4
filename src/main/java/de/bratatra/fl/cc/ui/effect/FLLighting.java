package de.bratatra.fl.cc.ui.effect;

import javafx.scene.effect.Light;
import javafx.scene.effect.Lighting;

/**
 * This effect adds shade to the object.
 * There is a standard light source, that shines on the objects with 135° from NW.
 * The surface scale is 5.
 *
 */
public class FLLighting extends Lighting {

	/**
	 * Private, so the only instance is the shared one returned by getInstance.
	 */
	private FLLighting() {

		Light.Distant light = new Light.Distant();		
		light.setAzimuth(-135.0f);		
		setLight(light);
		setSurfaceScale(5.0f);

	}

	public static FLLighting getInstance() {		
		return FLAMLightingHolder.INSTANCE;
	}

	/**
	 * The instance is created on the first getInstance call, and class initialisation runs exactly
	 * once.
	 */
	private static final class FLAMLightingHolder {

		private static final FLLighting INSTANCE = new FLLighting();

	}
}
