package de.bratatra.fl.cc.ui.group;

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
        // Only the inner circle and the label take copied classes. The stop has no click handling.
        copyStyleClassesTo(innerCircle, label);
    }
}
