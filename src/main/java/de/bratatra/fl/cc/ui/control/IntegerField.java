package de.bratatra.fl.cc.ui.control;

import java.text.NumberFormat;
import java.text.ParseException;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.TextField;

/**
 * A {@code IntegerField} is a {@code TextField} which only accepts integer
 * values.
 */
public class IntegerField extends TextField {

	private final NumberFormat numberFormat;
	private ObjectProperty<Integer> number = new SimpleObjectProperty<>();

	public IntegerField() {
		this(0);
	}

	public IntegerField(int integer) {
		this(integer, NumberFormat.getIntegerInstance());
	}

	public IntegerField(int integer, NumberFormat numberFormat) {
		this.numberFormat = numberFormat;

		this.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				parseAndFormatInput();
			}
		});

		this.focusedProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable,
					Boolean oldValue, Boolean newValue) {

				// Input is committed when focus is lost, as well as on Enter.
				if (!newValue) {
					parseAndFormatInput();
				}
			}
		});

		// The text follows the number. Setting an equal value fires no change, so the text is left
		// as typed.
		this.number.addListener(new ChangeListener<Integer>() {
			@Override
			public void changed(
					ObservableValue<? extends Integer> observableValue,
					Integer oldValue, Integer newValue) {

				setText(numberFormat.format(newValue));
			}
		});
		// This runs after the listener is added, so the initial text is already formatted.
		this.setNumber(integer);
	}

	public int getNumber() {
		return this.number.get();
	}

	public void setNumber(int number) {
		this.number.set(number);
	}

	public ObjectProperty<Integer> numberProperty() {
		return this.number;
	}

	/**
	 * Parses the input of the text field and sets number or formats the text
	 * field.
	 */
	private void parseAndFormatInput() {
		String input = this.getText();

		// Empty input is left as it is, and the number keeps its previous value.
		if ((input == null) || (input.length() == 0)) {
			return;
		}

		try {
			Number parsedNumber = this.numberFormat.parse(input);
			Integer newValue = new Integer(parsedNumber.toString());
			this.setNumber(newValue);
			this.selectAll();

		} catch (ParseException | NumberFormatException exception) {
			// Unparseable input, or a number out of the integer range, is replaced by the
			// formatted current number.
			this.setText(this.numberFormat.format(number.get()));
		}
	}
}
