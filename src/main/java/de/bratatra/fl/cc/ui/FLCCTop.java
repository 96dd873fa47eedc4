/*
 * Title bar for the main window: a label with the given version appended takes all the width left
 * of a button that opens the process stage.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.ui.control.TitleLabel;
import de.bratatra.fl.cc.ui.process.ProcessStage;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.BorderPane;

final class FLCCTop extends BorderPane {

    FLCCTop(final String version) {
        final TitleLabel label = new TitleLabel();
        label.setText("Example Software FLCC v" + version);
        label.setTooltip(new Tooltip("\u00A9 Example Software"));
        label.setPrefWidth(Double.MAX_VALUE);
        setCenter(label);
        final ProcessStage processStage = Main.getProcessStage();
        final Button processesButton = new Button("processes...");
        processesButton.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                // Calling toFront after show raises a stage that is already open behind other
                // windows.
                processStage.show();
                processStage.toFront();
            }
        });
        setRight(processesButton);
        getStyleClass().add("flamtitle");
    }

}
