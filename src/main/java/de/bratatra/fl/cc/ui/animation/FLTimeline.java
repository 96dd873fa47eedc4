/*
 * Wraps a JavaFX Timeline with two frames: one at time zero that sets every start value, and one
 * at the given duration that sets every end value with ease-both interpolation. FLTransition
 * drives this timeline by seeking to points in it rather than letting it run.
 */
package de.bratatra.fl.cc.ui.animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.util.Duration;

class FLTimeline {

	private Timeline timeline;
	
	FLTimeline(final double millis, final FLKeyValue... flKeyValues) {
		this(millis, Arrays.asList(flKeyValues));
	}
	
	FLTimeline(final double millis, final List<FLKeyValue> flKeyValues) {
		final List<KeyValue> startKeyValues = new ArrayList<KeyValue>(flKeyValues.size());
		final List<KeyValue> endKeyValues = new ArrayList<KeyValue>(flKeyValues.size());
		for(final FLKeyValue flKeyValue : flKeyValues) {
			startKeyValues.add(new KeyValue(flKeyValue.getWritableValue(), flKeyValue.getStartValue()));
			// Because the interpolator sits on the end values, the easing shapes the whole span
			// from start to end.
			endKeyValues.add(new KeyValue(flKeyValue.getWritableValue(), flKeyValue.getEndValue(), Interpolator.EASE_BOTH));
		}
		this.timeline = new Timeline(new KeyFrame(Duration.ZERO, "start", null, startKeyValues), new KeyFrame(Duration.millis(millis), "end", null, endKeyValues));
	}
	
	final Duration getTotalDuration() {
        return this.timeline.getTotalDuration();
    }
	
	/**
	 * Jumps to the given time and starts playing; FLTransition stops it immediately, so only that
	 * one frame is applied.
	 */
	void playFrom(final Duration duration) {
        this.timeline.playFrom(duration);
    }

	void stop() {
        this.timeline.stop();
    }
	
}
