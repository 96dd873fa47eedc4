package de.bratatra.fl.cc.ui.group;

import de.bratatra.fl.cc.ui.Util;

import javafx.collections.ListChangeListener;
import javafx.scene.Group;
import javafx.scene.Node;

public abstract class UMLItem extends Group {

    /**
     * Places the item by its left-top corner, in whole-number coordinates.
     */
    public final void setLeftTopAnchor(int x, int y) {
        Util.setNodeLeftTopAnchor(this, x, y);
    }

    /**
     * Copies each class added to this item that does not end in "-container" onto the given
     * nodes, and takes each removed class off them again.
     */
    final void copyStyleClassesTo(final Node... nodes) {
        getStyleClass().addListener(new ListChangeListener<String>() {
            @Override
            public void onChanged(Change<? extends String> c) {
                while (c.next()) {
                    for (Node node : nodes) {
                        for (String style : c.getRemoved()) {
                            node.getStyleClass().remove(style);
                        }
                        for (String style : c.getAddedSubList()) {
                            if (!style.endsWith("-container")) {
                                node.getStyleClass().add(style);
                            }
                        }
                    }
                }
            }
        });
    }
}
