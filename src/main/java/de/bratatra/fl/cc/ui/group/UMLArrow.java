/*
 * Draws an arrow as three lines: the shaft runs from start to end, and two head strokes run from
 * the given arrow points to the shaft's end point.
 */
package de.bratatra.fl.cc.ui.group;

import javafx.collections.ListChangeListener;
import javafx.scene.Node;
import javafx.scene.shape.Line;

public final class UMLArrow extends UMLItem {

    public UMLArrow(double startX, double startY, double endX, double endY, double arrowStartX, double arrowStartY, double arrowEndX, double arrowEndY) {
        final Line line = new Line(startX, startY, endX, endY);
        final Line leftLine = new Line(arrowStartX, arrowStartY, endX, endY);
        final Line rightLine = new Line(arrowEndX, arrowEndY, endX, endY);
        getChildren().setAll(new Node[]{line, leftLine, rightLine});
        // The Change itself isn't read. On each change, every current class not ending in
        // "-container" is added to all three lines, so the classes "flow" and "flow-container"
        // give each line "flow".
        getStyleClass().addListener(new ListChangeListener<String>() {
            @Override
            public void onChanged(Change<? extends String> c) {
                for (String style : getStyleClass()) {
                    if (!style.endsWith("-container")) {
                        line.getStyleClass().add(style);
                        leftLine.getStyleClass().add(style);
                        rightLine.getStyleClass().add(style);
                    }
                }
            }
        });
    }
}
