package de.bratatra.fl.cc.ui.window;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

/**
 * creates a window with a yes/no question
 * <p>
 * This window is used to ask the user where to default action should be obeyed
 * finally we simply call "ask()" which shows the window and the call is not blocked!
 * You may provide optional an EventHandler for the "yes" or the "no" button.
 * To customize the appearance you might change the css (YesNoQuestion).
 *
 */
public final class YesNoQuestion extends DialogWindow {

    private final HBox content = new HBox();
    private final Button yesButton = new Button("Yes");
    private final Button noButton = new Button("No");

    private EventHandler<ActionEvent> yesEventHandler = null;
    private EventHandler<ActionEvent> noEventHandler = null;

    public YesNoQuestion(final ModalParent modalParent, String title) {
        // The title is set separately, after construction.
        super(modalParent);
        setId("YesNoQuestion");
        getStyleClass().add("dialog");
        setTitle(title);
        setContent(content);
        setBottomLeft(yesButton);
        setBottomRight(noButton);

        yesButton.setOnAction(
                new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent e) {
                        // The custom handler runs first, and the window closes either way.
                        if (yesEventHandler != null) {
                            yesEventHandler.handle(e);
                        }
                        closeWindow();
                    }
                }
        );

        noButton.setOnAction(
                new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent e) {
                        if (noEventHandler != null) {
                            noEventHandler.handle(e);
                        }
                        closeWindow();
                    }
                }
        );

        // NEGATIVE_INFINITY is Region.USE_PREF_SIZE, so the window never grows beyond its
        // preferred size.
        setMaxSize(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);

    }

    /**
     * Show the window.
     * This call will not block the calling thread.
     *
     * @param labels to display a multiline question
     */
    public void ask(Label... labels) {
        // setAll replaces the previous question, so one instance can be reused.
        content.getChildren().setAll(labels);
        openWindow();
        // Enter triggers Yes and Escape triggers No.
        yesButton.setDefaultButton(true);
        noButton.setCancelButton(true);
        setFocusNode(yesButton);
    }

    public void setOnYes(EventHandler<ActionEvent> eventHandler) {
        // The handler stays until it is replaced. Null removes it.
        yesEventHandler = eventHandler;
    }

    public void setOnNo(EventHandler<ActionEvent> eventHandler) {
        noEventHandler = eventHandler;
    }

    @Override
    public void setDefaults(boolean active) {
        yesButton.setDefaultButton(active);
        noButton.setCancelButton(active);
    }
}
