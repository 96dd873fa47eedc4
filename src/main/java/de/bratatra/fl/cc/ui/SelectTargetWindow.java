/*
 * Lets the user pick, quick-save or delete a stored target and passes the choice and its output
 * options to the project pane. The constructor creates every control once and places the top row
 * and the comment field. Each ask call rebuilds the top row for the project's function: attributes
 * and code when compressing, translate settings when decompressing. ask also fills the controls
 * from the project and records the function, and setSelection and setQuickFile branch on it to
 * choose the matching setTarget or setTargetFile overload. Deleting is refused while any project
 * uses the target.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.object.target.TargetProjectDescriptions;
import de.bratatra.fl.cc.object.target.Targets;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.project.Attributes;
import de.bratatra.fl.cc.project.Code;
import de.bratatra.fl.cc.project.Project;
import de.bratatra.fl.cc.project.Translate;
import de.bratatra.fl.cc.ui.control.FLChoiceBox;
import de.bratatra.fl.cc.ui.window.FileType;
import de.bratatra.fl.cc.ui.window.ModalParent;
import de.bratatra.fl.cc.ui.window.SelectObjectWindow;

import java.io.File;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

final class SelectTargetWindow extends SelectObjectWindow
{
	/**
	 * Static and shared by all instances; delete removes entries from it and reloads the list.
	 */
	private static final Descriptions targetDescriptions = Main.getTargetDescriptions();
	private final ProjectPane projectPane;
	private final ToggleButton appendButton = new  ToggleButton( "append" );
	private final FLChoiceBox<Attributes> attributesBox = new FLChoiceBox<>();
	private final FLChoiceBox<Code> codeBox = new FLChoiceBox<>();
	private final FLChoiceBox<Translate> translateBox = new FLChoiceBox<>();
	/**
	 * Kept as a field, unlike the source window, because ask places it into the top row again on
	 * each decompress call.
	 */
	private final Button translateFileButton = new Button( "file..." );
	private final TextField translateFileText = new TextField();
	/**
	 * Its children are replaced on every ask call, so only the controls for the current function
	 * appear.
	 */
	private final HBox top = new HBox();

	private final TextField comment = new TextField();
	private String name = "";
	/**
	 * Null until ask runs; setSelection and setQuickFile switch on it, so they need a prior ask,
	 * or the switch throws a NullPointerException.
	 */
	private Function function = null;

	SelectTargetWindow( ModalParent parent, ProjectPane projectPane )
	{
		super( parent, FileType.SAVE, "Target", targetDescriptions );

		setEditWindow( new EditTargetWindow(this) );

		this.projectPane = projectPane;
		Button saveButton = new Button( "Save" );
		setBottomLeft( saveButton );
		saveButton.setOnAction( new EventHandler<ActionEvent>()
		{
			@Override
			public void handle( ActionEvent event )
			{
				// Commits the name stored by ask or by the latest setSelection.
				setSelection( name );
				closeWindow();
			}
		} );

		appendButton.setTooltip( new Tooltip( "append to file if already existing" ) );

		attributesBox.setConverter( Main.getAttributesConverter() );
		attributesBox.getItems().setAll( Attributes.values() );
		attributesBox.setTooltip( new Tooltip( "attributes" ) );

		codeBox.setConverter( Main.getCodeConverter() );
		codeBox.getItems().setAll( Code.values() );
		codeBox.setTooltip( new Tooltip( "flamcode" ) );

		translateBox.setConverter( Main.getTranslateConverter() );
		translateBox.getItems().setAll( Translate.values() );
		translateBox.setTooltip( new Tooltip( "translate" ) );

		Tooltip translateFileTooltip = new Tooltip( "codetable file" );
		translateFileButton.setTooltip( translateFileTooltip );
		Stage stage = Main.getFlcc().getStage();
		FileChooser fileChooser = new FileChooser();
		translateFileButton.setOnAction( new EventHandler<ActionEvent>()
		{
			@Override
			public void handle( ActionEvent event )
			{
				// A cancelled dialog returns null and leaves the path text as it was.
				File file = fileChooser.showOpenDialog( stage );
				if ( file != null ) translateFileText.setText( file.getPath() );
			}
		} );

		translateFileText.setTooltip( translateFileTooltip );

		comment.setPromptText( "comment" );

		// The comment field stays visible for every function, and only the top row changes.
		addToTop( top, Util.vSpace(), comment, Util.vSpace() );

		setPrefSize( 900, 700 );
	}

	@Override
	public void ask( String name )
	{
		this.name = name;
		Project project = projectPane.getProject();
		ObservableList<Node> nodes = top.getChildren();
		// setAll instead of addAll drops the options added by the previous call, and append always
		// comes first.
		nodes.setAll( appendButton, Util.hSpace() );

		function = project.getFunction().getFunction();

		switch ( function )
		{
		case COMPRESS:
			attributesBox.setValue( project.getAttributes() );
			codeBox.setValue( project.getCode() );
			// For compressing, the row reads append, attributes, code.
			nodes.addAll( attributesBox, Util.hSpace(), codeBox );
			break;

		case DECOMPRESS:
			translateBox.setValue( project.getTranslate() );
			translateFileText.setText( project.getTranslateFile() );
			// For decompressing, the row reads append, translate, file button, path text.
			nodes.addAll( translateBox, Util.hSpace(), translateFileButton, Util.hSpace(), translateFileText );
			break;

		default:
			break;
		}

		// Append and comment are loaded for every function, unlike the function-specific boxes
		// above.
		appendButton.setSelected( project.isAddToTarget() );
		comment.setText( project.getComment() );

		// Called after every control holds the project's values.
		super.ask( name );
	}

	@Override
	public void setQuickFile( File file )
	{
		// Values are read at call time, so edits made after ask are included.
		boolean append = appendButton.isSelected();
		String commentText = comment.getText();
		switch ( function )
		{
		case COMPRESS:
			projectPane.setTargetFile( file, append, attributesBox.getValue(), codeBox.getValue(), commentText );
			break;

		case DECOMPRESS:
			// Passes translate settings instead of attributes and code, so a different
			// setTargetFile overload is chosen.
			projectPane.setTargetFile( file, append, translateBox.getValue(), translateFileText.getText(), commentText );
			break;

		default:
			break;
		}
	}

	@Override
	public boolean setSelection( String name )
	{
		this.name = name;
		boolean append = appendButton.isSelected();
		String commentText = comment.getText();
		switch ( function )
		{
		case COMPRESS:
			projectPane.setTarget( name, append, attributesBox.getValue(), codeBox.getValue(), commentText );
			break;

		case DECOMPRESS:
			projectPane.setTarget( name, append, translateBox.getValue(), translateFileText.getText(), commentText );
			break;

		// Other functions record nothing, but the method still returns true.
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean askDelete( String name )
	{
		TargetProjectDescriptions targetProjectDescriptions = new TargetProjectDescriptions( name );
		// A target still used by any project cannot be deleted, and those projects are listed
		// instead.
		if ( targetProjectDescriptions.size() > 0 )
		{
			new DescriptionWindow( this, "Target " + name + " is used in following Projects:", targetProjectDescriptions ).openWindow();
			return false;
		}
		return true;
	}

	@Override
	public void delete( String name )
	{
		// Removes the stored object, its registry entry and its description in that order, then
		// refreshes the list.
		Targets.getTarget( name ).delete();
		Targets.removeTarget( name );
		targetDescriptions.remove( name );
		loadDescriptions( targetDescriptions );
	}

	@Override
	public void setPosition( Description description )
	{
		String name = description.getName();
		// Positions only apply to targets that are already loaded.
		if ( Targets.isTargetLoaded( name ) ) Targets.getTarget( name ).setPosition( description.getPosition() );
	}
}
