/*
 * Holds an IntegerField built from a start value and a number format, and a step width.
 */
package de.bratatra.fl.cc.ui.control;

import java.text.NumberFormat;

import javafx.scene.layout.HBox;

public class IntegerSpinner extends HBox {
	private final IntegerField integerField;
	private final int stepWidth;
	
	public IntegerSpinner() {
		this(0);
	}
	
	/**
	 * The constructors chain down so that the defaults are value 0, step 1 and the integer format
	 * of the default locale.
	 */
	public IntegerSpinner(int value) {
		this(value, 1);
	}
	
	public IntegerSpinner(int value, int stepWidth) {
		this(value, stepWidth, NumberFormat.getIntegerInstance());
	}
	
	public IntegerSpinner(int value, int stepWidth, NumberFormat format) {
		this.integerField = new IntegerField(value, format);
		this.stepWidth = stepWidth;
	}
}
