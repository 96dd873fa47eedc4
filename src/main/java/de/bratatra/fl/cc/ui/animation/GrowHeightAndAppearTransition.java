/*
 * Grows a stack pane's preferred height from 0.0 to a target, then adds the first node to the pane
 * and fades all the nodes in. Play wraps the finish handler so that the grow is followed by the
 * fade. When the fade ends, the caller's original handler runs, then the nodes are optionally
 * enabled and the first node optionally gets focus.
 */
package de.bratatra.fl.cc.ui.animation;

import de.bratatra.fl.cc.ui.Util;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;

public final class GrowHeightAndAppearTransition extends GrowHeightTransition {

	private final StackPane stackPane;
	private final Node[] nodes;
	private final boolean enable;
	private final boolean requestFocus;
	private final AppeareTransition appeareTransition;
	private final List<EventHandler<ActionEvent>> growFinishedHandlers;
	
	public GrowHeightAndAppearTransition(final StackPane stackPane, final double prefHeight, final double growMillis, final double appearMillis, final boolean enable, final boolean requestFocus, final List<EventHandler<ActionEvent>> growFinishedHandlers, final Node... nodes) {
		super(stackPane, prefHeight, growMillis);
		this.stackPane = stackPane;
		this.nodes = nodes;
		this.enable = enable;
		this.requestFocus = requestFocus;
		this.growFinishedHandlers = growFinishedHandlers;
		this.appeareTransition = new AppeareTransition(appearMillis, nodes);
	}
	
	@Override
	public void play() {
		// The caller's handler is captured here and runs only after the fade, not after the grow.
		final EventHandler<ActionEvent> finishedHandler = getOnFinished();
		setOnFinished(new EventHandler<ActionEvent>() {

			@Override
			public void handle(final ActionEvent event) {
				// The node is made invisible before it joins the pane, and the fade's play makes
				// it visible again at opacity 0.0.
				Util.makeInvisible(nodes[0]);
				// At least one node is required; only the first is added to the pane.
				stackPane.getChildren().add(nodes[0]);
				if(growFinishedHandlers != null) {
					for(final EventHandler<ActionEvent> handler : growFinishedHandlers) {
						handler.handle(event);
					}
				}
				// The fade's finish handler is set again on every grow completion, replacing any
				// earlier one.
				appeareTransition.setOnFinished(new EventHandler<ActionEvent>() {

					@Override
					public void handle(final ActionEvent event) {
						if(finishedHandler != null) {
							finishedHandler.handle(event);
						}
						if(enable) {
							Util.enableNode(nodes);
						}
						if(requestFocus) {
							nodes[0].requestFocus();
						}
					}
				});
				appeareTransition.play();
			}
		});
		super.play();
	}
	
}
