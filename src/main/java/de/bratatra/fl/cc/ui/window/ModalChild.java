/*
 * Window that a ModalParent can show, focus, give a root and open or close.
 */
package de.bratatra.fl.cc.ui.window;

import javafx.scene.Node;

public interface ModalChild {

	public Node getWindow();

	public Node getFocusNode();

	public void setRoot(Node root);

	public void openWindow();

	public void closeWindow();

}
