/*
 * Builds one row of the process list for a single FLProcess: a progress indicator, the process
 * title, and show, kill, start and close buttons that call the matching FLProcess methods. The row
 * keeps no state of its own. refresh re-reads title, progress and running state from the process,
 * and must be called after each change for the row to match it.
 */
package de.bratatra.fl.cc.ui.process;

import de.bratatra.fl.cc.process.FLProcess;
import de.bratatra.fl.cc.ui.Util;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ProcessNode
extends VBox
{
    private final Text text = new Text();
    private final ProgressIndicator progressIndicator =
        new ProgressIndicator();
    private final Button killButton = new Button("kill");
    private final Button startButton = new Button("start");
    private final Button closeButton = new Button("close");
    /**
     * The process this row stands for; ProcessStage finds rows by comparing this reference with
     * ==.
     */
    private final FLProcess process;
    
    public ProcessNode(final FLProcess process)
    {
        this.process = process;
        HBox hBox = new HBox();
        this.progressIndicator.setPrefSize(50, 50);
        Button showButton = new Button("show");
        showButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent)
            {
                process.show();
            }
        });
        this.killButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent)
            {
                process.kill();
            }
        });
        this.startButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent)
            {
                process.start();
            }
        });
        this.closeButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent)
            {
                process.hide();
            }
        });
        hBox.getChildren().setAll(
            this.progressIndicator, Util.hSpace(),
            this.text, Util.hSpace(),
            showButton, Util.hSpace(),
            this.killButton, Util.hSpace(),
            this.startButton, Util.hSpace(),
            this.closeButton
        );
        // The leading vertical spacer sets this row apart from the one above it in the list.
        getChildren().setAll(Util.vSpace(), hBox);
    }
    
    public FLProcess getProcess()
    {
        return this.process;
    }
    
    /**
     * For FLAMProcess, getProgress gives -1 while running, which the indicator shows as a spinner,
     * and 1 or 0 once it has stopped.
     */
    public void refresh()
    {
        this.text.setText(this.process.getTitleText());
        this.progressIndicator.setProgress(this.process.getProgress());
        switchControls();
    }
    
    /**
     * Kill is enabled only while the process runs, start and close only while it does not,
     * matching the controls in FLAMProcess's own window.
     */
    private void switchControls()
    {
        if (this.process.isRunning()){
            Util.enableNode(this.killButton);
            Util.disableNode(
                this.startButton, this.closeButton
            );
        } else {
            Util.enableNode(
                this.startButton, this.closeButton
            );
            Util.disableNode(this.killButton);
        }
    }
}
