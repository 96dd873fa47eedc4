/*
 * Callbacks for the start, each step and end of dragging a node.
 */
package de.bratatra.fl.cc.ui.window;

import javafx.scene.Node;

public interface DragListener {
	public void startDrag(Node node);
	public void doDrag(Node node);
	public void stopDrag(Node node);
}
