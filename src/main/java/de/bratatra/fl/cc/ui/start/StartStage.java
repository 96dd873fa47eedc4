/*
 * Shows an undecorated start window with a faint progress indicator stacked over a logo and a
 * status text below. Callers update it through setText and setProgress and add CSS through
 * getStylesheets.
 */
package de.bratatra.fl.cc.ui.start;

import de.bratatra.fl.cc.ui.text.ErrorText;

import javafx.collections.ObservableList;
import javafx.scene.Scene;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public final class StartStage extends Stage {
	private final ErrorText text = new ErrorText("starting");
	/**
	 * A negative progress makes the indicator indeterminate until setProgress gives a value.
	 */
	private final ProgressIndicator progressIndicator = new ProgressIndicator(-1);
	private final StackPane stackPane = new StackPane();
	private final Scene scene;

	public StartStage() {
		super(StageStyle.UNDECORATED);
		VBox vBox = new VBox();
		// Kept at a quarter opacity so the logo beneath stays visible.
		progressIndicator.setOpacity(.25);
		stackPane.getChildren().setAll(new ImageView(new Image(getClass().getResourceAsStream("LimesLogo512x340.png"))),
				progressIndicator);
		vBox.getChildren().setAll(stackPane, text);
		scene = new Scene(vBox, 512, 370);
		setScene(scene);
	}

	/**
	 * Gives all StyleSheets of this {@link Scene}.
	 */
	public ObservableList<String> getStylesheets() {
		// Returns the scene's live list, so stylesheets added here apply at once.
		return scene.getStylesheets();
	}

	/**
	 * Sets the text.
	 *
	 * @param text
	 */
	public void setText(String text) {
		this.text.setText(text);
	}

	/**
	 * Sets the progress.
	 *
	 * @param progress
	 */
	public void setProgress(double progress) {
		// Values from 0 to 1 show a fraction; a negative value returns to indeterminate.
		progressIndicator.setProgress(progress);
	}
}
