/*
 * Wraps a ChoiceBox so that each change of the selected item is passed to one FLEvent callback;
 * both constructors call initialize to install the listener.
 */
package de.bratatra.fl.cc.ui.control;

import de.bratatra.fl.cc.ui.event.FLEvent;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;

public class FLChoiceBox<T> extends ChoiceBox<T>{
	private FLEvent<T> event = null;
	
	public FLChoiceBox() {
		super();
		initialize();
	}

	public FLChoiceBox(ObservableList<T> items) {
		super(items);
		initialize();
	}
	
    /**
     * Replaces any earlier callback; the listener reads this field at each change, so it may be
     * set after construction.
     */
    public void setOnChange(FLEvent<T> event) {
    	this.event = event;
    }
	
	private void initialize() {
		this.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<T>() {
			@Override
			public void changed(ObservableValue<? extends T> observable, T oldValue, T newValue) {
				if(event != null) {
					event.fire(newValue);
				}
			}
		});
	}
}
