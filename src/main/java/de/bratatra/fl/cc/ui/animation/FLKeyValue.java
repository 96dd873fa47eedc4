/*
 * Holds one animated target together with its start and end values. FLTimeline reads these to
 * build the key values for the zero-time frame and the end-time frame.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.beans.value.WritableValue;

abstract class FLKeyValue<T> {

	private final WritableValue<T> writableValue;
	private final T startValue;
	private final T endValue;
	
	FLKeyValue(final WritableValue<T> writableValue, final T startValue, final T endValue) {
		this.writableValue = writableValue;
		this.startValue = startValue;
		this.endValue = endValue;
	}
	
	T getEndValue() {
        return this.endValue;
    }

	T getStartValue() {
		return this.startValue;
	}
	
	WritableValue<T> getWritableValue() {
		return this.writableValue;
	}
	
}
