package de.bratatra.fl.cc.ui.window;

import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.ui.Util;
import de.bratatra.fl.cc.ui.region.ObjectButton;

import java.util.HashMap;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * encapsulates a window from which you can select an entry
 * <p>
 * The SelectWindow provides a simple to use window for selecting an item.<br>
 * As paramaters, you give a set of descriptions where the descriptions determine which items are presented.<br>
 * Optionally you pass an EditWindow, to create an edit button.<br>
 * <p>
 * Usually just one instance of SelectWindow is required per object type.
 * It can be reused as often as neccessary.
 *
 */
public abstract class SelectWindow extends DialogWindow implements DragListener {

    /**
     * contains the objects to be displayed
     */
    private final VBox content = new VBox();
    /**
     * cancel button
     */
    private final Button cancelButton = new Button("Cancel");
    /**
     * current row of object buttons
     */
    private HBox row;
    /**
     * number of object buttons in a row
     */
    private final int buttonsPerRow;
    /**
     * width of an button
     */
    private final int buttonPrefX;
    /**
     * height of an button
     */
    private final int buttonPrefY;
    /**
     * when the number of rows is variable, the button content
     * is embedded in a scrollpane
     */
    private final boolean scroll;
    /**
     * keeps track of the first added button,
     * which gets focus
     */
    private Button firstButton = null;
    /**
     * the descriptions whose order is changed via drag and drop
     */
    private final Descriptions descriptions;
    /**
     * buttons by description name and description names by button
     */
    private final HashMap<String, Node> nodes = new HashMap<>();
    private final HashMap<Node, String> selections = new HashMap<>();
    /**
     * used for tracking neccessary addition
     * of new row
     */
    private int buttonCount;
    /**
     * optional edit window
     */
    private EditWindow editWindow = null;

    /**
     * PROCESS gives plain select buttons. OBJECT gives ObjectButtons with delete, edit and drag
     * reordering.
     */
    private final SelectType selectType;

    /**
     * Used in the window title and passed to every ObjectButton.
     */
    private final String type;

    /*
     * for drag and drop:
     */
    private double oldMinX = 0;
    private double oldMinY = 0;
    /**
     * The button the dragged one would be placed before. Null means the end.
     */
    private ObjectButton moveNextButton = null;

    /**
     * Only affects PROCESS buttons, and only when set before loadDescriptions.
     */
    private boolean useTitle = false;

    /**
     * Descriptions are not loaded here. A descendant has to call loadDescriptions.
     */
    public SelectWindow(ModalParent modalParent, SelectType selectType, String type, Descriptions descriptions, int buttonsPerRow, int buttonPrefX, int buttonPrefY, boolean scroll, Button... buttons) {
        super(modalParent, "Select " + type + ":");

        this.descriptions = descriptions;

        this.selectType = selectType;
        this.type = type;

        setContent(content);

        this.buttonsPerRow = buttonsPerRow;
        this.buttonPrefX = buttonPrefX;
        this.buttonPrefY = buttonPrefY;
        this.scroll = scroll;
        setScroll(scroll);

        // This reads this.scroll, so scroll must be assigned before this call. The button sizes
        // and buttonsPerRow must be set before the addButton calls below.
        clearDescriptions();

        setBottomRight(cancelButton);

        // Extra buttons take grid cells before any description buttons and count toward
        // buttonsPerRow. The first one becomes the focus fallback.
        for (Button b : buttons) {
            addButton(b);
        }

        cancelButton.setTooltip(new Tooltip("close"));
        cancelButton.setOnAction(
                new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent e) {
                        closeWindow();
                        e.consume();
                    }
                }
        );

    }

    /**
     * Resets content to an optional top filler plus one empty row. This also drops extra buttons
     * and addToContent nodes.
     */
    public void clearDescriptions() {
        ObservableList<Node> nodes = content.getChildren();
        nodes.clear();
        //add scroll filler
        if (this.scroll) {
            nodes.add(Util.vSpace());
        }
        row = new HBox();
        nodes.add(row);

        buttonCount = 0;
    }

    /**
     * Appends one button per description, in position order, to the current rows. It does not
     * clear what is already shown.
     */
    public void loadDescriptions(Descriptions descriptions) {
        Description d[] = descriptions.getDescriptionsByPosition();
        for (Description description : d) {
            //create select button for description:
            final String name = description.getName();

            switch (selectType) {
                //create select button per description:
                case PROCESS: {
                    Button b = new Button((useTitle) ? description.getTitle() : name);
                    b.setTooltip(new Tooltip(description.getDescription()));
                    addButton(b);
                    // Both maps are keyed together. A duplicate name overwrites the earlier entry
                    // in nodes.
                    this.nodes.put(name, b);
                    this.selections.put(b, name);
                    b.setOnAction(
                            new EventHandler<ActionEvent>() {
                                @Override
                                public void handle(ActionEvent e) {
                                    Button b = (Button) e.getSource();
                                    // If setSelection returns false, the window stays open.
                                    if (setSelection(selections.get(b))) {
                                        closeWindow();
                                    }
                                }
                            }
                    );

                    break;
                }
                //create ObjectButton per description:
                case OBJECT: {
                    ObjectButton b = new ObjectButton(this, type, name, description.getDescription(), this);
                    b.setPrefSize(buttonPrefX, buttonPrefY);
                    // Goes through addNode, so firstButton is taken via Util.findFirstButton. A
                    // non-Button node is wrapped in a StackPane of the same size.
                    addNode(b);
                    this.nodes.put(name, b);
                    this.selections.put(b, name);
                    b.setOnAction(new EventHandler<ActionEvent>() {
                        @Override
                        public void handle(ActionEvent e) {
                            ObjectButton b = (ObjectButton) e.getSource();
                            if (setSelection(selections.get(b))) {
                                closeWindow();
                            }
                        }
                    });
                    b.setOnDelete(new EventHandler<ActionEvent>() {
                        @Override
                        public void handle(ActionEvent e) {
                            delete(name);
                        }
                    });
                    b.setOnEdit(new EventHandler<ActionEvent>() {
                        @Override
                        public void handle(ActionEvent e) {
                            // The edit action does nothing until an edit window is set.
                            if (editWindow != null) {
                                editWindow.ask(name);
                            }
                        }
                    });
                    break;
                }
            }
        }//for
        // This closing filler pairs with the one added in clearDescriptions.
        if (scroll) {
            this.content.getChildren().add(Util.vSpace());
        }
    }

    public SelectWindow(ModalParent modalParent, SelectType selectType, String type, Descriptions descriptions, int buttonsPerRow, int buttonPrefX, int buttonPrefY, Button... buttons) {
        this(modalParent, selectType, type, descriptions, buttonsPerRow, buttonPrefX, buttonPrefY, true, buttons);
    }

    public SelectWindow(ModalParent modalParent, SelectType selectType, String type, Descriptions descriptions, int buttonsPerRow, boolean scroll, Button... buttons) {
        // Default button size is 140x100.
        this(modalParent, selectType, type, descriptions, buttonsPerRow, 140, 100, scroll, buttons);
    }

    public SelectWindow(ModalParent modalParent, SelectType selectType, String type, Descriptions descriptions, int buttonPrefX, int buttonPrefY, boolean scroll, Button... buttons) {
        // Default is two buttons per row.
        this(modalParent, selectType, type, descriptions, 2, buttonPrefX, buttonPrefY, scroll, buttons);
    }

    public SelectWindow(ModalParent modalParent, SelectType selectType, String type, Descriptions descriptions, int buttonPrefX, int buttonPrefY, Button... buttons) {
        this(modalParent, selectType, type, descriptions, buttonPrefX, buttonPrefY, false, buttons);
    }

    public SelectWindow(ModalParent modalParent, SelectType selectType, String type, Descriptions descriptions, int buttonsPerRow, Button... buttons) {
        this(modalParent, selectType, type, descriptions, buttonsPerRow, false, buttons);
    }

    public SelectWindow(ModalParent modalParent, SelectType selectType, String type, Descriptions descriptions, boolean scroll, Button... buttons) {
        this(modalParent, selectType, type, descriptions, 2, scroll, buttons);
    }

    public SelectWindow(ModalParent modalParent, SelectType selectType, String type, Descriptions descriptions, Button... buttons) {
        this(modalParent, selectType, type, descriptions, false, buttons);
    }

    //----

    public SelectWindow(ModalParent modalParent, String type, Descriptions descriptions, int buttonsPerRow, int buttonPrefX, int buttonPrefY, Button... buttons) {
        // Unlike the chain through the SelectType constructors, this one defaults scroll to true.
        this(modalParent, SelectType.PROCESS, type, descriptions, buttonsPerRow, buttonPrefX, buttonPrefY, true, buttons);
    }

    public SelectWindow(ModalParent modalParent, String type, Descriptions descriptions, int buttonsPerRow, boolean scroll, Button... buttons) {
        this(modalParent, SelectType.PROCESS, type, descriptions, buttonsPerRow, 140, 100, scroll, buttons);
    }

    public SelectWindow(ModalParent modalParent, String type, Descriptions descriptions, int buttonPrefX, int buttonPrefY, boolean scroll, Button... buttons) {
        this(modalParent, SelectType.PROCESS, type, descriptions, 2, buttonPrefX, buttonPrefY, scroll, buttons);
    }

    public SelectWindow(ModalParent modalParent, String type, Descriptions descriptions, int buttonPrefX, int buttonPrefY, Button... buttons) {
        this(modalParent, type, descriptions, buttonPrefX, buttonPrefY, false, buttons);
    }

    public SelectWindow(ModalParent modalParent, String type, Descriptions descriptions, int buttonsPerRow, Button... buttons) {
        this(modalParent, type, descriptions, buttonsPerRow, false, buttons);
    }

    public SelectWindow(ModalParent modalParent, String type, Descriptions descriptions, boolean scroll, Button... buttons) {
        this(modalParent, type, descriptions, 2, scroll, buttons);
    }

    public SelectWindow(ModalParent modalParent, String type, Descriptions descriptions, Button... buttons) {
        this(modalParent, type, descriptions, false, buttons);
    }

    /**
     * set the optional edit button and window
     *
     * @param editWindow optional
     */
    public final void setEditWindow(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    /**
     * @return optional if set
     */
    public final EditWindow getEditWindow() {
        return editWindow;
    }

    /**
     * adds a custom button to the Select Window content
     */
    public final void addButton(Button b) {
        // Only the first added button is kept as the focus fallback for ask.
        if (firstButton == null) {
            firstButton = b;
        }
        add(b);
    }

    /**
     * adds custom node to the Select Window content
     *
     * @param n node
     */
    public final void addNode(Node n) {
        if (firstButton == null) {
            firstButton = Util.findFirstButton(n);
        }
        add(n);
    }

    /**
     * adds node to content
     * the following logic of this method is done:
     * 1) do we have to wrap the node in stackpane with node alignment left/top,
     *    because when the node is a button, we can set the prefSize, otherwise not!
     * 2) then: add to content/row
     *
     * @param n to add
     */
    private void add(Node n) {

        //can we prefSize it?
        if (n instanceof Button) {
            Button b = (Button) n;
            b.setPrefSize(buttonPrefX, buttonPrefY);
            //we add it directly to the row
        } else {
            //we need to add it to a StackPane, for alignment:
            StackPane sp = new StackPane();
            sp.setAlignment(Pos.TOP_LEFT);
            sp.setPrefSize(buttonPrefX, buttonPrefY);
            sp.getChildren().add(n);
            n = sp; //now we add it to the row:
        }

        //rows full?
        if (buttonCount == buttonsPerRow) {
            // add a new row:
            row = new HBox();
            // A new row starts once the current one holds buttonsPerRow buttons. With 2, five
            // buttons give rows of 2, 2 and 1. With 0, every button gets its own row after an
            // empty first one. With a negative value, all buttons stay in one row.
            content.getChildren().addAll(Util.vSpace(), row);
            buttonCount = 0;
        }
        //is this the very first button? I have to do this,
        //becaues otherwise if I set the Vbox alignment to CENTER
        //it looks like crap, the vspace-fillers wont work because
        //no preferred size set:
        if (this.scroll || buttonCount > 0) {
            // Without scroll, only buttons after the first in a row get a leading spacer. With
            // scroll, every button gets one.
            row.getChildren().add(Util.hSpace());
        }

        //now add the button to the row:
        row.getChildren().add(n);
        ++buttonCount;
    }

    //------------------------------------------------------------------------------------------------------------------
    // Abstract interface
    //------------------------------------------------------------------------------------------------------------------
    /**
     * call this from the discendant to open the window
     * finally call super().ask()
     * focus is on the node with the given name
     * it gets the focus
     *
     * @param name of the description
     */
    public void ask(String name) {
        // An unknown name falls back to firstButton. Focus is set before opening the window.
        setFocusNode(nodes.containsKey(name) ? nodes.get(name) : firstButton);
        openWindow();//now we may lose the focus
    }

    /**
     * implement this method to try to set the selection
     *
     * @param name of the selected object/entry
     *
     * @return true if the object has been correctly set
     * otherwise the window won't close
     */
    abstract public boolean setSelection(String name);

    @Override
    public void setDefaults(boolean active) {
        // When active, Escape triggers Cancel.
        cancelButton.setCancelButton(active);
    }

    //------------------------------------------------------------------------------------------------------------------
    // Question:
    //------------------------------------------------------------------------------------------------------------------
    /**
     * overwrite to ask.
     * default asks nothing and returns true
     *
     * @param name of object to delete
     * @return true if delete should be called
     */
    public boolean askDelete(String name) {
        return true;
    }

    /**
     * called only when askDelte returned true
     * default does nothing
     *
     * @param name of object to delete
     */
    public void delete(String name) {

    }

    //------------------------------------------------------------------------------------------------------------------
    // Swap Position via drag and drop:
    //------------------------------------------------------------------------------------------------------------------
    /**
     * we save youre position to check for drop
     *
     * @param node
     */
    @Override
    public final void startDrag(Node node) {
        if (node instanceof ObjectButton) {
            // Coordinates are taken relative to content, the same space doDrag uses for the other
            // buttons.
            Bounds b = Util.getNodeBoundsInParent(node, content);
            oldMinX = b.getMinX();
            oldMinY = b.getMinY();
        }
    }

    @Override
    public final void doDrag(Node node) {
        if (node instanceof ObjectButton) {
            // The drag moves the node by translation only, so its current position is the start
            // position plus the translate values.
            double minX = oldMinX + node.getTranslateX();
            double minY = oldMinY + node.getTranslateY();

            ObjectButton moveNextButton = null;
            double nextMinX = Double.MAX_VALUE;
            double nextMinY = Double.MAX_VALUE;
            // A candidate must either start at or below the dragged top edge, or reach down past
            // that edge and end right of the dragged left edge. Among candidates the topmost wins,
            // then the leftmost. For example, with 140x100 buttons at (0,0), (150,0) and (0,110),
            // dragging the first to (160,10) picks (150,0), since its top 0 is above 110.
            for (Node n : nodes.values()) {
                if (n instanceof ObjectButton && n != node) {// no source me!
                    Bounds bb = Util.getNodeBoundsInParent(n, content);
                    double otherMinX = bb.getMinX();
                    double otherMinY = bb.getMinY();

                    if ((otherMinY >= minY
                                    || (bb.getMaxY() >= minY && (bb.getMaxX() > minX)))
                            && ((otherMinY < nextMinY)
                                    || ((otherMinY == nextMinY) && (otherMinX < nextMinX)))) {
                        moveNextButton = (ObjectButton) n;
                        nextMinY = otherMinY;
                        nextMinX = otherMinX;
                    }
                }
            }
            // The highlight is touched only when the target changes, so at most one button is
            // marked at a time.
            if (this.moveNextButton != moveNextButton) {
                if (this.moveNextButton != null) {
                    this.moveNextButton.setMoveNext(false);
                }
                this.moveNextButton = moveNextButton;
                if (this.moveNextButton != null) {
                    this.moveNextButton.setMoveNext(true);
                }
            }
        }
    }

    @Override
    public final void stopDrag(Node node) {
        if (node instanceof ObjectButton) {
            String sourceName = selections.get(node);
            //first we check whether there is something to do:
            String nextName = "";
            if (moveNextButton != null) {
                nextName = selections.get(moveNextButton);
                moveNextButton.setMoveNext(false);
                moveNextButton = null;
            }

            // Nothing is reordered when nextName already equals getNextName(sourceName).
            if (!nextName.equals(descriptions.getNextName(sourceName))) {
                //reset the order of the descriptions:

                Description source = descriptions.get(sourceName);
                Description d[] = descriptions.getDescriptionsByPosition();

                //reset descriptin anchor positions:
                int position = 1;
                // Positions are renumbered from 1, with the source placed just before nextName.
                // With order A,B,C,D and A dropped before D, the result is B=1, C=2, A=3, D=4.
                descriptions.clear();
                for (Description target : d) {
                    if (target.getName().equals(nextName)) {
                        position = setPosition(source, position);
                    }
                    // Skips the source in its old slot, so it is numbered only once.
                    if (!target.equals(source)) {
                        position = setPosition(target, position);
                    }
                }
                if (nextName.isEmpty()) {
                    position = setPosition(source, position);
                }
                //reassamble!
                loadDescriptions(descriptions);
            }
        }
        // Translation is reset for every node, snapping the dragged node back into its layout
        // slot.
        node.setTranslateX(0);
        node.setTranslateY(0);
    }

    /**
     * Assigns the position, puts the description back, saves it, hands it to the hook and returns the next free
     * position.
     */
    private int setPosition(Description description, int position) {
        description.setPosition(position);
        descriptions.put(description);
        descriptions.savePosition(description);
        setPosition(description);
        ++position;
        return position;
    }

    /**
     * hook for descendants, default does nothing
     *
     * @param description to change the position
     */
    public void setPosition(Description description) {

    }

//------------------------------------------------------------------------------------------------------------------
    /*
     * add arbitrary content to the select window
     */
    public final void addToContent(Node... node) {
        // These nodes bypass the row grid. Buttons added later still fill the current row, which
        // sits above them.
        this.content.getChildren().addAll(node);
    }

    public void setUseTitle(boolean useTitle) {
        this.useTitle = useTitle;
    }
}
