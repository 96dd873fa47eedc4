/*
 * Adapts an FLTimeline to a JavaFX Transition. The cycle duration is copied from the timeline, and
 * each interpolation step seeks the timeline to the matching point. A timeline must be set before
 * play.
 */
package de.bratatra.fl.cc.ui.animation;

import javafx.animation.Transition;

abstract class FLTransition extends Transition {

	private FLTimeline timeline;
	
	FLTransition() {
	}
	
	FLTransition(final FLTimeline timeline) {
		setTimeline(timeline);
	}
	
	void setTimeline(final FLTimeline timeline) {
		this.timeline = timeline;
		setCycleDuration(timeline.getTotalDuration());
	}
	
	@Override
    protected void interpolate(final double frac) {
        // Example: frac 0.5 on a 400 ms timeline seeks to 200 ms, and stop keeps the timeline from
        // advancing on its own.
        this.timeline.playFrom(this.timeline.getTotalDuration().multiply(frac));
        this.timeline.stop();
    }
	
}
