/*
 * Chains a fade-out of the given nodes with a shrink of the stack pane's preferred height to 0.0.
 * Calling play can disable the nodes first, then starts the fade. When the fade ends, the first
 * node is removed from the pane, the caller's handlers run in list order, and the inherited height
 * shrink starts. If a focus node is given, it gets focus after the shrink finishes.
 */
package de.bratatra.fl.cc.ui.animation;

import de.bratatra.fl.cc.ui.Util;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;

public class DisappearAndShrinkHeightTransition extends ShrinkHeightTransition {

	private final DisappearTransition disappearTransition;
	private final Node focusNode;
	private final boolean disable;
	private final Node[] nodes;
	
	public DisappearAndShrinkHeightTransition(final StackPane stackPane, final double disappearMillis, final double shrinkMillis, final Node focusNode, final boolean disable, final List<EventHandler<ActionEvent>> disappearFinishedHandlers, final Node... nodes) {
		super(stackPane, shrinkMillis);
		this.focusNode = focusNode;
		this.disable = disable;
		this.nodes = nodes;
		this.disappearTransition = new DisappearTransition(disappearMillis, nodes);
		this.disappearTransition.setOnFinished(new EventHandler<ActionEvent>() {

			@Override
			public void handle(final ActionEvent event) {
				// Only the first node is removed from the pane, so at least one node must be
				// passed or this handler fails.
				stackPane.getChildren().removeAll(nodes[0]);
				if(disappearFinishedHandlers != null) {
					for(final EventHandler<ActionEvent> handler : disappearFinishedHandlers) {
						handler.handle(event);
					}
				}
				superPlay();
			}
		});
	}
	
	/**
	 * Gives the anonymous handler a way to reach the inherited shrink, because calling play()
	 * there would run the overridden method and restart the fade.
	 */
	private void superPlay() {
		super.play();
	}
	
	@Override
    public void play() {
		if(disable) {
			Util.disableNode(this.nodes);
		}
		if(this.focusNode != null) {
			// The finish handler set at play time is captured and wrapped, so focus is requested
			// after it runs; each call to play wraps it once more.
			final EventHandler<ActionEvent> finishedHandler = getOnFinished();
			setOnFinished(new EventHandler<ActionEvent>() {

				@Override
				public void handle(final ActionEvent event) {
					if(finishedHandler != null) {
						finishedHandler.handle(event);
					}
					focusNode.requestFocus();
				}
			});
		}
		this.disappearTransition.play();
    }
	
}
