/*
 * Lays out a dialog in a BorderPane root: a title area on top, the content in the center and a
 * three-slot bottom row under a spacer. The content goes into the center either directly or inside
 * a ScrollPane, chosen by the scroll flag, and setContent and setScroll move it between the two.
 * Every constructor chains down to the seven-argument one, which fills in an empty title, no
 * content, no scrolling and empty bottom slots where arguments are left out. The title area shows
 * only while the title is non-empty, so nodes added with addToTop appear only then.
 */
package de.bratatra.fl.cc.ui.window;

import de.bratatra.fl.cc.ui.Util;
import de.bratatra.fl.cc.ui.control.TitleLabel;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public class DialogWindow extends FLCCWindow {

	private final BorderPane root = new BorderPane();

	private final VBox top = new VBox();

	private final TitleLabel titleLabel = new TitleLabel();

	private final ScrollPane scrollPane = new ScrollPane();

	/**
	 * Kept separately because while scrolling the node sits inside the scroll pane, and setScroll
	 * needs it to move the node back to the center.
	 */
	private Node content = null;

	/**
	 * Decides where setContent puts a new node; setScroll changes it and rearranges the center to
	 * match.
	 */
	private boolean scroll;

	private final BorderPane bottom = new BorderPane();

	public DialogWindow(ModalParent parent, String title, Node content, boolean scroll, Node bottomLeft, Node bottomCenter, Node bottomRight) {
		super(parent);
		// setRoot in FLCCWindow places this root under the modal dimmer, so dialogs shown from
		// this one cover it.
		setRoot(root);
		getStyleClass().add("dialog");
		top.getChildren().setAll(titleLabel, Util.vSpace());
		// Runs after the top VBox is filled, because a non-empty title attaches that VBox as the
		// root's top.
		setTitle(title);
		this.content = content;
		this.scroll = scroll;
		if (scroll) {
			scrollPane.setContent(content);
			root.setCenter(scrollPane);
		} else {
			root.setCenter(content);
		}
		// Spacer between the content and the bottom slots; setBottomTop replaces it.
		bottom.setTop(Util.vSpace());
		bottom.setLeft(bottomLeft);
		bottom.setCenter(bottomCenter);
		bottom.setRight(bottomRight);
		root.setBottom(bottom);
	}

	public DialogWindow(ModalParent parent, String title, Node content, Node bottomLeft, Node bottomCenter, Node bottomRight) {
		this(parent, title, content, false, bottomLeft, bottomCenter, bottomRight);
	}

	public DialogWindow(ModalParent parent, String title, Node content, boolean scroll) {
		this(parent, title, content, scroll, null, null, null);
	}

	public DialogWindow(ModalParent parent, String title, Node content) {
		this(parent, title, content, false);
	}

	public DialogWindow(ModalParent parent, String title) {
		this(parent, title, null);
	}

	public DialogWindow(ModalParent parent, Node content, boolean scroll, Node bottomLeft, Node bottomCenter, Node bottomRight) {
		this(parent, "", content, scroll, bottomLeft, bottomCenter, bottomRight);
	}

	public DialogWindow(ModalParent parent, Node content, Node bottomLeft, Node bottomCenter, Node bottomRight) {
		this(parent,content, false, bottomLeft, bottomCenter, bottomRight);
	}

	public DialogWindow(ModalParent parent, Node content, boolean scroll) {
		this(parent, "", content, scroll);
	}

	public DialogWindow(ModalParent parent, Node content) {
		this(parent, content, false);
	}

	public DialogWindow(ModalParent parent) {
		this(parent, "");
	}

	/**
	 * With a null parent, openWindow and closeWindow finish at once without showing anything
	 * modally.
	 */
	public DialogWindow() {
		this(null);
	}

	public final String getTitle() {
		return titleLabel.getText();
	}

	public final void setTitle(String title) {
		// A null or empty title detaches the whole top VBox, including nodes added through
		// addToTop.
		if (title == null || title.isEmpty()) {
			root.setTop(null);
		} else {
			titleLabel.setText(title);
			root.setTop(top);
		}
	}

	public final Node getContent() {
		return content;
	}

	/**
	 * Keeps the current scroll mode: the new node replaces the scroll pane's content or the center
	 * directly.
	 */
	public final void setContent(Node content) {
		this.content = content;
		if (scroll) {
			scrollPane.setContent(content);
		} else {
			root.setCenter(content);
		}
	}

	public final boolean getScroll() {
		return scroll;
	}

	/**
	 * Turning scrolling off empties the scroll pane before the node is put in the center, so the
	 * node is held in one place only; turning it on puts the scroll pane in the center and then
	 * the node inside it.
	 */
	public final void setScroll(boolean scroll) {
		this.scroll = scroll;
		if (scroll) {
			root.setCenter(scrollPane);
			scrollPane.setContent(content);
		} else {
			scrollPane.setContent(null);
			root.setCenter(content);
		}
	}

	public final void setBottomTop(Node bottomTop) {
		bottom.setTop(bottomTop);
	}

	public final Node getBottomTop() {
		return bottom.getTop();
	}

	public final Node getBottomLeft() {
		return bottom.getLeft();
	}

	public final void setBottomLeft(Node bottomLeft) {
		bottom.setLeft(bottomLeft);
	}

	public final Node getBottomCenter() {
		return bottom.getCenter();
	}

	public final void setBottomCenter(Node bottomCenter) {
		bottom.setCenter(bottomCenter);
	}

	public final Node getBottomRight() {
		return bottom.getRight();
	}

	public final void setBottomRight(Node bottomRight) {
		bottom.setRight(bottomRight);
	}

	/**
	 * Nodes are appended after the title label and its spacer.
	 */
	public final void addToTop(Node... nodes) {
		top.getChildren().addAll(nodes);
	}

}
