/*
 * Runs an external command in its own window and shows the command's error output as it arrives.
 * start launches the process and hands it to a RunMessenger thread, which calls back addText,
 * setFinished or setDestroyed on the JavaFX thread. These callbacks append lines to the VBox and
 * to textBuilder, which the clipboard button copies. The running flag is the shared state: it
 * drives switchControls, getProgress and whether hide may close the window, and each change is
 * reported through Main.refreshProcess. setCommand must be called before start, or start does
 * nothing.
 */
package de.bratatra.fl.cc.ui.process;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.process.FLProcess;
import de.bratatra.fl.cc.ui.Util;
import de.bratatra.fl.cc.ui.text.ProcessText;
import de.bratatra.fl.cc.ui.window.DialogWindow;

import java.io.IOException;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class FLAMProcess
implements FLProcess, RunMessageReceiver
{
    /**
     * Live child list of the VBox inside the scroll pane; each output line becomes one Text node
     * here.
     */
    private final ObservableList<Node> children;
    
    private final ScrollPane scrollPane = new ScrollPane();
    
    private final ProgressIndicator progressIndicator = new ProgressIndicator();
    private final Button stopButton = new Button("stop");
    private final Button startButton = new Button("start");
    private final Button clipboardButton = new Button("-> clipboard");
    private final Text clipboardText = new Text("copied to clipboard");
    private final Button closeButton = new Button("close");
    
    /**
     * setDefaults toggles whether the close button fires on Escape; the stage below turns it on
     * when brought to front and off when hidden, so the cancel key belongs only to the visible
     * window.
     */
    private final DialogWindow window = new DialogWindow() {
        @Override
        public void setDefaults(boolean isDefault)
        {
            closeButton.setCancelButton(isDefault);
        }
    };
    
    private final Stage stage = new Stage() {
        @Override
        public void toFront()
        {
            super.toFront();
            window.setDefaults(true);
        }
        @Override
        public void hide()
        {
            window.setDefaults(false);
            super.hide();
        }
    };
    
    /**
     * Set by setCommand; while null, start does nothing.
     */
    private String[] command = null;
    private Process process = null;
    /**
     * Plain copy of every output line, each followed by a newline; it is replaced on each start,
     * so the clipboard receives only the latest run.
     */
    private StringBuilder textBuilder = null;
    /**
     * True from a successful start until the exit is reported or kill is called; while true, hide
     * refuses to close the window.
     */
    private boolean running = false;
    
    public FLAMProcess()
    {
        VBox vBox = new VBox();
        this.children = vBox.getChildren();
        this.scrollPane.setContent(new Group(vBox));
        this.window.setDragable(false);
        this.window.setContent(this.scrollPane);
        HBox hBox = new HBox();
        // Nothing runs yet, so only stop starts disabled; switchControls takes over after the
        // first start.
        this.stopButton.setDisable(true);
        this.stopButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent)
            {
                kill();
            }
        });
        this.startButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent)
            {
                start();
            }
        });
        this.clipboardButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent)
            {
                ClipboardContent content = new ClipboardContent();
                content.putString(textBuilder.toString());
                Clipboard.getSystemClipboard().setContent(content);
                clipboardText.setVisible(true);
                Util.disappearNode(clipboardText, 2000);
            }
        });
        hBox.getChildren().setAll(
            this.progressIndicator, Util.hSpace(),
            this.stopButton, Util.hSpace(),
            this.startButton, Util.hSpace(),
            this.clipboardButton
        );
        this.window.setBottomLeft(hBox);
        this.clipboardText.setVisible(false);
        VBox bottomTop = new VBox();
        bottomTop.getChildren().setAll(
            Util.vSpace(), this.clipboardText, Util.vSpace()
        );
        this.window.setBottomTop(bottomTop);
        this.closeButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent)
            {
                hide();
            }
        });
        this.window.setBottomRight(this.closeButton);
        final Scene scene = new Scene(this.window, 1024, 768);
        scene.getStylesheets().add(Main.getStylesheet());
        this.stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent windowEvent)
            {
                hide();
                // Consuming the close request keeps the window open so that hide decides: during a
                // run the window stays, otherwise it hides and the process is removed through
                // Main.removeProcess.
                windowEvent.consume();
            }
        });
        this.stage.setScene(scene);
    }
    
    @Override
    public void show()
    {
        this.stage.show();
        // A minimized window is restored before toFront, whose override also makes the close
        // button the cancel button.
        this.stage.setIconified(false);
        this.stage.toFront();
    }
    
    @Override
    public void hide()
    {
        // While running nothing happens, so a live process keeps its window; kill clears the flag
        // first, after which this succeeds.
        if (!this.running){
            this.stage.hide();
            Main.removeProcess(this);
        }
    }
    
    @Override
    public void setTitle(String title)
    {
        this.window.setTitle(title);
        refresh();
    }
    
    @Override
    public void setCommand(String[] command)
    {
        this.command = command;
    }
    
    @Override
    public void start()
    {
        if (command != null){
            try {
                // A rerun clears the previous output and scrolls back to the top; on the first run
                // the list is empty and this is skipped.
                if (!this.children.isEmpty()){
                    this.children.clear();
                    this.scrollPane.setVvalue(0);
                }
                add(new Text("starting..."));
                this.textBuilder = new StringBuilder();
                // If the process cannot be started, its error ends the run as an exit does, and
                // running stays false.
                this.process = new ProcessBuilder(this.command).start();
                // When start runs on the JavaFX thread, as the button handlers do, the messenger's
                // callbacks are queued with runLater and cannot run before this method returns, so
                // setting running after starting the thread is not overtaken by an early exit.
                new RunMessenger(this.process, this).start();
                this.running = true;
                // A progress of -1 makes the indicator indeterminate for the length of the run.
                this.progressIndicator.setProgress(-1);
                switchControls();
                refresh();
            } catch (IOException ex){
                setFinished(ex.getMessage());
            }
        }
    }
    
    @Override
    public void kill()
    {
        // running is cleared before destroy so hide works right away; the controls switch back
        // only when RunMessenger later reports the exit.
        this.running = false;
        if (this.process != null){
            this.process.destroy();
        }
    }
    
    @Override
    public String getTitleText()
    {
        return this.window.getTitle();
    }
    
    @Override
    public boolean isRunning()
    {
        return this.running;
    }
    
    @Override
    public double getProgress()
    {
        // Returns -1 (indeterminate) while running, 1 after an exit value of 0, and 0 otherwise,
        // which includes before any start and after a non-zero exit such as a kill.
        if (this.running){
            return -1;
        } else if (this.process != null && this.process.exitValue() == 0){
            return 1;
        }
        return 0;
    }
    
    private void add(Text text)
    {
        this.children.add(text);
    }
    
    @Override
    public void addText(String text)
    {
        // Lines "a" and "b" thus copy to the clipboard as "a\nb\n".
        this.textBuilder.append(text).append("\n");
        add(new ProcessText(text));
    }
    
    @Override
    public void setFinished()
    {
        setFinished("...finished");
    }
    
    @Override
    public void setDestroyed(int exitValue)
    {
        // For example, an exit value of 2 adds the line "...cancelled (2)".
        setFinished("...cancelled (" + exitValue + ")");
    }
    
    /**
     * Common end of a run, also called directly when the process could not start, with the
     * IOException message as the text.
     */
    private void setFinished(String text)
    {
        add(new Text(text));
        // The scroll to the bottom is deferred with runLater so it happens after the current
        // handling that added the final line.
        Platform.runLater(new Runnable() {
            @Override
            public void run()
            {
                scrollPane.setVvalue(scrollPane.getVmax());
            }
        });
        // The indicator shows complete whatever the exit value; only getProgress, which the
        // process list reads, tells success from failure.
        this.progressIndicator.setProgress(1);
        this.running = false;
        switchControls();
        refresh();
    }
    
    /**
     * Notifies Main that title, progress or running state may have changed.
     */
    private void refresh()
    {
        Main.refreshProcess(this);
    }
    
    /**
     * While running only stop is usable; otherwise start, clipboard and close are enabled and stop
     * is disabled.
     */
    private void switchControls()
    {
        if (this.running){
            Util.enableNode(this.stopButton);
            Util.disableNode(
                this.startButton, this.clipboardButton,
                this.closeButton
            );
        } else {
            Util.enableNode(
                this.startButton, this.clipboardButton,
                this.closeButton
            );
            Util.disableNode(this.stopButton);
        }
    }
}
