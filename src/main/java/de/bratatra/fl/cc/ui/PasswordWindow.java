/*
 * Modal password dialog: the constructor builds the field and buttons, opens the window at once
 * and focuses the field. Both ok and cancel simply close the window.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.ui.region.FLPasswordField;
import de.bratatra.fl.cc.ui.window.DialogWindow;
import de.bratatra.fl.cc.ui.window.ModalParent;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

class PasswordWindow extends DialogWindow {

    private final Button okButton = new Button("ok");
    private final Button cancelButton = new Button("cancel");

    PasswordWindow(final ModalParent parent) {
        super(parent);
        setTitle("Enter password:");
        final FLPasswordField passwordField = new FLPasswordField("");
        setContent(passwordField);
        okButton.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                closeWindow();
            }
        });
        setBottomLeft(okButton);
        cancelButton.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                closeWindow();
            }
        });
        setBottomRight(cancelButton);
        // The window opens inside the constructor, so creating an instance is enough to show it.
        openWindow();
        passwordField.requestFocus();
    }

    @Override
    public void setDefaults(final boolean isDefault) {
        okButton.setDefaultButton(isDefault);
        cancelButton.setCancelButton(isDefault);
    }

}
