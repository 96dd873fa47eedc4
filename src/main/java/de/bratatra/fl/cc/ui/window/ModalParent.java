/*
 * Host that shows a ModalChild modally over its own content and hides it again, with handlers for
 * when showing or hiding is finished.
 */
package de.bratatra.fl.cc.ui.window;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;

public interface ModalParent {

	public void showModalMessage(ModalChild message, Node focusNode, EventHandler<ActionEvent> ... finishedHandlers);

	public void hideModalMessage(EventHandler<ActionEvent> ... finishedHandlers);

}
