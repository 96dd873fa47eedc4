package de.bratatra.fl.cc.ui.group;

import javafx.collections.ListChangeListener;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

public final class UMLStop extends UMLItem {

    public UMLStop(String text, double outerRadius, double innerRadius) {
        // The outer circle gets no style classes, so it keeps this white fill.
        final Circle outerCircle = new Circle(outerRadius, Color.WHITE);
        final Circle innerCircle = new Circle(outerRadius, outerRadius, innerRadius);
        final Label label = new Label(text);
        StackPane stackPane = new StackPane();
        stackPane.getChildren().setAll(new Node[]{outerCircle, innerCircle, label});
        getChildren().setAll(new Node[]{stackPane});
        getStyleClass().addListener(new ListChangeListener<String>() {
            @Override
            public void onChanged(Change<? extends String> c) {
                // Only the inner circle and the label receive copied classes, and lose removed
                // ones. The stop has no click handling.
                while (c.next()) {
                    for (String style : c.getRemoved()) {
                        innerCircle.getStyleClass().remove(style);
                        label.getStyleClass().remove(style);
                    }
                    for (String style : c.getAddedSubList()) {
                        if (!style.endsWith("-container")) {
                            innerCircle.getStyleClass().add(style);
                            label.getStyleClass().add(style);
                        }
                    }
                }
            }
        });
    }
}
