/*
 * Starts the JavaFX application. A start stage shows progress while Main loads on a background
 * Task; then the main window is built on the FX thread and replaces the start stage. start stores
 * the instance in a static field before anything else, so getInstance works during loading. While
 * loading, Main reports through the MessageReceiver methods, which queue text and progress onto
 * the FX thread for the start stage. Closing the main stage depends on the process stage's
 * askClose, and stop shuts Main down.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.property.FLProperties;
import de.bratatra.fl.cc.ui.control.CommandArea;
import de.bratatra.fl.cc.ui.process.ProcessStage;
import de.bratatra.fl.cc.ui.start.StartStage;
import de.bratatra.fl.cc.ui.window.FLCCWindow;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.ConditionalFeature;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.EventHandler;
import javafx.scene.DepthTest;
import javafx.scene.Node;
import javafx.scene.PerspectiveCamera;
import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public final class FLCC extends Application implements MessageReceiver {

    /**
     * Created together with the instance, so getWindow returns the same object before and after
     * start wraps it in the scene. ProjectsPane uses it as its modal parent.
     */
    private final FLCCWindow window = new FLCCWindow(null);
    /**
     * Starts empty and is filled and collapsed in start; ProjectsPane's command-line button grows
     * and shrinks it.
     */
    private final CommandArea commandArea = new CommandArea("");
    private Stage stage;
    private StartStage startStage;
    /**
     * Null until start runs, and set on the FX thread before the loading thread starts.
     */
    private static FLCC flcc;

    CommandArea getCommandArea() {
        return commandArea;
    }

    public static FLCC getInstance() {
        return flcc;
    }

    public Stage getStage() {
        return stage;
    }

    public FLCCWindow getWindow() {
        return window;
    }

    @Override
    public void start(final Stage stage) {
        // Set before the Task starts, so the receiver handed to Main on the loading thread is not
        // null.
        flcc = this;
        this.stage = stage;
        final String stylesheet = FLCC.class.getResource("FLCC.css").toExternalForm();
        Main.setStylesheet(stylesheet);
        startStage = new StartStage();
        startStage.getStylesheets().add(stylesheet);
        startStage.show();
        // call runs on this plain thread, not on the FX thread, so every UI change inside it is
        // wrapped in Platform.runLater.
        new Thread(new Task<Void>() {

            @Override
            protected Void call() throws Exception {
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        startStage.setText("load data");
                    }
                });
                // Registered before startMain, so messages sent while loading reach the start
                // stage.
                Main.setMessageReceiver(flcc);
                Main.startMain(getParameters().getRaw());
                // Queued only after startMain has returned, so the panes taken from Main below are
                // fetched after loading.
                Platform.runLater(new Runnable() {

                    @Override
                    public void run() {
                        startStage.setText("paint UI");
                        stage.setTitle("FLCC");
                        window.setDragable(false);
                        final BorderPane root = new BorderPane();
                        window.setDepthTest(DepthTest.DISABLE);
                        window.setRoot(root);
                        // One check decides both the Scene's depth-buffer flag and whether a
                        // PerspectiveCamera is set.
                        final boolean is3dSupported = Platform.isSupported(ConditionalFeature.SCENE3D);
                        final Scene scene = new Scene(window, 1024, 768, is3dSupported);
                        if (is3dSupported) {
                            scene.setCamera(new PerspectiveCamera());
                        }
                        scene.getStylesheets().add(stylesheet);
                        root.setTop(new FLCCTop("0.1"));
                        final SplitPane splitPane = new SplitPane();
                        GridPane.setConstraints(splitPane, 0, 1);
                        splitPane.getItems().setAll(Main.getProjectsPane(), Main.getProjectPane());
                        // Gives the projects list a quarter of the width.
                        splitPane.setDividerPosition(0, 0.25d);
                        root.setCenter(splitPane);
                        commandArea.setCommand(FLProperties.getProperty("FLAMCommand").getValue() + " ");
                        // A preferred height of zero keeps the command line collapsed until it is
                        // grown.
                        commandArea.setPrefHeight(0);
                        root.setBottom(commandArea);
                        stage.setScene(scene);
                        // If askClose agrees, the process stage is hidden and the close goes
                        // ahead; otherwise consuming the event keeps the main stage open.
                        stage.setOnCloseRequest(new EventHandler<WindowEvent>() {

                            @Override
                            public void handle(final WindowEvent event) {
                                final ProcessStage processStage = Main.getProcessStage();
                                if (processStage.askClose()) {
                                    if (processStage.isShowing()) {
                                        processStage.hide();
                                    }
                                } else {
                                    event.consume();
                                }
                            }
                        });
                        stage.show();
                        // The start stage closes only after the main stage is showing.
                        startStage.close();
                    }
                });
                return null;
            }

            /**
             * Runs on the FX thread when loading threw: the start stage stays and shows the error.
             */
            @Override
            protected void failed() {
                startStage.setText(getException().toString());
                Logger.getLogger(FLCC.class.getName()).log(Level.SEVERE, null, getException());
            }
        }).start();
    }

    @Override
    public void stop() throws Exception {
        // Main is stopped before the superclass. A RuntimeException from super.stop is only
        // logged, while anything thrown by stopMain propagates.
        Main.stopMain();
        try {
            super.stop();
        } catch (final RuntimeException exception) {
            Logger.getLogger(FLCC.class.getName()).log(Level.SEVERE, null, exception);
        }
    }

    @Override
    public void sendMessage(final String message) {
        // May be called from the loading thread; the update is queued to the FX thread.
        Platform.runLater(new Runnable() {

            @Override
            public void run() {
                startStage.setText(message);
            }
        });
    }

    @Override
    public void sendProgress(final double progress) {
        Platform.runLater(new Runnable() {

            @Override
            public void run() {
                startStage.setProgress(progress);
            }
        });
    }
}
