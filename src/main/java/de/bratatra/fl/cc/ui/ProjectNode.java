/*
 * One row of the projects list: a selectable label with a project description's name and its text
 * as tooltip, above a separator. Selection shows through the flamselected style class on the
 * label. Every selection change, including up and down key navigation, goes through the owning
 * ProjectsPane, which also acts as drag listener for vertical dragging.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.ui.control.SelectableLabel;
import de.bratatra.fl.cc.ui.window.DragListener;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.control.Separator;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;

final class ProjectNode extends VBox {

    private Description description;
    private final SelectableLabel label = new SelectableLabel();
    /**
     * Cached from the label, so the selection style applies to the label rather than to this box.
     */
    private final ObservableList<String> styleClass = label.getStyleClass();
    private boolean selected = false;
    private ProjectsPane projectsPane;

    boolean isSelected() {
        return selected;
    }

    void setSelected(final boolean selected) {
        if (selected) {
            styleClass.add("flamselected");
        } else {
            styleClass.remove("flamselected");
        }
        this.selected = selected;
        // Taking focus lets this row receive the key releases used for up and down navigation.
        requestFocus();
    }

    ProjectNode(final ProjectsPane projectsPane, final Description description) {
        this.projectsPane = projectsPane;
        Util.makeDragableY(this, (DragListener) projectsPane);
        setDescription(description);
        getChildren().setAll(label,
                             new Separator());
        setOnKeyReleased(new EventHandler<KeyEvent>() {

            @Override
            public void handle(final KeyEvent event) {
                // Only UP and DOWN are handled; other keys are ignored.
                switch (event.getCode()) {
                    case UP:
                        selectPrevious();
                        break;
                    case DOWN:
                        selectNext();
                        break;
                }
            }
        });
    }

    public void setDescription(final Description description) {
        this.description = description;
        label.setText(description.getName());
        label.setTooltip(new Tooltip(description.getDescription()));
    }

    Description getDescription() {
        return description;
    }

    /**
     * The description's name is the key ProjectsPane uses for Projects lookups.
     */
    String getProject() {
        return description.getName();
    }

    void select() {
        projectsPane.selectNode(this);
    }

    private void selectPrevious() {
        projectsPane.selectPreviousNode(this);
    }

    private void selectNext() {
        projectsPane.selectNextNode(this);
    }
}
