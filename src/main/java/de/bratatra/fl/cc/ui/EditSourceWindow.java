/*
 * Edits a source object: its name, description, file and, only for projects whose function is
 * COMPRESS, its record format, record size and record delimiter. ask loads a new or stored source,
 * reads the function of the project open in the project pane, and rebuilds the lower area to
 * match; the isCompress flag it sets tells save whether to write the record fields. save stores
 * the source, and on a rename removes the old entry and saves again every project that uses it.
 * After saving, the parent selection window reloads its list and selects a new source.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.object.ObjectType;
import de.bratatra.fl.cc.object.RecordFormat;
import de.bratatra.fl.cc.object.source.Source;
import de.bratatra.fl.cc.object.source.SourceProjectDescriptions;
import de.bratatra.fl.cc.object.source.Sources;
import de.bratatra.fl.cc.product.FLFunction;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.project.Project;
import de.bratatra.fl.cc.project.Projects;
import de.bratatra.fl.cc.ui.control.FLChoiceBox;
import de.bratatra.fl.cc.ui.event.FLEvent;
import de.bratatra.fl.cc.ui.window.EditObjectWindow;
import de.bratatra.fl.cc.ui.window.FileType;
import de.bratatra.fl.cc.ui.window.SelectWindow;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

final class EditSourceWindow extends EditObjectWindow {

	/**
	 * Static and shared with the rest of the program through Main.
	 */
	private static final Descriptions sourceDescriptions = Main.getSourceDescriptions();

	private final FLChoiceBox<RecordFormat> recordFormatBox = new FLChoiceBox<>();
	private final TextField recordSizeField = new TextField();
	private final HBox recordFormatHBox = new HBox();
	private final TextField recordDelimiterField = new TextField();
	private final HBox recordDelimiterHBox = new HBox();
	private final VBox bottomTop = new VBox();

	/**
	 * The parent, kept to reload its list and select a new entry after save.
	 */
	private final SelectWindow selectWindow;

	private Source source;

	private boolean newSource = false;
	/**
	 * Recomputed on each ask; when false, save leaves the source's stored record format, size and
	 * delimiter untouched.
	 */
	private boolean isCompress = true;

	@SuppressWarnings("Convert2Lambda")
	EditSourceWindow(SelectWindow parent) {
		super(parent, FileType.OPEN, "Source", sourceDescriptions);
		selectWindow = parent;

		recordFormatBox.setConverter(Main.getRecordFormatConverter());
		recordFormatBox.setTooltip(new Tooltip("record format"));
		// The record size field is shown only for FIXED and UNDEFINED formats. The visibility
		// checks stop an already shown or hidden field from being animated again. A null value,
		// as when ask replaces the items, changes nothing.
		recordFormatBox.setOnChange( new FLEvent<RecordFormat>() {
			@Override public void fire( RecordFormat value ) {
				if ( value != null &&
					(	value.equals( RecordFormat.FIXED )
					||	value.equals( RecordFormat.UNDEFINED )
					)
				) {
					if ( !recordSizeField.isVisible() )
						Util.appearNode( recordSizeField, 250.0, true, true, new EventHandler[] {} );
				} else if ( value != null ) {
					if ( recordSizeField.isVisible() )
						Util.disappearNode( recordSizeField, 250.0, true, new EventHandler[] {} );
				}
			}
		} );

		recordSizeField.setPrefColumnCount(5);
		recordSizeField.setPromptText("record size");
		recordSizeField.setTooltip(new Tooltip("record size"));

		recordFormatHBox.getChildren().setAll(recordFormatBox, Util.hSpace(), recordSizeField);

		recordDelimiterField.setPrefColumnCount(4);
		recordDelimiterField.setTooltip(new Tooltip("source record delimiter\n\n(for target record format text)"));

		recordDelimiterHBox.getChildren().setAll(recordDelimiterField, Util.hSpace());

		// The lower container is installed once; ask replaces its children on each call.
		setBottomTop(bottomTop);
	}

	@Override public void ask(String name) {
		if (name.isEmpty()) {
			source = Main.getNewSource();
			newSource = true;
		} else {
			source = Sources.getSource(name);
			newSource = false;
		}

		setFile(source.getFile());

		ObservableList<Node> nodes = bottomTop.getChildren();
		// setAll with a single spacer clears the rows added by an earlier call, so they do not
		// pile up.
		nodes.setAll(Util.vSpace());

		// The function comes from the project open in the project pane, not from the source
		// itself.
		FLFunction function = Main.getProjectPane().getProject().getFunction();
		isCompress = (function.getFunction() == Function.COMPRESS);
		if (isCompress) {
			// Items are set before the value, since replacing the items clears it; setting the
			// value then fires the format handler, which shows or hides the size field.
			recordFormatBox.getItems().setAll(RecordFormat.values(function, ObjectType.SOURCE));
			recordFormatBox.setValue(source.getRecordFormat());

			// Size and delimiter are filled in even when the current format keeps the size field
			// hidden.
			recordSizeField.setText(String.valueOf(source.getRecordSize()));
			recordDelimiterField.setText(source.getRecordDelimiter());

			nodes.addAll(
				recordFormatHBox, Util.vSpace(),
				recordDelimiterHBox, Util.vSpace()
			);
		}

		super.ask(name);
	}

	@Override public void save() {
		String		name = getName(),
					description = getDescription();

		final Description sourceDescription;
		if (newSource) {
			source.setName(name);
			// A new source goes after all others: with a highest position of 7 it gets 8.
			int position = sourceDescriptions.highestPos() + 1;
			source.setPosition(position);

			sourceDescription = new Description( name, description, position );
		} else {
			String oldName = source.getName();
			if (!name.equals(oldName)) {
				// renamed: drop the old entry, it is saved again under the new name below
				Sources.removeSource(oldName);
				sourceDescriptions.remove(oldName);
				// delete runs before setName, while the source still carries its old name.
				source.delete();

				source.setName(name);
				// The projects that use the source are stored again with its new name.
				for (Description projectDescription : new SourceProjectDescriptions(oldName).getDescriptions()) {
					// Each project is found by name, given the renamed source and saved again.
					Project project = Projects.getProject(projectDescription.getName());
					project.setSource(source);
					project.save();
				}
				sourceDescription = new Description( name, description, source.getPosition() );
			} else {
				sourceDescription = sourceDescriptions.get(name);
				sourceDescription.setDescription(description);
			}
		}

		sourceDescriptions.put(sourceDescription);

		source.setDescription(description);
		source.setFile(getFile());

		if (isCompress) {
			source.setRecordFormat(recordFormatBox.getValue());
			try {
				// An empty or non-numeric size falls back to 512: "abc" gives 512, "1024" stays
				// 1024.
				source.setRecordSize(Integer.parseInt(recordSizeField.getText()));
			} catch (NumberFormatException exception) {
				source.setRecordSize(512);
			}

			source.setRecordDelimiter(recordDelimiterField.getText());
		}

		source.save();

		// The list is reloaded so a new or renamed source shows up; only a new one is selected.
		selectWindow.loadDescriptions( sourceDescriptions );
		if ( newSource ) selectWindow.setSelection( name );
	}
}
