/*
 * Modal selection window that lists the conversion descriptions and passes the chosen key straight
 * to the project pane.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.ui.window.ModalParent;
import de.bratatra.fl.cc.ui.window.SelectWindow;

import javafx.scene.control.Button;

/*

CuFiVe Central
select conversion algorithm window

 */

final class SelectConversionWindow extends SelectWindow {
    
    private static final Descriptions conversionDescriptions = Main.getConversionDescriptions();
    
    private final ProjectPane projectPane;
    
    SelectConversionWindow(ModalParent parent, ProjectPane projectPane) {
        super(parent, "conversion", conversionDescriptions, 5, true, new Button[0]);
        setUseTitle(true);
        this.projectPane = projectPane;
        setPrefSize(900, 700);
        loadDescriptions(conversionDescriptions);
    }
    
    @Override
    public boolean setSelection(String key) {
        projectPane.setConversion(key);
        // Always returns true. The decryption and encryption windows, by contrast, return false
        // while an extra input pane is shown.
        return true;
    }
    
}
