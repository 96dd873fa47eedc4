/*
 * Edits a target object: its name, description, file, record format, delimiter and size, and, for
 * DECOMPRESS projects, suppress, trim, cut and pad settings. ask loads a new or stored target,
 * reads the function of the open project into the function field, and rebuilds the lower area for
 * it: COMPRESS shows format and size rows, DECOMPRESS adds the cut and pad row, any other function
 * adds only spacers. The format handler shows the delimiter only for TEXT and DTEXT, and under
 * DECOMPRESS also the suppress button and the trim field when suppress is on. save writes
 * everything back, saves again the projects that use a renamed target, and refreshes the parent
 * selection window.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.object.ObjectType;
import de.bratatra.fl.cc.object.RecordFormat;
import de.bratatra.fl.cc.object.target.Target;
import de.bratatra.fl.cc.object.target.TargetProjectDescriptions;
import de.bratatra.fl.cc.object.target.Targets;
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
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

final class EditTargetWindow extends EditObjectWindow {

	/**
	 * Static and shared with the rest of the program through Main.
	 */
	private static final Descriptions targetDescriptions = Main.getTargetDescriptions();
	
	@SuppressWarnings("Convert2Lambda")
	EditTargetWindow(SelectWindow parent) {
		super( parent, FileType.SAVE, "Target", targetDescriptions );
		selectWindow = parent;

		recordFormatBox.setTooltip( new Tooltip( "record format" ) );
		recordFormatBox.setConverter( Main.getRecordFormatConverter() );
		// Reads the function field set by ask. The delimiter's visibility gates the whole group:
		// going from a non-text format to TEXT under DECOMPRESS with suppress on shows delimiter,
		// suppress and trim, while TEXT to DTEXT changes nothing because the delimiter is already
		// visible. A null value, as when the items are replaced, is ignored.
		recordFormatBox.setOnChange( new FLEvent<RecordFormat>() {
			@Override public void fire( RecordFormat value ) {
				if ( value != null ) {
					if ( value.equals(RecordFormat.TEXT) || value.equals( RecordFormat.DTEXT ) ) {
						if ( !recordDelimiterField.isVisible() ) {
							Util.appearNode( recordDelimiterField, 250.0, true, true, new EventHandler[] {} );

							if ( function == Function.DECOMPRESS ) {
								Util.appearNode( suppressButton, 250.0, true, new EventHandler[] {} );
								if ( suppressButton.isSelected() )
									Util.appearNode( trimCharacterField, 250.0, true, new EventHandler[] {} );
							}
						}
					} else {
						if ( recordDelimiterField.isVisible() ) {
							Util.disappearNode( recordDelimiterField, 250.0, true, new EventHandler[] {} );
							if ( function == Function.DECOMPRESS ) {
								Util.disappearNode( suppressButton, 250.0, true, new EventHandler[] {} );
								if ( suppressButton.isSelected() )
									Util.disappearNode( trimCharacterField, 250.0, true, new EventHandler[] {} );
							}
						}
					}
				}
			}
		} );

		recordDelimiterField.setPrefColumnCount( 4 );
		recordDelimiterField.setTooltip( new Tooltip( "record delimiter" ) );
		// Hidden at first; only the format handler shows it.
		recordDelimiterField.setVisible( false );

		recordFormatHBox.getChildren().setAll( recordFormatBox, Util.hSpace(), recordDelimiterField );

		recordSizeField.setPromptText( "record size" );
		recordSizeField.setTooltip( new Tooltip( "record size" ) );
		recordSizeField.setPrefColumnCount( 5 );

		suppressButton.setTooltip( new Tooltip( "suppress blanks at the end of record" ) );
		// Shows or hides the trim field as suppress toggles; the visibility checks keep an already
		// shown or hidden field from being animated again.
		suppressButton.setOnAction( new EventHandler<ActionEvent>() {
			@Override public void handle( ActionEvent event ) {
				if ( suppressButton.isSelected() ) {
					if ( !trimCharacterField.isVisible() )
						Util.appearNode( trimCharacterField, 250.0, true, new EventHandler[] {} );
				} else {
					if ( trimCharacterField.isVisible() )
						Util.disappearNode( trimCharacterField, 250.0, true, new EventHandler[] {} );
				}
			}
		} );

		trimCharacterField.setTooltip( new Tooltip( "trim character\n(hexadecimal)" ) );
		trimCharacterField.setPrefColumnCount( 2 );

		// Size, suppress and trim share one row; cut and pad sit in a separate row that ask adds
		// only for DECOMPRESS.
		recordSizeBox.getChildren().setAll(
			recordSizeField, Util.hSpace(),
			suppressButton, Util.hSpace(),
			trimCharacterField
		);

		cutButton.setTooltip( new Tooltip( "cut records longer than original maximum" ) );

		padCharacterField.setTooltip( new Tooltip( "pad character\n(hexadecimal)" ) );
		padCharacterField.setPrefColumnCount( 2 );

		cutPadBox.getChildren().setAll( cutButton, Util.hSpace(), padCharacterField );

		setBottomTop( bottomTop );
	}
	
	/**
	 * An empty name means a new target. The lower area is rebuilt on each call, with delimiter,
	 * suppress and trim hidden until a text format shows them.
	 */
	@Override public void ask( final String name ) {
		if ( name.isEmpty() ) {
			target = Main.getNewTarget();
			newTarget = true;
		} else {
			target = Targets.getTarget( name );
			newTarget = false;
		}

		setFile(target.getFile());

		ObservableList<Node> nodes = bottomTop.getChildren();
		nodes.setAll( Util.vSpace() );
		// The handler acts only on a change between hidden and visible, so hiding these first lets
		// the setValue below show them again for a text format.
		Util.makeInvisible( recordDelimiterField, suppressButton, trimCharacterField );

		FLFunction fLFunction = Main.getProjectPane().getProject().getFunction();
		recordFormatBox.getItems().setAll( RecordFormat.values( fLFunction, ObjectType.TARGET ) );

		// Stored in the field before the value is set, because the format handler and save both
		// read it.
		function = fLFunction.getFunction();

		switch ( function ) {
			case COMPRESS:
				nodes.addAll( recordFormatHBox, Util.vSpace(), recordSizeBox );
				break;
			case DECOMPRESS:
				// These controls are filled only for DECOMPRESS; for other functions they keep
				// earlier values but are not shown, and save skips them.
				suppressButton.setSelected( target.isSuppress() );
				trimCharacterField.setText( target.getTrimCharacter() );
				cutButton.setSelected( target.isCut() );
				padCharacterField.setText( target.getPadCharacter() );
				nodes.addAll( recordFormatHBox, Util.vSpace(), recordSizeBox, Util.vSpace(), cutPadBox );
				break;
			// Any other function adds no rows, yet save still writes format, delimiter and size
			// from the unshown controls.
			default:
				break;
		}

		// Delimiter and size are filled for every function, whether or not their fields are shown.
		recordDelimiterField.setText( target.getRecordDelimiter() );
		recordSizeField.setText( String.valueOf( target.getRecordSize() ) );

		// Set after the items, the function and the suppress setting, which the format handler
		// reads: replacing the items clears the value.
		recordFormatBox.setValue( target.getRecordFormat() );

		nodes.add( Util.vSpace() );

		super.ask( name );
	}

	@Override public void save() {
		String		name = getName(),
					description = getDescription();

		final Description targetDescription;
		if ( newTarget ) {
			target.setName( name );
			// A new target goes after all others: with a highest position of 2 it gets 3.
			int position = targetDescriptions.highestPos() + 1;
			target.setPosition( position );

			targetDescription = new Description( name, description, position );
		} else {
			String oldName = target.getName();
			if ( !name.equals( oldName ) ) {
				// renamed: drop the old entry, it is saved again under the new name below
				Targets.removeTarget( oldName );
				targetDescriptions.remove( oldName );
				// delete runs before setName, while the target still carries its old name.
				target.delete();

				target.setName( name );
				// The projects that use the target are stored again with its new name.
				for ( Description projectDescription : new TargetProjectDescriptions( oldName ).getDescriptions() ) {
					Project project = Projects.getProject( projectDescription.getName() );
					project.setTarget( target );
					project.save();
				}
				targetDescription = new Description( name, description, target.getPosition() );
			} else {
				targetDescription = targetDescriptions.get( name );
				targetDescription.setDescription( description );
			}
		}

		targetDescriptions.put( targetDescription );

		target.setDescription( description );
		target.setFile( getFile() );
		// Format, delimiter and size are written for every function, even when the delimiter field
		// is hidden.
		target.setRecordFormat( recordFormatBox.getValue() );
		target.setRecordDelimiter( recordDelimiterField.getText() );

		try {
			// An empty or non-numeric size falls back to 512: "" gives 512, "80" stays 80.
			target.setRecordSize( Integer.parseInt( recordSizeField.getText() ) );
		} catch ( NumberFormatException exception ) {
			target.setRecordSize( 512 );
		}

		// Only DECOMPRESS shows these controls, so only then are their values written.
		if ( function == Function.DECOMPRESS ) {
			target.setSuppress( suppressButton.isSelected() );
			target.setTrimCharacter( trimCharacterField.getText() );
			target.setCut( cutButton.isSelected() );
			target.setPadCharacter( padCharacterField.getText() );
		}

		target.save();

		// The list is reloaded so a new or renamed target shows up; only a new one is selected.
		selectWindow.loadDescriptions( targetDescriptions );
		if ( newTarget ) selectWindow.setSelection( name );
	}


	/**
	 * The controls are built once and reused on every ask call; the constructor fills their rows.
	 */
	private final FLChoiceBox<RecordFormat> recordFormatBox = new FLChoiceBox<>();
	private final TextField recordDelimiterField = new TextField();
	private final HBox recordFormatHBox = new HBox();

	private final TextField recordSizeField = new TextField();
	private final ToggleButton suppressButton = new ToggleButton("suppress");
	private final TextField trimCharacterField = new TextField();
	private final HBox recordSizeBox = new HBox();

	private final ToggleButton cutButton = new ToggleButton("cut");
	private final TextField padCharacterField = new TextField();
	private final HBox cutPadBox = new HBox();

	private final VBox bottomTop = new VBox();

	private final SelectWindow selectWindow;
	/**
	 * target and newTarget are set by ask, and save relies on them.
	 */
	private Target target;

	private boolean newTarget = false;
	/**
	 * Null until the first ask; ask sets it before the format handler can read it.
	 */
	private Function function = null;
}
