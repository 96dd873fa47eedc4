package de.bratatra.fl.cc.ui.region;

import de.bratatra.fl.cc.ui.control.ContentLabel;
import de.bratatra.fl.cc.ui.control.TextLabel;
import de.bratatra.fl.cc.ui.window.DragListener;
import de.bratatra.fl.cc.ui.window.SelectWindow;
import de.bratatra.fl.cc.ui.window.YesNoQuestion;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

/**
 * Tile with a main button and a bottom bar holding a drag mover, an edit button and a delete
 * button.
 */
public final class ObjectButton extends BorderPane {
	private final Button button = new Button();
	private final BorderPane bottom = new BorderPane();
	private final Mover mover;
	private final Button editButton = new Button("edit...");
	private final Button deleteButton = new Button("delete...");

	private EventHandler<ActionEvent> eventHandler = null;
	private EventHandler<ActionEvent> deleteEventHandler = null;
	private boolean isMoveNext = false;
	private final ObjectButton objectButton;

	/**
	 * Creates an {@link ObjectButton}; the value of name will be added in
	 * various sentences. The new button can be moved with drag and drop.
	 *
	 * @param type
	 *                        The name of type or object represented by this button.
	 * @param name
	 *                        The name of this button.
	 * @param toolTipText
	 *                        A toolTip for this button.
	 * @param dragListener
	 *                        The {@link DragListener}
	 */
	public ObjectButton(SelectWindow parent, String type, String name, String toolTipText, DragListener dragListener) {
		button.setText(name);
		button.setTooltip(new Tooltip(toolTipText));
		// Kept so the anonymous handler can use this tile as the event source; there, this is the
		// handler.
		objectButton = this;
		button.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				if (eventHandler != null) {
					// The forwarded event has this tile as its source, not the inner button; the
					// target is kept.
					ActionEvent actionEvent = new ActionEvent(objectButton, event.getTarget());
					eventHandler.handle(actionEvent);
				}
			}
		});

		setCenter(button);

		mover = new Mover(this, dragListener);
		mover.setTooltip(new Tooltip("Move " + name));
		editButton.setTooltip(new Tooltip("Edit " + name));
		HBox bottomCenter = new HBox();
		bottomCenter.getChildren().setAll(mover, editButton, deleteButton);
		bottom.setCenter(bottomCenter);
		// One confirmation dialog per tile, created once and reused on every delete click.
		YesNoQuestion yesNoQuestion = new YesNoQuestion(parent, "Confirm delete");
		yesNoQuestion.setOnYes(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				// The delete handler runs only after the user answers yes.
				if (deleteEventHandler != null) {
					deleteEventHandler.handle(event);
				}
			}
		});
		deleteButton.setTooltip(new Tooltip("Delete " + name));

		deleteButton.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				// If parent.askDelete returns false, nothing is asked and the delete handler is
				// not called.
				if (parent.askDelete(name)) {
					yesNoQuestion.ask(new TextLabel("Do you want to delete " + type), new ContentLabel(name),
							new TextLabel("?"));
				}
			}
		});
		// A node has only one parent, so this moves deleteButton out of bottomCenter into the
		// right slot.
		bottom.setRight(deleteButton);
		bottom.getStyleClass().add("flamobjectbutton");
		setBottom(bottom);
	}

	/**
	 * The {@link EventHandler} is called on click on the button.
	 *
	 * @param eventHandler
	 */
	public void setOnAction(EventHandler<ActionEvent> eventHandler) {
		this.eventHandler = eventHandler;
	}

	/**
	 * Sets the {@link EventHandler} on click on the edit button.
	 *
	 * @param eventHandler
	 */
	public void setOnEdit(EventHandler<ActionEvent> eventHandler) {
		editButton.setOnAction(eventHandler);
	}

	/**
	 * Sets the {@link EventHandler} on click on delete button.
	 *
	 * @param eventHandler
	 */
	public void setOnDelete(EventHandler<ActionEvent> eventHandler) {
		deleteEventHandler = eventHandler;
	}

	/**
	 * See {@link BorderPane#setPrefSize(double, double)}.
	 */
	@Override
	public void setPrefSize(double prefX, double prefY) {
		super.setPrefSize(prefX, prefY);
		// Two thirds go to the button, the rest to the bottom bar: prefY 90 gives 59.4 and 30.6.
		double buttonY = prefY * 0.66;
		double bottomY = prefY - buttonY;
		button.setMinSize(prefX, buttonY);
		bottom.setMinSize(prefX, bottomY);
		mover.setMinHeight(bottomY);
		editButton.setMinHeight(bottomY);
		deleteButton.setMinHeight(bottomY);
	}

	/**
	 * Changes the css classname to "flammovenext" or "flammoveend" depending
	 * on the given value.
	 *
	 * @param moveNext
	 */
	public void setMoveNext(boolean moveNext) {
		// setAll replaces every style class on this pane. Because isMoveNext starts false, a first
		// call with false changes nothing.
		if (moveNext != isMoveNext) {
			getStyleClass().setAll(moveNext ? "flammovenext" : "flammoveend");
			isMoveNext = moveNext;
		}
	}

	/**
	 * See {@link Button#requestFocus()}.
	 */
	@Override
	public void requestFocus() {
		button.requestFocus();
	}
}
