package de.bratatra.fl.cc.ui.group;

import de.bratatra.fl.cc.ui.Util;

import javafx.scene.Group;

public abstract class UMLItem extends Group {

    /**
     * Places the item by its left-top corner, in whole-number coordinates.
     */
    public final void setLeftTopAnchor(int x, int y) {
        Util.setNodeLeftTopAnchor(this, x, y);
    }
}
