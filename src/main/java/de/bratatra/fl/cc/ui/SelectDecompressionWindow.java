/*
 * Modal window that gives the base window no descriptions and instead shows a choice box filled
 * with every ShowType value. ask preloads the box with the project's current show setting before
 * the base window opens. The Save handler hands the box value to the project pane and closes the
 * window.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.project.ShowType;
import de.bratatra.fl.cc.ui.control.FLChoiceBox;
import de.bratatra.fl.cc.ui.window.ModalParent;
import de.bratatra.fl.cc.ui.window.SelectWindow;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

/*

CuFiVe Central
select decompression window

 */

final class SelectDecompressionWindow extends SelectWindow {
    
    private final ProjectPane projectPane;
    
    private final FLChoiceBox<ShowType> showBox = new FLChoiceBox<>();
    
    private final Button saveButton = new Button("Save");
    
    SelectDecompressionWindow(ModalParent parent, ProjectPane projectPane) {
        super(parent, "decompression", null);
        this.projectPane = projectPane;
        
        showBox.setConverter(Main.getShowConverter());
        showBox.getItems().setAll(ShowType.values());
        addToContent(showBox);
        
        setBottomLeft(saveButton);
        
        saveButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                projectPane.setDecompression(showBox.getValue());
                closeWindow();
            }
        });
    }
    
    @Override
    public void ask(String key) {
        showBox.setValue(projectPane.getProject().getShow());
        super.ask(key);
    }
    
    @Override
    public boolean setSelection(String key) {
        // Ignores the key and returns false, so the setting reaches the project pane only through
        // the Save handler.
        return false;
    }
    
    @Override
    public void setDefaults(boolean commit) {
        // Save becomes the default button, reacting to Enter, only while commit is true; the base
        // class then handles commit too.
        saveButton.setDefaultButton(commit);
        super.setDefaults(commit);
    }
    
}
