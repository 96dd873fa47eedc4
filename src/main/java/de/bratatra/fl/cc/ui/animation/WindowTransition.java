/*
 * Base for showing and hiding a window node inside a parent pane by scaling it in both axes.
 * Showing adds the window, makes the parent visible, and scales the window from 0.1 to 1.0. Hiding
 * scales the window from 1.0 to 0.1, then hides the parent and removes all of its children.
 */
package de.bratatra.fl.cc.ui.animation;

import de.bratatra.fl.cc.ui.Util;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

abstract class WindowTransition extends FLTransition {

	private final Node window;
	private final Pane parent;
	/**
	 * Kept so that play can reset the window's scale before the timeline starts.
	 */
	private final double startScale;
	private final boolean show;
	
	WindowTransition(final Node window, final Pane parent, final double millis, final boolean show) {
		this(window, parent, millis, show ? 0.1 : 1.0, show ? 1.0 : 0.1, show);
	}
	
	private WindowTransition(final Node window, final Pane parent, final double millis, final double startScale, final double endScale, final boolean show) {
		super(new FLTimeline(millis,
							 new TimelineDoubleProperty(window.scaleXProperty(), startScale, endScale),
							 new TimelineDoubleProperty(window.scaleYProperty(), startScale, endScale)));
		this.window = window;
		this.parent = parent;
		this.startScale = startScale;
		this.show = show;
	}
	
	public void play() {
		// Resetting the scale first means the first frame does not jump from whatever scale the
		// window had before.
		window.setScaleX(startScale);
		window.setScaleY(startScale);
		if(this.show) {
			// JavaFX throws if a node is added twice to the same children list, so the window must
			// not already be in the parent when a show plays.
			parent.getChildren().add(this.window);
			Util.makeVisible(parent);
			parent.setVisible(true);
		} else {
			final EventHandler<ActionEvent> finishedHandler = getOnFinished();
			setOnFinished(new EventHandler<ActionEvent>() {
			
				@Override
				public void handle(ActionEvent event) {
					Util.makeInvisible(parent);
					// Every child of the parent is removed, not only the window.
					parent.getChildren().clear();
					if(finishedHandler != null) {
						finishedHandler.handle(event);
					}
				}
			
			});
		}
		super.play();
	}
	
}
