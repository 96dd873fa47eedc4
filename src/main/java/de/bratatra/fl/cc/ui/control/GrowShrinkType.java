package de.bratatra.fl.cc.ui.control;

/**
 * The possible types for the grow and shrink action of the
 * {@link GrowShrinkButton}.
 * 
 * <ul>
 * <li>{@link #CONTROL}</li>
 * <li>{@link #REGION}</li>
 * </ul>
 */
public enum GrowShrinkType {
	/**
	 * The grow and shrink action is done for a
	 * {@link javafx.scene.control.Control}.
	 */
	CONTROL,

	/**
	 * The grow and shrink action is done for a
	 * {@link javafx.scene.layout.Region}.
	 */
	REGION;
}
