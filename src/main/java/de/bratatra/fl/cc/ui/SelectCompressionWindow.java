/*
 * Lets the user pick the compression for ProjectPane's current project and set its record and
 * buffer sizes, secure info, priority and show type. ask loads every control from that project
 * before opening. setSelection applies a compression at once and fades the buffer field and the
 * secure-info toggle in or out, according to what that compression supports. Save parses both
 * sizes, using defaults on bad input, sends everything with the chosen name to
 * ProjectPane.setCompression and closes.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.action.compression.Compression;
import de.bratatra.fl.cc.action.compression.Compressions;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.project.Priority;
import de.bratatra.fl.cc.project.Project;
import de.bratatra.fl.cc.project.ShowType;
import de.bratatra.fl.cc.ui.control.FLChoiceBox;
import de.bratatra.fl.cc.ui.window.ModalParent;
import de.bratatra.fl.cc.ui.window.SelectWindow;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;

final class SelectCompressionWindow extends SelectWindow {

    /**
     * Read once at class initialisation and passed to both the superclass and loadDescriptions.
     */
    private static final Descriptions compressionDescriptions = Main.getCompressionDescriptions();
    private final ProjectPane projectPane;
    private final TextField maxRecordsField = new TextField();
    private final TextField maxBufferField = new TextField();
    private final ToggleButton secureInfoButton = new ToggleButton("secure info");
    private final FLChoiceBox<Priority> priorityBox = new FLChoiceBox<>();
    private final FLChoiceBox<ShowType> showBox = new FLChoiceBox<>();
    private final Button saveButton = new Button("Save");
    /**
     * The compression chosen last, through ask or setSelection; Save sends it to the project pane.
     * Starts empty.
     */
    private String name = "";

    @Override
    public double getBaselineOffset() {
        return super.getBaselineOffset();
    }

    SelectCompressionWindow(final ModalParent parent,
                            final ProjectPane projectPane) {
        super(parent, "compression", compressionDescriptions, 3);
        setUseTitle(true);
        this.projectPane = projectPane;
        loadDescriptions(compressionDescriptions);
        maxRecordsField.setPromptText("record buffer size");
        maxRecordsField.setTooltip(new Tooltip("record buffer size"));
        maxRecordsField.setPrefColumnCount(4);
        maxBufferField.setPromptText("buffer size");
        maxBufferField.setTooltip(new Tooltip("buffer size"));
        maxBufferField.setPrefColumnCount(7);
        final HBox hBox = new HBox();
        hBox.getChildren().setAll(maxRecordsField,
                                  Util.hSpace(),
                                  maxBufferField);
        secureInfoButton.setTooltip(new Tooltip("generate secure information"));
        priorityBox.setConverter(Main.getPriorityConverter());
        // Priority offers every value, while the show choices depend on the project and are filled
        // in ask.
        priorityBox.getItems().setAll(Priority.values());
        priorityBox.setTooltip(new Tooltip("priority"));
        final HBox box = new HBox();
        box.getChildren().setAll(secureInfoButton,
                                 Util.hSpace(),
                                 priorityBox);
        showBox.setConverter(Main.getShowConverter());
        addToContent(Util.vSpace(),
                     hBox,
                     Util.vSpace(),
                     box,
                     Util.vSpace(),
                     showBox);
        setBottomLeft(saveButton);
        saveButton.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                int maxRecords;
                try {
                    // Empty or non-numeric text, or a number beyond int range, makes parseInt
                    // throw, and the value falls back to 32. Negative numbers pass through
                    // unchanged.
                    maxRecords = Integer.parseInt(maxRecordsField.getText());
                } catch (final NumberFormatException exception) {
                    maxRecords = 32;
                }
                int maxBuffer;
                try {
                    // The buffer size has the same fallback, to 4095. A field hidden by
                    // setSelection keeps the text that ask put there, so that value is still sent.
                    maxBuffer = Integer.parseInt(maxBufferField.getText());
                } catch (final NumberFormatException exception) {
                    maxBuffer = 4095;
                }
                projectPane.setCompression(name,
                                           maxRecords,
                                           maxBuffer,
                                           priorityBox.getValue(),
                                           secureInfoButton.isSelected(),
                                           showBox.getValue());
                closeWindow();
            }
        });
    }

    @Override
    public void ask(final String name) {
        // Stored so that Save uses this name if no other compression is picked.
        this.name = name;
        final Project project = projectPane.getProject();
        maxRecordsField.setText(String.valueOf(project.getMaxRecords()));
        maxBufferField.setText(String.valueOf(project.getMaxBuffer()));
        priorityBox.setValue(project.getPriority());
        secureInfoButton.setSelected(project.isSecureInfo());
        // The show choices are recomputed from the project's function each time, and they are
        // replaced before the current show is set as the value.
        showBox.getItems().setAll(ShowType.values(project.getFunction()));
        showBox.setValue(project.getShow());
        // The buffer field and secure info show at once as the project's compression allows; a
        // fade out of setSelection leaves them transparent and disabled.
        final Compression compression = project.getCompression();
        Util.setNodeOpacity(1.0, maxBufferField, secureInfoButton);
        maxBufferField.setVisible(compression.isCanMaxBuffer());
        maxBufferField.setDisable(!compression.isCanMaxBuffer());
        secureInfoButton.setVisible(compression.isCanSecureInfo());
        secureInfoButton.setDisable(!compression.isCanSecureInfo());
        // The superclass ask runs last, once every field holds the project's values.
        super.ask(name);
    }

    @Override
    public boolean setSelection(final String name) {
        this.name = name;
        // The one-argument setCompression applies the pick to the project pane at once, before
        // Save is pressed.
        projectPane.setCompression(name);
        final Compression compression = Compressions.getCompression(name);
        // Each control is animated only when its visibility must change, so moving between
        // compressions with the same abilities leaves it alone. Example: if the buffer field is
        // visible and the new compression also allows a max buffer, nothing runs.
        if (compression.isCanMaxBuffer()) {
            if (!maxBufferField.isVisible()) {
                Util.appearNode(maxBufferField,
                                250,
                                true,
                                true);
            }
        } else if (maxBufferField.isVisible()) {
            Util.disappearNode(maxBufferField,
                               250,
                               true);
        }
        if (compression.isCanSecureInfo()) {
            if (!secureInfoButton.isVisible()) {
                Util.appearNode(secureInfoButton,
                                250,
                                true,
                                true);
            }
        } else if (secureInfoButton.isVisible()) {
            Util.disappearNode(secureInfoButton,
                               250,
                               true);
        }
        return false;
    }

    @Override
    public void setDefaults(final boolean isDefault) {
        // Enter fires Save while isDefault is true; the superclass then applies the same flag.
        saveButton.setDefaultButton(isDefault);
        super.setDefaults(isDefault);
    }
}
