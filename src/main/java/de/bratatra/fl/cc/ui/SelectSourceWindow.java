/*
 * Lets the user pick, quick-open or delete a stored source and hands the choice, together with the
 * extra options the current project function needs, to the project pane. The constructor builds
 * the Save button, the translate controls and the no-path toggle once. Each ask call reloads those
 * controls from the project and records its function. setSelection and setQuickFile then branch on
 * that function to choose which setSource or setSourceFile overload receives the values. Deleting
 * is refused while any project still uses the source.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.object.source.SourceProjectDescriptions;
import de.bratatra.fl.cc.object.source.Sources;
import de.bratatra.fl.cc.product.Function;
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
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

final class SelectSourceWindow extends SelectObjectWindow
{
	/**
	 * Static, so every instance shares one description list; delete edits it and reloads the
	 * visible list from it.
	 */
	private static final Descriptions sourceDescriptions = Main.getSourceDescriptions();
	private final ProjectPane projectPane;
	/**
	 * Built once in the constructor but shown only when ask finds a compressing project.
	 */
	private final FLChoiceBox<Translate> translateBox = new FLChoiceBox<>();
	private final TextField translateFileText = new TextField();
	private final HBox translateHBox = new HBox();
	/**
	 * Placed once in the bottom area; ask swaps its children to show or hide the translate row.
	 */
	private final VBox translateVBox = new VBox();
	private final ToggleButton noPathButton = new ToggleButton( "no path" );
	/**
	 * Last name given to ask or setSelection; the Save button submits it again.
	 */
	private String name = "";
	/**
	 * Null until ask runs, so ask must come before setSelection or setQuickFile, since a switch on
	 * a null enum throws a NullPointerException.
	 */
	private Function function = null;

	SelectSourceWindow( ModalParent parent, ProjectPane projectPane )
	{
		super( parent, FileType.OPEN, "Source", sourceDescriptions );
		setEditWindow( new EditSourceWindow( this ) );

		this.projectPane = projectPane;

		Button saveButton = new Button( "Save" );
		setBottomLeft( saveButton );

		saveButton.setOnAction( new EventHandler<ActionEvent>()
		{
			@Override
			public void handle( ActionEvent event )
			{
				// Commits whichever name ask or the latest setSelection stored.
				setSelection( name );
				closeWindow();
			}
		} );

		translateBox.setConverter( Main.getTranslateConverter() );
		translateBox.getItems().setAll( Translate.values() );
		translateBox.setTooltip( new Tooltip( "translate" ) );

		Button translateFileButton = new Button( "file..." );
		Tooltip translateFileTooltip = new Tooltip( "codetable file" );
		translateFileButton.setTooltip( translateFileTooltip );
		Stage stage = Main.getFlcc().getStage();
		FileChooser fileChooser = new FileChooser();
		translateFileButton.setOnAction( new EventHandler<ActionEvent>()
		{
			@Override
			public void handle( ActionEvent event )
			{
				// The chooser returns null when cancelled, and the previous path text is then
				// kept.
				File file = fileChooser.showOpenDialog( stage );
				if ( file != null ) translateFileText.setText( file.getPath() );
			}
		} );

		translateFileText.setTooltip( translateFileTooltip );

		translateHBox.getChildren().setAll( translateBox, Util.hSpace(), translateFileButton, Util.hSpace(), translateFileText );

		noPathButton.setTooltip( new Tooltip( "don't save path information\nin FLAMfile" ) );
		VBox bottomTop = new VBox();
		bottomTop.getChildren().setAll( Util.vSpace(), translateVBox, noPathButton, Util.vSpace() );
		setBottomTop( bottomTop );

		setPrefSize( 900, 700 );
	}

	@Override
	public void ask( String name )
	{
		this.name = name;
		Project project = projectPane.getProject();
		ObservableList<Node> nodes = translateVBox.getChildren();
		// Cleared on every call so a decompressing project does not show a translate row left from
		// an earlier compressing one.
		nodes.clear();
		function = project.getFunction().getFunction();

		// translate options only apply when compressing
		if ( function == Function.COMPRESS )
		{
			translateBox.setValue( project.getTranslate() );
			translateFileText.setText( project.getTranslateFile() );
			nodes.setAll( translateHBox, Util.vSpace() );
		}

		// The toggle starts from the project's stored setting, whatever the function.
		noPathButton.setSelected( project.isNoPath() );

		// Called last, once all option controls hold the project's values.
		super.ask( name );
	}

	@Override
	public boolean setSelection( String name )
	{
		this.name = name;
		boolean noPath = noPathButton.isSelected();
		switch ( function )
		{
		case COMPRESS:
			projectPane.setSource( name, translateBox.getValue(), translateFileText.getText(), noPath );
			break;

		case DECOMPRESS:
			projectPane.setSource( name, noPath );
			break;

		// Other functions record nothing here, yet the method still reports success.
		default:
			break;
		}
		return true;
	}

	@Override
	public void setQuickFile( File file )
	{
		boolean noPath = noPathButton.isSelected();
		switch ( function )
		{
		case COMPRESS:
			projectPane.setSourceFile( file, translateBox.getValue(), translateFileText.getText(), noPath );
			break;

		case DECOMPRESS:
			projectPane.setSourceFile( file, noPath );
			break;

		default:
			break;
		}
	}

	@Override
	public boolean askDelete( String name )
	{
		SourceProjectDescriptions sourceProjectDescriptions = new SourceProjectDescriptions( name );
		// Any project that still refers to the source blocks the delete and gets listed in a
		// separate window.
		if ( sourceProjectDescriptions.size() > 0 )
		{
			new DescriptionWindow( this, "Source " + name + " is used in following Projects:", sourceProjectDescriptions ).openWindow();
			return false;
		}
		return true;
	}

	@Override
	public void delete( String name )
	{
		// Deletes the stored object first, then drops it from the registry and the descriptions,
		// and finally refreshes the list.
		Sources.getSource( name ).delete();
		Sources.removeSource( name );
		sourceDescriptions.remove( name );
		loadDescriptions( sourceDescriptions );
	}

	@Override
	public void setPosition( Description description )
	{
		String name = description.getName();
		// Only a source that is already loaded gets the new position; otherwise the change is
		// ignored.
		if ( Sources.isSourceLoaded( name ) ) Sources.getSource( name ).setPosition( description.getPosition() );
	}
}
