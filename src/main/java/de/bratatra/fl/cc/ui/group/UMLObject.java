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

public final class UMLObject extends UMLItem {

    /**
     * The label that shows the content.
     */
    private final ContentLabel contentLabel;
    /**
     * The handler that is triggered when an action is performed on the object.
     */
    private EventHandler<ActionEvent> actionEventHandler = null;

    /**
     * The group has a width and height. The title is the name of the object, and the content represents the value.
     *
     * @param title   The title of the object.
     * @param content The content, i.e. the value of the object.
     * @param width   The width of the group.
     * @param height  The height of the group.
     */
    public UMLObject(String title, String content, double width, double height) {
        // The rectangle and the box share the same width, so the centred labels line up over the
        // rectangle.
        final Rectangle rectangle = new Rectangle(width, height);
        final TextLabel titleLabel = new TextLabel(title);
        this.contentLabel = new ContentLabel(content);
        VBox vBox = new VBox();
        vBox.setPrefWidth(width);
        vBox.setAlignment(Pos.CENTER);
        vBox.getChildren().setAll(new Node[]{titleLabel, contentLabel});
        getChildren().setAll(new Node[]{rectangle, vBox});
        // The rectangle and both labels take this object's classes.
        copyStyleClassesTo(rectangle, titleLabel, contentLabel);
        // Lets a click over the labels reach the rectangle beneath.
        vBox.setMouseTransparent(true);
        setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // A click with no handler set is ignored.
                if (actionEventHandler != null) {
                    // The event source is this object, not the anonymous handler.
                    actionEventHandler.handle(new ActionEvent(UMLObject.this, null));
                }
            }
        });
    }

    /**
     * Set the content (i.e. the value) of the object.
     *
     * @param content The value string of the object.
     */
    public void setContent(String content) {
        contentLabel.setText(content);
    }

    /**
     * Sets the on action handler, which is triggered when this object is clicked on.
     *
     * @param value The action handler to be triggered.
     */
    public void setOnAction(EventHandler<ActionEvent> value) {
        actionEventHandler = value;
    }
}
