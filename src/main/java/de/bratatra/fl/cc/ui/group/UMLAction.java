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
        // Copies each class added to this group that does not end in "-container" onto the
        // rectangle and both labels, and takes each removed class off them again.
        getStyleClass().addListener(new ListChangeListener<String>() {
            @Override
            public void onChanged(Change<? extends String> c) {
                while (c.next()) {
                    for (String style : c.getRemoved()) {
                        rectangle.getStyleClass().remove(style);
                        titleLabel.getStyleClass().remove(style);
                        contentLabel.getStyleClass().remove(style);
                    }
                    for (String style : c.getAddedSubList()) {
                        if (!style.endsWith("-container")) {
                            rectangle.getStyleClass().add(style);
                            titleLabel.getStyleClass().add(style);
                            contentLabel.getStyleClass().add(style);
                        }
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
                    // The event source is the UMLAction, not the anonymous handler.
                    actionEventHandler.handle(new ActionEvent(UMLAction.this, null));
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
