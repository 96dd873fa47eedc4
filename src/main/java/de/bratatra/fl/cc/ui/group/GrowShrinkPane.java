/*
 * Holds one node inside a stack pane and moves it between a shown state at the stored preferred
 * height and a hidden state at height zero. show and hide switch at once, while grow and shrink
 * pass the stack pane, the timings, the flags, the handler lists and the node array to Util for an
 * animated change. The additional nodes go with the node: show and hide make them visible or
 * invisible, and they follow the node in the array given to Util.
 */
package de.bratatra.fl.cc.ui.group;

import de.bratatra.fl.cc.ui.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;

/**
 * A GrowShrinkPane is used to slowly grow and shrink the height of one specific node.
 * After growing, the node may appear.
 * While shrinking, the node always disappears before shrinking.
 *
 */
public class GrowShrinkPane extends Group {

	/**
	 * Sole child of this group, and it starts empty. Its children and preferred height are what
	 * show, hide, grow and shrink change.
	 */
	private final StackPane stackPane = new StackPane();
	private double prefHeight, growMillis, appearMillis, disappearMillis, shrinkMillis;
	private boolean enableNodes, disableNodes, requestFocus;
	private Node node, focusNode;

	/**
	 * The handler lists are passed to Util by reference, so handlers added through the getters are
	 * in the lists Util receives.
	 */
	private final ArrayList<Node> additionalNodes = new ArrayList<Node>();
	private final ArrayList<EventHandler<ActionEvent>> appearFinishedHandlers = new ArrayList<EventHandler<ActionEvent>>();
	private final ArrayList<EventHandler<ActionEvent>> shrinkFinishedHandlers = new ArrayList<EventHandler<ActionEvent>>();
	private final ArrayList<EventHandler<ActionEvent>> disappearFinishedHandlers = new ArrayList<EventHandler<ActionEvent>>();
	private final ArrayList<EventHandler<ActionEvent>> growFinishedHandlers = new ArrayList<EventHandler<ActionEvent>>();

	/**
	 * Timings come in the order grow, disappear, appear, shrink, which is not the field order, so
	 * swapping two arguments changes which phase each one times.
	 */
	public GrowShrinkPane(Node node, double prefHeight, double growMillis, double disappearMillis,
		double appearMillis, double shrinkMillis, boolean enableNodes, boolean disableNodes,
		boolean requestFocus, Node focusNode, Node... additionalNodes) {

		this.node = node;
		this.prefHeight = prefHeight;

		this.growMillis = growMillis;
		this.appearMillis = appearMillis;
		this.disappearMillis = disappearMillis;
		this.shrinkMillis = shrinkMillis;

		this.enableNodes = enableNodes;
		this.disableNodes = disableNodes;
		this.requestFocus = requestFocus;
		this.focusNode = focusNode;

		// The varargs array is copied into the list, so later changes to the caller's array don't
		// reach this pane.
		this.additionalNodes.addAll(Arrays.asList(additionalNodes));

		getChildren().add(stackPane);
	}

	public GrowShrinkPane(Node node, double prefHeight) {
		// Defaults are 250 ms for every phase, all three flags false, no focus node and no
		// additional nodes.
		this(node, prefHeight, 250, 250, 250, 250, false, false, false, null);
	}

	public void show() {
		stackPane.setPrefHeight(prefHeight);
		stackPane.getChildren().add(node);
		Util.makeVisible(additionalNodes);
	}

	public void hide() {
		Util.makeInvisible(additionalNodes);
		// removeAll leaves the children unchanged when the node isn't among them, so hide may also
		// be called on a pane that is already hidden.
		stackPane.getChildren().removeAll(node);
		stackPane.setPrefHeight(0.0);
	}

	public void grow() {
		Util.growHeightAndAppear(stackPane, prefHeight, growMillis, appearMillis,
			enableNodes, requestFocus, growFinishedHandlers, appearFinishedHandlers,
			makeNodes());
	}

	public void shrink() {
		Util.disappearAndShrinkHeight(stackPane, disappearMillis, shrinkMillis, focusNode,
			disableNodes, disappearFinishedHandlers, shrinkFinishedHandlers, makeNodes());
	}

	/**
	 * Builds the array passed to Util, with the node at index 0 and then the additional nodes in
	 * list order. With two extras the array has length 3, and with none it has length 1.
	 */
	private Node[] makeNodes() {
		final int length = additionalNodes.size();
		final Node[] nodes = new Node[length + 1];
		nodes[0] = node;
		System.arraycopy(additionalNodes.toArray(), 0, nodes, 1, length);
		return nodes;
	}

	public Node getNode() {
		return node;
	}

	public void setNode(Node node) {
		// Only the field changes and the stack pane keeps its current children. Later calls to
		// show, hide, grow and shrink use the new node.
		this.node = node;
	}

	public double getGrowMillis() {
		return growMillis;
	}

	public void setGrowMillis(double growMillis) {
		this.growMillis = growMillis;
	}

	public double getAppearMillis() {
		return appearMillis;
	}

	public void setAppearMillis(double appearMillis) {
		this.appearMillis = appearMillis;
	}

	public double getDisappearMillis() {
		return disappearMillis;
	}

	public void setDisappearMillis(double disappearMillis) {
		this.disappearMillis = disappearMillis;
	}

	public double getShrinkMillis() {
		return shrinkMillis;
	}

	public void setShrinkMillis(double shrinkMillis) {
		this.shrinkMillis = shrinkMillis;
	}

	public boolean isEnableNodes() {
		return enableNodes;
	}

	public void setEnableNodes(boolean enableNodes) {
		this.enableNodes = enableNodes;
	}

	public boolean isDisableNodes() {
		return disableNodes;
	}

	public void setDisableNodes(boolean disableNodes) {
		this.disableNodes = disableNodes;
	}

	public boolean isRequestFocus() {
		return requestFocus;
	}

	public void setRequestFocus(boolean requestFocus) {
		this.requestFocus = requestFocus;
	}

	public Node getFocusNode() {
		return focusNode;
	}

	public void setFocusNode(Node focusNode) {
		this.focusNode = focusNode;
	}

	public List<EventHandler<ActionEvent>> getAppearFinishedHandlers() {
		return appearFinishedHandlers;
	}

	public List<EventHandler<ActionEvent>> getShrinkFinishedHandlers() {
		return shrinkFinishedHandlers;
	}

	public List<EventHandler<ActionEvent>> getDisappearFinishedHandlers() {
		return disappearFinishedHandlers;
	}

	public List<EventHandler<ActionEvent>> getGrowFinishedHandlers() {
		return growFinishedHandlers;
	}

	public List<Node> getAdditionalNodes() {
		return additionalNodes;
	}
}
