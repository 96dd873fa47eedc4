package de.bratatra.fl.cc.ui.group;

import de.bratatra.fl.cc.ui.control.ContentLabel;
import de.bratatra.fl.cc.ui.control.TextLabel;

import javafx.collections.ListChangeListener;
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
        // Copies each class of this group that does not end in "-container" onto the rectangle and
        // both labels. Every change re-adds all matching classes, so a child may hold a class
        // several times, and removed classes stay on the children.
        getStyleClass().addListener(new ListChangeListener<String>() {
            @Override
            public void onChanged(Change<? extends String> c) {
                for (String style : getStyleClass()) {
                    if (!style.endsWith("-container")) {
                        rectangle.getStyleClass().add(style);
                        titleLabel.getStyleClass().add(style);
                        contentLabel.getStyleClass().add(style);
                    }
                }
            }
        });
        // Lets clicks over the labels fall through to the rectangle.
        vBox.setMouseTransparent(true);
        setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if (actionEventHandler != null) {
                    // Here this is the anonymous handler, so the event source is not the
                    // UMLAction.
                    actionEventHandler.handle(new ActionEvent(this, null));
                }
            }
        });
    }

    public void setContent(String s) {
        contentLabel.setText(s);
    }

    public void setOnAction(EventHandler<ActionEvent> value) {
        actionEventHandler = value;
    }
}
