/*
 * Builds a drag handle: a styled rectangle that keeps the pane's size, a move icon above it and an
 * unseen label on top that carries the tooltip. The pane, the node to drag and the listener are
 * passed to Util.makeDragable.
 */
package de.bratatra.fl.cc.ui.region;

import de.bratatra.fl.cc.ui.Util;
import de.bratatra.fl.cc.ui.window.DragListener;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Rectangle;

public final class Mover extends StackPane {
	private final Label label = new Label();

	public Mover(Node dragNode, DragListener dragListener) {
		getStyleClass().add("flammover");
		Rectangle background = new Rectangle();
		background.getStyleClass().add("flammover");
		// A new pane has no size before layout, so this starts at zero; the listeners below keep
		// it matched.
		background.setWidth(getWidth());
		background.setHeight(getHeight());

		heightProperty().addListener(new ChangeListener<Number>() {

			@Override
			public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
				background.setHeight(newValue.doubleValue());
			}
		});

		widthProperty().addListener(new ChangeListener<Number>() {

			@Override
			public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
				background.setWidth(newValue.doubleValue());
			}
		});

		// Opacity zero hides the label while it still holds the tooltip set in setTooltip.
		label.setOpacity(0);
		// Children stack bottom to top. move.png must sit beside this class, or getResource
		// returns null and construction fails.
		getChildren().setAll(background, new ImageView(new Image(getClass().getResource("move.png").toExternalForm())), label);
		Util.makeDragable(this, dragNode, dragListener);
	}

	/**
	 * Sets a {@link Tooltip} for the {@link Label}.
	 * @param tooltip
	 */
	public void setTooltip(Tooltip tooltip) {
		label.setTooltip(tooltip);
	}
}
