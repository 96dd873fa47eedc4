/*
 * Base for opacity fades over a list of nodes. Each node's opacity property gets one key value,
 * and a single timeline animates all of them together. An appear fade runs from 0.0 to 1.0. A
 * disappear fade runs from 1.0 to 0.0 and hides the nodes once it finishes.
 */
package de.bratatra.fl.cc.ui.animation;

import de.bratatra.fl.cc.ui.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;

abstract class FLFadeTransition extends FLTransition {

	private final boolean appear;
	private final List<Node> nodes;
	
	FLFadeTransition(final double millis, final boolean appear, final Node... nodes) {
		this(millis, appear, Arrays.asList(nodes));
	}
	
	FLFadeTransition(final double millis, final boolean appear, final List<Node> nodes) {
		// Example: appear true gives start 0.0 and end 1.0; false gives start 1.0 and end 0.0.
		this(millis, appear, appear ? 0.0 : 1.0, appear ? 1.0 : 0.0, nodes);
	}
	
	private FLFadeTransition(final double millis, final boolean appear, final double startValue, final double endValue, final List<Node> nodes) {
		this.appear = appear;
		this.nodes = nodes;
		final List<FLKeyValue<Double>> values = new ArrayList<FLKeyValue<Double>>(nodes.size());
		for(final Node node : nodes) {
			values.add(new TimelineDoubleProperty(node.opacityProperty(), startValue, endValue));
		}
		// The raw cast is needed because FLTimeline takes a List<FLKeyValue>, and a
		// List<FLKeyValue<Double>> is not assignable to it.
		setTimeline(new FLTimeline(millis, (List) values));
	}
	
	public void play() {
		if(this.appear) {
			// Opacity is forced to 0.0 before the nodes are shown, so they do not appear at their
			// old opacity before the first frame.
			Util.setNodeOpacity(0.0, this.nodes);
			Util.makeVisible(this.nodes);
		} else {
			// The handler present at play time is wrapped, so the nodes are hidden first and then
			// the earlier handler runs.
			final EventHandler<ActionEvent> finishedHandler = getOnFinished();
			setOnFinished(new EventHandler<ActionEvent>() {
			
				@Override
				public void handle(ActionEvent event) {
					Util.makeInvisible(nodes);
					if(finishedHandler != null) {
						finishedHandler.handle(event);
					}
				}
			
			});
		}
		super.play();
	}
	
}
