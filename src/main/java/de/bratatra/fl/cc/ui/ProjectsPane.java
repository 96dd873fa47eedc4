/*
 * Shows the project list: one ProjectNode per project description, in the order
 * getDescriptionsByPosition returns, stacked in an AnchorPane at 40-unit steps. The single
 * instance is built lazily through the holder class and needs FLCC's window. A context menu adds,
 * edits or deletes projects; edit and delete act on the selected row and are disabled without one.
 * Selecting a row shows its project in ProjectPane. Dropping a row dragged more than one row
 * height reorders all rows and rewrites every description's position. The bottom holds the
 * command-line button and, while the command line is open, a short-parameters toggle.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.project.Projects;
import de.bratatra.fl.cc.ui.control.ContentLabel;
import de.bratatra.fl.cc.ui.control.GrowShrinkHeightButton;
import de.bratatra.fl.cc.ui.control.TextLabel;
import de.bratatra.fl.cc.ui.window.DragListener;
import de.bratatra.fl.cc.ui.window.ModalParent;
import de.bratatra.fl.cc.ui.window.YesNoQuestion;

import java.util.Map;
import java.util.TreeMap;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public final class ProjectsPane extends BorderPane implements DragListener {

    /**
     * Read once when the class initialises, so it holds whatever Main returns at that moment;
     * stopDrag and setPosition clear and refill this same object.
     */
    private static final Descriptions projectDescriptions = Main.getProjectDescriptions();
    private final AnchorPane projects = new AnchorPane();
    private final MenuItem editMenuItem = new MenuItem("Edit project...");
    private final MenuItem deleteMenuItem = new MenuItem("Delete project...");
    private final YesNoQuestion yesNoQuestion;
    /**
     * Null means nothing is selected, and selectNode then keeps edit and delete disabled.
     */
    private ProjectNode selectedNode = null;
    /**
     * Top anchor for the next added row: reset to 0 before a rebuild and advanced by NODEHEIGHT
     * for each add.
     */
    private double y;
    /**
     * Serves both as the row spacing and as the drag distance that must be exceeded to reorder
     * rows.
     */
    private static final double NODEHEIGHT = 40.0d;
    private boolean shortParameters = false;

    public static ProjectsPane getInstance() {
        return ProjectsPaneHolder.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created on the first getInstance call, under the JVM's
     * class-initialisation locking.
     */
    private static class ProjectsPaneHolder {

        private static final ProjectsPane INSTANCE = new ProjectsPane();
    }

    private ProjectsPane() {
        loadProjects();
        // The FLCC instance from Main must be available here; its window becomes the modal parent
        // of the edit window and the delete question.
        final FLCC flcc = Main.getFlcc();
        final ModalParent parent = flcc.getWindow();
        final EditProjectWindow editProjectWindow = new EditProjectWindow(parent);
        yesNoQuestion = new YesNoQuestion(parent, "Confirm delete");
        final TextLabel topLabel = new TextLabel("Projects");
        topLabel.setFont(Font.font(Font.getDefault().getFamily(), FontWeight.BOLD, 14));
        setTop(topLabel);
        final ScrollPane scrollPane = new ScrollPane();
        scrollPane.setContent(projects);
        setCenter(scrollPane);
        final MenuItem addMenuItem = new MenuItem("Add project...");
        Util.setContextMenu(scrollPane,
                            addMenuItem,
                            new SeparatorMenuItem(),
                            editMenuItem,
                            deleteMenuItem);
        addMenuItem.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                // Add passes an empty name, while edit passes the selected row's project name.
                editProjectWindow.ask("");
            }
        });
        editMenuItem.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                // selectedNode is non-null here because the edit item is disabled whenever nothing
                // is selected.
                editProjectWindow.ask(selectedNode.getProject());
            }
        });
        deleteMenuItem.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                askDeleteProject();
            }
        });
        // Starts with no selection, so edit and delete begin disabled.
        selectNode(null);
        final VBox bottom = new VBox();
        final ToggleButton shortParametersButton = new ToggleButton("short parameters");
        shortParametersButton.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                // The pane keeps its own flag, flips it on each press and pushes it to
                // ProjectPane.
                shortParameters = !shortParameters;
                ProjectPane.getInstance().setShortParameters(shortParameters);
            }
        });
        shortParametersButton.setMaxWidth(Double.MAX_VALUE);
        final GrowShrinkHeightButton commandButton = new GrowShrinkHeightButton("show command line", "hide command line", flcc.getCommandArea(), 80, 500);
        // The short-parameters toggle is inserted above the command button once the command line
        // has finished growing. It is removed as soon as the command line starts shrinking, so it
        // only shows while the command line is open.
        commandButton.setGrowFinishedHandler(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                bottom.getChildren().add(0, shortParametersButton);
            }
        });
        commandButton.setShrinkStartHandler(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                bottom.getChildren().removeAll(shortParametersButton);
            }
        });
        commandButton.setMaxWidth(Double.MAX_VALUE);
        bottom.getChildren().addAll(commandButton);
        setBottom(bottom);
        yesNoQuestion.setOnYes(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent event) {
                // The name is read before selectNode(null) clears selectedNode. The project is
                // then deleted and dropped from Projects and from the descriptions, and the list
                // is rebuilt from what remains.
                final String name = selectedNode.getProject();
                Projects.getProject(name).delete();
                Projects.removeProject(name);
                projectDescriptions.remove(name);
                selectNode(null);
                loadProjects();
            }
        });
    }

    private void loadProjects() {
        // Resetting y and clearing the rows first makes the rebuild start again at the top.
        y = 0;
        projects.getChildren().clear();
        for (final Description description : projectDescriptions.getDescriptionsByPosition()) {
            add(new ProjectNode(this, description));
        }
    }

    private void askDeleteProject() {
        // Reached only from the delete item, which is disabled when there is no selection.
        yesNoQuestion.ask(new TextLabel("Do you want to delete project"),
                          new ContentLabel(selectedNode.getProject()),
                          new TextLabel("?"));
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
    }

    void add(final ProjectNode projectNode,
             final boolean select) {
        // Each row is anchored at the current y, then y moves on. For example, the third row added
        // after a reset sits at 80 and leaves y at 120.
        projects.getChildren().add(projectNode);
        Util.setNodeLeftTopAnchor(projectNode, 0, y);
        y += NODEHEIGHT;
        if (select) {
            selectNode(projectNode);
        }
    }

    void add(final ProjectNode projectNode) {
        add(projectNode, false);
    }

    void put(final Description description) {
        // Updates the selected row in place, then selects it again so the project pane reloads it.
        // Without a selection, this only keeps edit and delete disabled.
        if (selectedNode != null) {
            selectedNode.setDescription(description);
        }
        selectNode(selectedNode);
    }

    void selectNode(final ProjectNode projectNode) {
        // The old row is deselected first so that only one row carries the selection style.
        // Selecting a row also loads its project from Projects into the project pane.
        if (selectedNode != null) {
            selectedNode.setSelected(false);
        }
        if (projectNode == null) {
            editMenuItem.setDisable(true);
            deleteMenuItem.setDisable(true);
            selectedNode = null;
        } else {
            projectNode.setSelected(true);
            editMenuItem.setDisable(false);
            deleteMenuItem.setDisable(false);
            selectedNode = projectNode;
            Main.getProjectPane().setProject(Projects.getProject(projectNode.getProject()));
        }
    }

    void selectPreviousNode(final ProjectNode projectNode) {
        ProjectNode pn = null;
        double maxY = -1d;
        // Picks the row with the greatest top that is still above this one. Example: with rows at
        // 0, 40 and 80 and the current row at 80, the row at 40 is picked. From the top row
        // nothing matches and the selection stays.
        final double minY = projectNode.getBoundsInParent().getMinY();
        for (final Node child : projects.getChildrenUnmodifiable()) {
            final double y = child.getBoundsInParent().getMinY();
            if ((y < minY) && (y > maxY)) {
                pn = (ProjectNode) child;
                maxY = y;
            }
        }
        if (pn != null) {
            selectNode(pn);
        }
    }

    void selectNextNode(final ProjectNode projectNode) {
        ProjectNode pn = null;
        double minY = Double.MAX_VALUE;
        // Mirror of selectPreviousNode: picks the row with the smallest top below this one. From
        // the last row, nothing changes.
        final double maxY = projectNode.getBoundsInParent().getMinY();
        for (final Node child : projects.getChildrenUnmodifiable()) {
            final double y = child.getBoundsInParent().getMinY();
            if ((y > maxY) && (y < minY)) {
                pn = (ProjectNode) child;
                minY = y;
            }
        }
        if (pn != null) {
            selectNode(pn);
        }
    }

    @Override
    public void startDrag(final Node node) {
    }

    @Override
    public void doDrag(final Node node) {
    }

    /**
     * A drag of at most 40 in either direction only snaps back. A longer drag re-lays all rows and
     * renumbers positions from 1. The dragged row goes before the first other row whose own top is
     * at or beyond its dropped top. Example: rows at 0, 40, 80, 120; dragging the top row by +90
     * gives newY 90. It goes before the row at 120, so the rows refill 0, 40, 80, 120 with the
     * dragged row third at 80.
     */
    @Override
    public void stopDrag(final Node node) {
        final ProjectNode projectNode = (ProjectNode) node;
        final double translateY = node.getTranslateY();
        if ((translateY < -NODEHEIGHT)
                || (translateY > NODEHEIGHT)) {
            // Holds the other rows keyed by top anchor; the TreeMap iterates them from top to
            // bottom.
            final TreeMap<Double, ProjectNode> projectTreeMap = new TreeMap<>();
            projectTreeMap.clear();
            for (final Node n : projects.getChildrenUnmodifiable()) {
                final ProjectNode pn = (ProjectNode) n;
                if (!pn.equals(projectNode)) {
                    projectTreeMap.put(AnchorPane.getTopAnchor(pn), pn);
                }
            }
            // The dropped position of the dragged row, in the same coordinates as the anchors.
            final double newY = AnchorPane.getTopAnchor(projectNode) + translateY;
            y = 0;
            projects.getChildren().clear();
            boolean added = false;
            int pos = 1;
            projectDescriptions.clear();
            for (final Map.Entry<Double, ProjectNode> entry : projectTreeMap.entrySet()) {
                final ProjectNode pn = entry.getValue();
                // added makes the dragged row go in at most once, ahead of the first row at or
                // below its dropped top.
                if (!added
                        && (newY <= entry.getKey())) {
                    add(projectNode);
                    setPosition(projectNode.getDescription(), pos);
                    pos++;
                    added = true;
                }
                add(pn);
                setPosition(pn.getDescription(), pos);
                pos++;
            }
            // The row was dropped below every other row, so it goes last.
            if (!added) {
                add(projectNode);
                setPosition(projectNode.getDescription(), pos);
            }
        }
        // The drag offset is cleared in both cases, so the row sits exactly at its top anchor.
        projectNode.setTranslateY(0d);
        // Selecting the dragged row also shows its project in the project pane.
        projectNode.select();
    }

    /**
     * stopDrag clears the descriptions first; each is put back after its position is saved. A
     * loaded project gets the same position.
     */
    private void setPosition(final Description description,
                             final int pos) {
        final String name = description.getName();
        description.setPosition(pos);
        projectDescriptions.savePosition(description);
        projectDescriptions.put(description);
        if (Projects.isProjectLoaded(name)) {
            Projects.getProject(name).setPosition(pos);
        }
    }
}
