/*
 * Modal window that lists decryption descriptions and, depending on the chosen key, reveals either
 * a password pane or a key management pane. ask resets both panes and opens the one the current
 * key needs. setSelection pushes each newly picked key to the project pane and swaps panes,
 * letting a shrinking pane finish before the other grows. The current key, the project and two
 * visibility flags are shared by the Save handler and the show and hide helpers.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.action.decryption.Decryption;
import de.bratatra.fl.cc.action.decryption.Decryptions;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.project.PasswordCode;
import de.bratatra.fl.cc.project.Project;
import de.bratatra.fl.cc.ui.control.FLChoiceBox;
import de.bratatra.fl.cc.ui.group.GrowShrinkPane;
import de.bratatra.fl.cc.ui.region.FLPasswordField;
import de.bratatra.fl.cc.ui.window.ModalParent;
import de.bratatra.fl.cc.ui.window.SelectWindow;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/*

CuFiVe Central
select decryption window

 */

final class SelectDecryptionWindow extends SelectWindow {
    
    private static final Descriptions decryptionDescriptions = Main.getDecryptionDescriptions();
    
    private final ProjectPane projectPane;
    
    /**
     * Forwards focus requests to the password field, so focusing the box from showPasswordField
     * lands in the text input.
     */
    private final VBox passwordBox = new VBox() {
        @Override
        public void requestFocus() {
            passwordField.requestFocus();
        }
    };
    private final FLPasswordField passwordField = new FLPasswordField();
    private final GrowShrinkPane passwordPane = new GrowShrinkPane(passwordBox, 120);
    
    /**
     * Focus requests on this box go to the library field, the first of the three key management
     * inputs.
     */
    private final VBox keyManagementBox = new VBox() {
        @Override
        public void requestFocus() {
            keyManagementLibraryField.requestFocus();
        }
    };
    private final TextField keyManagementLibraryField = new TextField();
    private final TextField keyManagementProcedureField = new TextField();
    private final TextField keyManagementParametersField = new TextField();
    private final GrowShrinkPane keyManagementPane = new GrowShrinkPane(keyManagementBox, 180);
    
    private final ToggleButton mayBeShown = new ToggleButton("May be shown");
    private final FLChoiceBox<PasswordCode> passwordCode = new FLChoiceBox<>();
    private final Button saveButton = new Button("Save");
    /**
     * Current decryption key, set by ask and setSelection and read by the Save handler and
     * switchPasswordField.
     */
    private String decryptionKey = "";
    /**
     * Say whether each pane is grown. The show and hide helpers read them to pick grow or a focus
     * move, and shrink or hide, so callers change a flag only after calling the helper.
     */
    private boolean passwordFieldVisible = true;
    private boolean keyManagementFieldVisible = false;
    
    /**
     * Taken from the project pane in ask; switchShowPassword and showKeyManagementField read it,
     * so ask must run before any pane is shown.
     */
    private Project project;
    
    SelectDecryptionWindow(ModalParent parent, ProjectPane projectPane) {
        super(parent, "decryption", decryptionDescriptions, 3, new Button[0]);
        setUseTitle(true);
        
        passwordPane.setEnableNodes(true);
        passwordCode.setConverter(Main.getPasswordCodeConverter());
        passwordCode.getItems().setAll(PasswordCode.values());
        passwordCode.getSelectionModel().selectFirst();
        HBox passwordBottom = new HBox();
        passwordBottom.getChildren().setAll(new Node[]{mayBeShown, Util.hSpace(), passwordCode});
        passwordBox.setPrefWidth(440);
        passwordBox.getChildren().setAll(new Node[]{Util.vSpace(), passwordField, Util.vSpace(), passwordBottom});
        
        keyManagementPane.setEnableNodes(true);
        keyManagementLibraryField.setPromptText("key management library");
        keyManagementProcedureField.setPromptText("key management procedure");
        keyManagementParametersField.setPromptText("key management parameters");
        keyManagementBox.setPrefWidth(440);
        keyManagementBox.getChildren().setAll(new Node[]{Util.vSpace(), keyManagementLibraryField, Util.vSpace(), keyManagementProcedureField, Util.vSpace(), keyManagementParametersField});
        
        addToContent(passwordPane, keyManagementPane);
        setBottomLeft(saveButton);
        
        this.projectPane = projectPane;
        // Double.NEGATIVE_INFINITY is JavaFX's USE_PREF_SIZE, so the maximum size is capped at the
        // preferred size.
        setMaxSize(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
        loadDescriptions(decryptionDescriptions);
        
        // The new-password button selects "May be shown" and makes that toggle and the field's
        // show button appear, both of which switchShowPassword hides when the password may not be
        // shown.
        passwordField.setNewPasswordButtonOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                mayBeShown.setSelected(true);
                Util.appearNodes(250, new Node[]{mayBeShown, passwordField.getShowButton()});
            }
        });
        
        // Sends the three key management texts when the current decryption uses key management,
        // and otherwise the password with its code and show flag.
        saveButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                Decryption decryption = Decryptions.getDecryption(decryptionKey);
                if (decryption.isKeyManagement()) {
                    projectPane.setDecryption(decryptionKey, keyManagementLibraryField.getText(), keyManagementProcedureField.getText(), keyManagementParametersField.getText());
                } else {
                    projectPane.setDecryption(decryptionKey, passwordField.getText(), passwordCode.getValue(), mayBeShown.isSelected());
                }
                closeWindow();
            }
        });
    }
    
    @Override
    public void ask(String key) {
        this.decryptionKey = key;
        project = projectPane.getProject();
        // Clearing each flag before its hide call makes the helpers use hide instead of shrink.
        // switchPasswordField then opens the pane the current key needs without taking focus.
        passwordFieldVisible = false;
        hidePasswordField();
        keyManagementFieldVisible = false;
        hideKeyManagementField();
        switchPasswordField(false);
        passwordField.setShowText(false);
        // Each opening masks the password text and restores the project's password code.
        passwordCode.setValue(project.getPasswordCode());
        
        super.ask(key);
    }
    
    @Override
    public boolean setSelection(String key) {
        // The key reaches the project pane at once. The method returns false while a password or
        // key management pane is opened and true for a key that needs neither.
        this.decryptionKey = key;
        projectPane.setDecryption(key);
        return !switchPasswordField(true);
    }
    
    // returns true if the selected decryption needs a password or key management input
    private boolean switchPasswordField(final boolean requestFocus) {
        Decryption decryption = Decryptions.getDecryption(decryptionKey);
        if (decryption.isDecrypt()) {
            if (decryption.isKeyManagement()) {
                // A grown password pane must finish shrinking before key management grows, so the
                // disappear-finished list is cleared to keep only this switch. Example: password
                // shown, key management key picked, so shrink starts, the flag goes false, and on
                // completion the key management pane grows and its flag becomes true.
                if (passwordFieldVisible) {
                    List<EventHandler<ActionEvent>> disappearFinishedHandlers = passwordPane.getDisappearFinishedHandlers();
                    disappearFinishedHandlers.clear();
                    disappearFinishedHandlers.add(new EventHandler<ActionEvent>() {
                        @Override
                        public void handle(ActionEvent event) {
                            showKeyManagementField(requestFocus);
                            keyManagementFieldVisible = true;
                        }
                    });
                    hidePasswordField();
                    passwordFieldVisible = false;
                } else {
                    // With the password pane not grown, the switch is immediate: hide it, then
                    // grow the key management pane.
                    hidePasswordField();
                    passwordFieldVisible = false;
                    showKeyManagementField(requestFocus);
                    keyManagementFieldVisible = true;
                }
                return true;
            } else {
                // Mirror case: the key management pane shrinks first, and the handler refills the
                // password state from the project's show flag before the password pane grows.
                if (keyManagementFieldVisible) {
                    List<EventHandler<ActionEvent>> disappearFinishedHandlers = keyManagementPane.getDisappearFinishedHandlers();
                    disappearFinishedHandlers.clear();
                    disappearFinishedHandlers.add(new EventHandler<ActionEvent>() {
                        @Override
                        public void handle(ActionEvent event) {
                            switchShowPassword(project.isShowPassword());
                            showPasswordField(requestFocus);
                            // Set after showPasswordField, which must still read false so that it
                            // grows the pane rather than only moving focus.
                            passwordFieldVisible = true;
                        }
                    });
                    hideKeyManagementField();
                    keyManagementFieldVisible = false;
                } else {
                    hideKeyManagementField();
                    keyManagementFieldVisible = false;
                    switchShowPassword(project.isShowPassword());
                    showPasswordField(requestFocus);
                    passwordFieldVisible = true;
                }
                return true;
            }
        } else {
            // A key that does not decrypt hides both panes and returns false.
            hidePasswordField();
            passwordFieldVisible = false;
            hideKeyManagementField();
            keyManagementFieldVisible = false;
        }
        return false;
    }
    
    private void switchShowPassword(boolean showPassword) {
        // The show-text control, "May be shown" and the new-password button follow the project's
        // show flag. The stored password is prefilled only when it may be shown; otherwise the
        // field starts empty and the new-password button is offered.
        passwordField.setShowTextVisible(showPassword);
        if (showPassword) {
            passwordField.setText(project.getPassword());
        } else {
            passwordField.setText("");
        }
        mayBeShown.setVisible(showPassword);
        mayBeShown.setSelected(showPassword);
        passwordField.setNewPasswordButtonVisible(!showPassword);
    }
    
    private void showPasswordField(boolean requestFocus) {
        // If the pane is already grown, only focus moves, and the box forwards it to the field.
        // Otherwise requestFocus is handed to the pane before it grows.
        if (passwordFieldVisible) {
            passwordBox.requestFocus();
        } else {
            passwordPane.setRequestFocus(requestFocus);
            passwordPane.grow();
        }
    }
    
    private void hidePasswordField() {
        if (passwordFieldVisible) {
            passwordPane.shrink();
        } else {
            passwordPane.hide();
        }
    }
    
    private void showKeyManagementField(boolean requestFocus) {
        // The three fields are refilled from the project on every call, so switching away and back
        // discards unsaved edits.
        keyManagementLibraryField.setText(project.getKeyManagementLibrary());
        keyManagementProcedureField.setText(project.getKeyManagementProcedure());
        keyManagementParametersField.setText(project.getKeyManagementParameters());
        if (keyManagementFieldVisible) {
            keyManagementBox.requestFocus();
        } else {
            keyManagementPane.setRequestFocus(requestFocus);
            keyManagementPane.grow();
        }
    }
    
    private void hideKeyManagementField() {
        // Shrink applies only to a grown pane, which is why switchPasswordField calls this before
        // clearing the flag.
        if (keyManagementFieldVisible) {
            keyManagementPane.shrink();
        } else {
            keyManagementPane.hide();
        }
    }
    
    @Override
    public void setDefaults(boolean commit) {
        // Enter triggers Save only while commit is true.
        saveButton.setDefaultButton(commit);
        super.setDefaults(commit);
    }
    
}
