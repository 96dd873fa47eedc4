package de.bratatra.fl.cc.ui.control;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.layout.Region;

/**
 * <p>
 * A {@code GrowShrinkButton} can grow or shrink a sub node. The action of the
 * button is decided depending on the current state (grown / shrink). The method
 * {@link #grow()} is called when the button is used the first time by the
 * user, the shrink method is called when it is used the second time and so on.
 * There is an option to call own handlers at the start and finish of the grow /
 * shrink action. The method {@link #grow()} and {@link #shrink()} must be
 * implemented in a subclass.
 * 
 * <p>
 * The possible button text for the grow and shrink state must be set by the
 * constructor {@link #GrowShrinkButton(String, String, Control)} or
 * {@link #GrowShrinkButton(String, String, Region)}. These texts are used as
 * {@code Button} text-property.
 */
public abstract class GrowShrinkButton extends Button {
	private boolean grown = false;
	private EventHandler<ActionEvent> finishedHandler = null;
	private EventHandler<ActionEvent> externGrowFinishedHandler = null;
	private EventHandler<ActionEvent> externShrinkFinishedHandler = null;
	private EventHandler<ActionEvent> growStartHandler = null;
	private EventHandler<ActionEvent> shrinkStartHandler = null;

	/**
	 * Creates a {@code GrowShrinkButton} which can grow or shrink the width or
	 * height of a {@code Control} {@code node}.
	 * 
	 * @param growText
	 *            the text of the grow button.
	 * @param shrinkText
	 *            the text of the shrink button.
	 * @param node
	 *            the sub {@code Control}. The width or height of this node can
	 *            be grow and shrink.
	 */
	public GrowShrinkButton(String growText, String shrinkText, Control node) {
		// The public constructors accept only a Control or a Region. Both share the Node-based
		// constructor.
		this(node, growText, shrinkText);
	}

	/**
	 * Creates a {@code GrowShrinkButton} which can grow or shrink the width or
	 * height of a {@code Region} {@code node}.
	 * 
	 * @param growText
	 *            the text of the grow button.
	 * @param shrinkText
	 *            the text of the shrink button.
	 * @param node
	 *            the sub {@code Region}. The width or height of this node can
	 *            be grow and shrink.
	 */
	public GrowShrinkButton(String growText, String shrinkText, Region node) {
		this(node, growText, shrinkText);
	}

	/**
	 * Creates a {@code GrowShrinkButton}.
	 * 
	 * @param node
	 *            the node which can grow and shrink.
	 * @param growText
	 *            the text of the grow button.
	 * @param shrinkText
	 *            the text of the shrink button.
	 */
	private GrowShrinkButton(Node node, final String growText,
			final String shrinkText) {

		// initial text of the button
		super(growText);

		// After a shrink, the button shows growText again, which names the next action.
		final EventHandler<ActionEvent> shrinkFinishedHandler = new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent actionEvent) {

				// change text of button
				GrowShrinkButton.this.setText(growText);

				GrowShrinkButton.this.setDisable(false);

				// extern finished handler used?
				if (externShrinkFinishedHandler != null) {
					externShrinkFinishedHandler.handle(actionEvent);
				}
			}
		};

		// After a grow, the button shows shrinkText. Re-enabling here pairs with the disable done
		// when the button is pressed.
		final EventHandler<ActionEvent> growFinishedHandler = new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent actionEvent) {

				// change text of button
				GrowShrinkButton.this.setText(shrinkText);

				GrowShrinkButton.this.setDisable(false);

				// extern finished handler used?
				if (externGrowFinishedHandler != null) {
					externGrowFinishedHandler.handle(actionEvent);
				}
			}
		};

		// what happens on button pressed?
		this.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent actionEvent) {

				// The button stays disabled until grow() or shrink() invokes the finished handler.
				// If a subclass never calls getFinishedHandler(), the button remains disabled.
				GrowShrinkButton.this.setDisable(true);

				// shrink if grown, otherwise grow
				if (grown) {

					// Start handlers run before finishedHandler is switched, so they cannot see
					// the handler for this action.
					if (shrinkStartHandler != null) {
						shrinkStartHandler.handle(actionEvent);
					}

					// This must be assigned before shrink(), because subclasses read it through
					// getFinishedHandler() inside that call.
					finishedHandler = shrinkFinishedHandler;
					shrink();

					// The node is disabled as soon as shrink() returns, not when the shrink
					// finishes.
					node.setDisable(true);

				} else {

					if (growStartHandler != null) {
						growStartHandler.handle(actionEvent);
					}

					finishedHandler = growFinishedHandler;
					grow();

					// The node is enabled and focused as soon as grow() returns, not when the grow
					// finishes.
					node.setDisable(false);
					node.requestFocus();
				}

				// invert
				grown = !grown;
			}
		});
	}

	/**
	 * Grow the object.
	 */
	public abstract void grow();

	/**
	 * Shrink the object.
	 */
	public abstract void shrink();

	/**
	 * Returns the events which are fired depending to the state.
	 * 
	 * @return the finished handler.
	 */
	public final EventHandler<ActionEvent> getFinishedHandler() {
		// Returns null until the button has been pressed once.
		return finishedHandler;
	}

	/**
	 * Sets an extern handler which is called if the grow action is finished.
	 * 
	 * @param growFinishedHandler
	 *            the extern handler.
	 */
	public void setGrowFinishedHandler(
			EventHandler<ActionEvent> growFinishedHandler) {
		externGrowFinishedHandler = growFinishedHandler;
	}

	/**
	 * Sets an extern handler which is called if the shrink action is finished.
	 * 
	 * @param shrinkFinishedHandler
	 *            the extern handler.
	 */
	public void setShrinkFinishedHandler(
			EventHandler<ActionEvent> shrinkFinishedHandler) {
		externShrinkFinishedHandler = shrinkFinishedHandler;
	}

	/**
	 * Sets an extern handler which is called at the start of the grow action.
	 * 
	 * @param growStartHandler
	 *            the extern handler.
	 */
	public void setGrowStartHandler(EventHandler<ActionEvent> growStartHandler) {
		this.growStartHandler = growStartHandler;
	}

	/**
	 * Sets an extern handler which is called at the start of the shrink action.
	 * 
	 * @param shrinkStartHandler
	 *            the extern handler.
	 */
	public void setShrinkStartHandler(
			EventHandler<ActionEvent> shrinkStartHandler) {
		this.shrinkStartHandler = shrinkStartHandler;
	}
}
