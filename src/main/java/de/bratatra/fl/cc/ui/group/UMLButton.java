/*
 * Draws a circle of the given radius with a text label stacked over its centre, and turns clicks
 * on the group into an ActionEvent for one settable handler.
 */
package de.bratatra.fl.cc.ui.group;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Circle;

public final class UMLButton extends UMLItem {

    private EventHandler<ActionEvent> actionEventHandler = null;

    public UMLButton(String text, double radius) {
        final Circle circle = new Circle(radius);
        final Label label = new Label(text);
        StackPane stackPane = new StackPane();
        stackPane.getChildren().setAll(new Node[]{circle, label});
        getChildren().setAll(new Node[]{stackPane});
        // The circle and the label take this group's classes, not the stack pane.
        copyStyleClassesTo(circle, label);
        // The label is skipped by picking, so a click on the text reaches the circle and bubbles
        // up to this group's handler.
        label.setMouseTransparent(true);
        setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if (actionEventHandler != null) {
                    // The event source is the button, not the anonymous handler.
                    actionEventHandler.handle(new ActionEvent(UMLButton.this, null));
                }
            }
        });
    }

    /**
     * Replaces any earlier handler, and passing null makes clicks do nothing.
     */
    public void setOnAction(EventHandler<ActionEvent> value) {
        actionEventHandler = value;
    }
}
