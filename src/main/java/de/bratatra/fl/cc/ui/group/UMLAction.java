/*
 * Draws a rectangle of the given width and height with a centred column holding a title label and
 * a content label over it. A click anywhere on the group becomes an ActionEvent for one settable
 * handler. Style classes added to or removed from the group after construction are mirrored onto
 * the rectangle and both labels.
 */
package de.bratatra.fl.cc.ui.group;

import de.bratatra.fl.cc.ui.control.ContentLabel;
import de.bratatra.fl.cc.ui.control.TextLabel;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;

public final class UMLAction extends UMLItem {

    private final ContentLabel contentLabel;
    private EventHandler<ActionEvent> actionEventHandler = null;

    public UMLAction(String title, String content, double width, double height) {
        final Rectangle rectangle = new Rectangle(width, height);
        final TextLabel titleLabel = new TextLabel(title);
        this.contentLabel = new ContentLabel(content);
        VBox vBox = new VBox();
        vBox.setPrefWidth(width);
        vBox.setAlignment(Pos.CENTER);
        vBox.getChildren().setAll(new Node[]{titleLabel, contentLabel});
        getChildren().setAll(new Node[]{rectangle, vBox});
        // The rectangle and both labels take this group's classes.
        copyStyleClassesTo(rectangle, titleLabel, contentLabel);
        // The labels are skipped by picking, so a click over them lands on the rectangle beneath
        // and bubbles up to this group's handler.
        vBox.setMouseTransparent(true);
        setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if (actionEventHandler != null) {
                    // The event source is the UMLAction, not the anonymous handler.
                    actionEventHandler.handle(new ActionEvent(UMLAction.this, null));
                }
            }
        });
    }

    public void setContent(String s) {
        contentLabel.setText(s);
    }

    /**
     * Replaces any earlier handler, and passing null makes clicks do nothing.
     */
    public void setOnAction(EventHandler<ActionEvent> value) {
        actionEventHandler = value;
    }
}
