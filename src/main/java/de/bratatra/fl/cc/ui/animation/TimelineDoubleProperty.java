/*
 * Pairs a double property with its start and end values for a timeline.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.beans.property.DoubleProperty;
import javafx.beans.value.WritableValue;

class TimelineDoubleProperty extends FLKeyValue<Double> {

	TimelineDoubleProperty(final DoubleProperty doubleProperty, final double startValue, final double endValue) {
		// DoubleProperty is a WritableValue<Number>, so a raw cast is needed to pass it as
		// WritableValue<Double>.
		super((WritableValue) doubleProperty, startValue, endValue);
	}
	
}
