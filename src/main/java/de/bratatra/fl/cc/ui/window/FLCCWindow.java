/*
 * Hosts a window's root node under a dimmer layer inside a StackPane, with an unmanaged resize
 * handle kept at the bottom-right corner. As a ModalParent it shows one child window over the
 * dimmer through Util.showWindow, disables its own root and moves dragging to the child until
 * hideModalMessage reverses this. As a ModalChild, openWindow and closeWindow ask the parent to
 * show or hide it; the opening and closing flags ignore repeated calls until the parent's finish
 * handler resets them. setDefaults is a hook for subclasses, called true when the window becomes
 * active and false when it stops being so.
 */
package de.bratatra.fl.cc.ui.window;

import de.bratatra.fl.cc.ui.Util;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

public class FLCCWindow extends StackPane implements ModalParent, ModalChild {

	private final StackPane pane = new StackPane();

	private Node root;

	private final StackPane modalDimmer = new StackPane();

	/**
	 * The child last shown; hideModalMessage hides this one, and a second show replaces the
	 * reference.
	 */
	private ModalChild message = null;

	private final ModalParent parent;

	private Node focusNode = null;

	/**
	 * Also decides whether dragging is restored after a resize or after a child is hidden.
	 */
	private boolean dragable = true;

	/**
	 * Set from the start of openWindow until the parent's finish handler runs, so repeated calls
	 * are ignored.
	 */
	private boolean opening = false;

	private boolean closing = false;

	private final Region resizeRegion = new Region();

	/**
	 * Screen position, translation and size at the press on the resize handle; each drag event is
	 * measured from these.
	 */
	private double startScreenX;
	private double startScreenY;

	private double startTranslateX;
	private double startTranslateY;

	private double startWidth;
	private double startHeight;

	/**
	 * Stored for the next openWindow, which hands it to the parent, and also focused immediately.
	 */
	public final void setFocusNode(Node focusNode) {
		this.focusNode = focusNode;
		if (focusNode != null) {
			focusNode.requestFocus();
		}
	}

	public final boolean isDragable() {
		return dragable;
	}

	/**
	 * The resize handle is hidden when the window cannot be dragged.
	 */
	public final void setDragable(boolean dragable) {
		this.dragable = dragable;
		resizeRegion.setVisible(dragable);
	}

	public FLCCWindow(ModalParent parent) {
		this.parent = parent;
		modalDimmer.getStyleClass().add("dimmer");
		// Consuming clicks on the dimmer stops them from bubbling further up.
		modalDimmer.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				event.consume();
			}
		});
		modalDimmer.setVisible(false);
		// Unmanaged so the StackPane does not centre it; layoutChildren places it by hand.
		resizeRegion.setManaged(false);
		resizeRegion.setId("resize-region");
		resizeRegion.setPrefSize(11, 11);
		FLCCWindow window = this;
		resizeRegion.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				// Dragging the window is turned off during a resize so the press changes only the
				// size.
				Util.makeNotDragable(window);
				startScreenX = event.getScreenX();
				startScreenY = event.getScreenY();
				startTranslateX = getTranslateX();
				startTranslateY = getTranslateY();
				startWidth = getWidth();
				startHeight = getHeight();
			}
		});
		resizeRegion.setOnMouseDragged(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				// Example: dragging by (40, 20) from a 300 by 200 window sets the preferred size
				// to 340 by 220 and moves the translation by 20 and 10, half of each change.
				double deltaX = event.getScreenX() - startScreenX;
				double deltaY = event.getScreenY() - startScreenY;
				setPrefWidth(startWidth + deltaX);
				setPrefHeight(startHeight + deltaY);
				setTranslateX(startTranslateX + deltaX / 2);
				setTranslateY(startTranslateY + deltaY / 2);
			}
		});
		resizeRegion.setOnMouseReleased(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				// Dragging comes back only when the window is dragable.
				if (dragable) {
					Util.makeDragable(window);
				}
			}
		});
		// The resize handle comes after the pane, so it is drawn above the content.
		getChildren().setAll(pane, resizeRegion);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// Example: with the handle sized 11 by 11, a 400 by 300 window puts it at 389, 289.
		resizeRegion.autosize();
		Bounds layoutBounds = resizeRegion.getLayoutBounds();
		resizeRegion.setLayoutX(getWidth() - layoutBounds.getWidth());
		resizeRegion.setLayoutY(getHeight() - layoutBounds.getHeight());
	}

	@Override
	public final void showModalMessage(ModalChild message, Node focusNode, EventHandler<ActionEvent> ... finishedHandlers) {
		// Defaults are turned off first so Enter and Escape act on the child's buttons; the
		// child's node receives focus when no focus node is given.
		setDefaults(false);
		this.message = message;
		root.setDisable(true);
		Node node = message.getWindow();
		Util.showWindow(node, modalDimmer, 500, focusNode == null ? node : focusNode, finishedHandlers);
		// The parent stops being dragable while the child can be dragged; the resize handle is
		// disabled only when it is visible at all.
		Util.makeNotDragable(this);
		Util.makeDragable(node);
		if (dragable) {
			resizeRegion.setDisable(true);
		}
	}

	@Override
	public final void hideModalMessage(EventHandler<ActionEvent> ... finishedHandlers) {
		// Requires an earlier showModalMessage, since it hides the child stored in message; the
		// parent becomes the active window again last.
		root.setDisable(false);
		Node node = message.getWindow();
		Util.hideWindow(node, modalDimmer, 500, finishedHandlers);
		Util.makeNotDragable(node);
		if (dragable) {
			Util.makeDragable(this);
		    resizeRegion.setDisable(false);
		}
		setDefaults(true);
	}

	@Override
	public final void openWindow() {
		// The flag is reset in finishOpen, from the parent's finish handler or at once when there
		// is no parent.
		if (!opening) {
			opening = true;
			if (parent != null) {
				parent.showModalMessage(this, focusNode, new EventHandler<ActionEvent>() {
					@Override
					public void handle(ActionEvent event) {
						finishOpen();
					}
				});
			} else {
				finishOpen();
			}
		}
	}

	private void finishOpen() {
		setDefaults(true);
		opening = false;
	}

	@Override
	public final void closeWindow() {
		if (!closing) {
			closing = true;
			// Defaults go off at the start of closing, not when hiding finishes.
			setDefaults(false);
			if (parent != null) {
				parent.hideModalMessage(new EventHandler<ActionEvent>() {
					@Override
					public void handle(ActionEvent event) {
						finishClose();
					}
				});
			} else {
				finishClose();
			}
		}
	}

	private void finishClose() {
		closing = false;
	}

	@Override
	public final Node getWindow() {
		return this;
	}

	@Override
	public final void setRoot(Node root) {
		this.root = root;
		// The dimmer comes after the root, so it covers the root when a child is shown.
		// NEGATIVE_INFINITY is Region.USE_PREF_SIZE, so the maximum size follows the preferred
		// size and an enclosing StackPane does not stretch the window.
		pane.getChildren().setAll(root, modalDimmer);
		setMaxSize(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
	}

	@Override
	public Node getFocusNode() {
		return focusNode;
	}

	/**
	 * Hook for subclasses; this base version does nothing.
	 */
	public void setDefaults(boolean isDefault) {
		// empty
	}

}
