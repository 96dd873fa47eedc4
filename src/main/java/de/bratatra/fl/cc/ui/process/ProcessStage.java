/*
 * Keeps a single, lazily created window that lists tracked processes as ProcessNode rows.
 * addProcess and refreshProcess both find a process's row by identity, add one if none exists, and
 * then refresh it; removeProcess drops the row. askClose is the exit check. With nothing running
 * it hides every listed process and returns true. Otherwise it shows this window, asks whether to
 * kill everything and exit, and returns false so the caller does not close yet.
 */
package de.bratatra.fl.cc.ui.process;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.process.FLProcess;
import de.bratatra.fl.cc.process.FLProcessContainer;
import de.bratatra.fl.cc.ui.window.DialogWindow;
import de.bratatra.fl.cc.ui.window.YesNoQuestion;

import java.util.ArrayList;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public final class ProcessStage
extends Stage
implements FLProcessContainer
{
    /**
     * INSTANCE is created only when getInstance first touches this holder, and JVM class
     * initialization runs that exactly once.
     */
    private static final class ProcessStageHolder
    {
        private static final ProcessStage INSTANCE = new ProcessStage();
    }
    
    /**
     * Rows of the list; only addProcess adds to it, so every child is a ProcessNode, which
     * askClose relies on when it casts.
     */
    private final ObservableList<Node> children;
    /**
     * Kept so stylesheets can still be added after construction through addStylesheet.
     */
    private final ObservableList<String> stylesheets;
    
    private final DialogWindow window;
    
    final Button closeButton = new Button("close");
    
    private ProcessStage()
    {
        VBox vBox = new VBox();
        this.children = vBox.getChildren();
        ScrollPane scrollPane = new ScrollPane();
        scrollPane.setContent(vBox);
        // The close button is the Escape button only while this window is in front, switched by
        // the toFront and hide overrides below.
        this.window = new DialogWindow() {
            @Override
            public void setDefaults(boolean isDefault)
            {
                closeButton.setCancelButton(isDefault);
            }
        };
        this.window.setDragable(false);
        this.window.setTitle("processes");
        this.window.setContent(scrollPane);
        this.closeButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent)
            {
                close();
            }
        });
        this.window.setBottomRight(this.closeButton);
        final Scene scene = new Scene(this.window, 640, 408);
        this.stylesheets = scene.getStylesheets();
        setScene(scene);
    }
    
    public void addStylesheet(String stylesheet)
    {
        this.stylesheets.add(stylesheet);
    }
    
    public boolean askClose()
    {
        ArrayList<FLProcess> toClose =
            new ArrayList<>(this.children.size());
        for (Node node : this.children){
            FLProcess process = ((ProcessNode)node).getProcess();
            // Stops at the first running process: the question is shown once and false is returned
            // at once, so no process has been hidden yet.
            if (process.isRunning()){
                show();
                toFront();
                YesNoQuestion question =
                    new YesNoQuestion(this.window, "exit");
                question.setOnYes(new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent actionEvent)
                    {
                        // The list is rebuilt when Yes is pressed, so it reflects the rows as they
                        // are then, not as they were when the question opened.
                        ArrayList<FLProcess> toClose =
                            new ArrayList<>(children.size());
                        for (Node node : children){
                            if (node instanceof ProcessNode){
                                FLProcess process =
                                    ((ProcessNode)node).getProcess();
                                toClose.add(process);
                            }
                        }
                        for (FLProcess process : toClose){
                            if (process.isRunning()){
                                // Killing first matters for FLAMProcess, whose hide is ignored
                                // while running; kill clears that flag so the hide below takes
                                // effect.
                                process.kill();
                            }
                            process.hide();
                        }
                        close();
                        Main.getFlcc().getStage().close();
                    }
                });
                question.ask(new Label(
                    "Kill all running processes and exit program?"
                ));
                return false;
            }
            toClose.add(process);
        }
        // Hiding happens only after the loop over children; for FLAMProcess, hide calls
        // Main.removeProcess while the list is not being iterated.
        for (FLProcess process : toClose){
            process.hide();
        }
        return true;
    }
    
    @Override
    public void toFront()
    {
        super.toFront();
        // Restores the window if minimized before handing the close button the Escape key.
        setIconified(false);
        this.window.setDefaults(true);
    }
    
    @Override
    public void hide()
    {
        this.window.setDefaults(false);
        super.hide();
    }
    
    /**
     * Returns the row whose process is the same object, or null when the process is not listed.
     */
    private ProcessNode findNode(FLProcess process)
    {
        for (Node node : this.children){
            if (node instanceof ProcessNode){
                ProcessNode processNode = ((ProcessNode)node);
                if (processNode.getProcess() == process){
                    return processNode;
                }
            }
        }
        return null;
    }
    
    @Override
    public void addProcess(FLProcess process)
    {
        // Calling this again for a listed process only refreshes its row, so no process gets two
        // rows.
        ProcessNode node = findNode(process);
        if (node == null){
            node = new ProcessNode(process);
            this.children.add(node);
        }
        node.refresh();
    }
    
    @Override
    public void removeProcess(FLProcess process)
    {
        // For an unlisted process findNode gives null, nothing matches, and the list is left
        // unchanged.
        this.children.remove(findNode(process));
    }
    
    @Override
    public void refreshProcess(FLProcess process)
    {
        // A refresh for a process not yet listed therefore adds a row for it.
        addProcess(process);
    }
    
    public static ProcessStage getInstance()
    {
        return ProcessStageHolder.INSTANCE;
    }
}
