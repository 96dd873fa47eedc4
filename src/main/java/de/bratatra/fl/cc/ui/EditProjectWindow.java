/*
 * Edits a project: its product, platform, version and function in four chained choice boxes, plus
 * a message file path. Each box's change handler refills the next box's items from FLFunctions for
 * the values chosen so far, and when a project is loaded it restores that project's choice in the
 * refilled box. ask must run before save: it sets project, fLFunction and newProject, which save
 * reads. save handles a new project, a renamed one and one edited in place, then updates the
 * shared project descriptions and the projects pane.
 */
package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.converter.VersionConverter;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;
import de.bratatra.fl.cc.product.FLFunction;
import de.bratatra.fl.cc.product.FLFunctions;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.product.Product;
import de.bratatra.fl.cc.product.Version;
import de.bratatra.fl.cc.project.Project;
import de.bratatra.fl.cc.project.Projects;
import de.bratatra.fl.cc.ui.control.FLChoiceBox;
import de.bratatra.fl.cc.ui.event.FLEvent;
import de.bratatra.fl.cc.ui.window.EditWindow;
import de.bratatra.fl.cc.ui.window.ModalParent;

import java.io.File;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

final class EditProjectWindow extends EditWindow {

	/**
	 * Static and taken from Main, so every puts and removes here acts on the same Descriptions
	 * object that the rest of the program sees.
	 */
	private static final Descriptions projectDescriptions = Main.getProjectDescriptions();

	private final FLChoiceBox<Product> productBox = new FLChoiceBox<>();
	private final FLChoiceBox<Platform> platformBox = new FLChoiceBox<>();
	private final FLChoiceBox<Version> versionBox = new FLChoiceBox<>();
	private final FLChoiceBox<Function> functionBox = new FLChoiceBox<>();
	private final TextField messageFileField = new TextField();

	/**
	 * Set by ask; the change handlers read fLFunction only while project is non-null, and ask sets
	 * both together.
	 */
	private Project project = null;
	private FLFunction fLFunction;

	private boolean newProject = false;

	@SuppressWarnings("Convert2Lambda")
	EditProjectWindow(ModalParent parent) {
		super( parent, "Project", projectDescriptions );

		productBox.getItems().setAll( FLFunctions.getProducts() );
		productBox.setConverter( Main.getProductConverter() );
		productBox.setTooltip( new Tooltip( "Product" ) );
		// Refilling the platform items can drop the current platform, so for a loaded project its
		// own platform is set again.
		productBox.setOnChange( new FLEvent<Product>() {
			@Override public void fire( final Product product ) {
				if ( product != null ) {
					platformBox.getItems().setAll( FLFunctions.getPlatforms( product ) );
					if ( project != null ) platformBox.setValue( fLFunction.getPlatform() );
				}
			}
		} );

		platformBox.setConverter( Main.getPlatformConverter() );
		platformBox.setTooltip( new Tooltip( "Platform (OS)" ) );
		platformBox.setOnChange( new FLEvent<Platform>() {
			@Override public void fire( final Platform platform ) {
				if ( platform != null ) {
					// Versions depend on both the chosen product and platform; the converter is
					// built from the same list, so each version's label matches the items shown.
					List<Version> versions = FLFunctions.getVersions( productBox.getValue(), platform );
					versionBox.setConverter( new VersionConverter( versions ) );
					versionBox.getItems().setAll( versions );

					// Same restore step one level down: the loaded project's version is selected
					// after the items change.
					if ( project != null ) versionBox.setValue( fLFunction.getVersion() );
				}
			}
		} );

		versionBox.setTooltip( new Tooltip( "Version" ) );
		versionBox.setOnChange( new FLEvent<Version>() {
			@Override public void fire( final Version version ) {
				if ( version != null ) {
					functionBox.getItems().setAll( FLFunctions.getFunctions(
						productBox.getValue(), platformBox.getValue(), version
					) );

					if ( project != null ) functionBox.setValue( fLFunction.getFunction() );
				}
			}
		} );

		functionBox.setConverter( Main.getFunctionConverter() );
		functionBox.setTooltip( new Tooltip( "Function" ) );

		HBox hBox = new HBox();
		hBox.getChildren().setAll(
			productBox, Util.hSpace(),
			platformBox, Util.hSpace(),
			versionBox, Util.hSpace(),
			functionBox
		);

		getTypeBox().getChildren().addAll( hBox, Util.vSpace() );

		// The chooser opens a save dialog, so a message file that does not exist yet can be named;
		// a cancelled dialog returns null and leaves the field as it is.
		final Stage stage = Main.getFlcc().getStage();
		final FileChooser messageFileChooser = new FileChooser();
		Button messageFileButton = new Button( "file..." );
		messageFileButton.setOnAction( new EventHandler<ActionEvent>() {
			@Override public void handle( ActionEvent event ) {
				File messageFile = messageFileChooser.showSaveDialog( stage );
				if ( messageFile != null ) messageFileField.setText( messageFile.getPath() );
			}
		} );

		messageFileField.setPromptText( "message file" );
		messageFileField.setPrefWidth( 700.0 );

		HBox messageFileBox = new HBox();
		messageFileBox.getChildren().setAll( messageFileButton, Util.hSpace(), messageFileField );
		addToContent( messageFileBox );
	}

	/**
	 * An empty name starts a new project from Main.getNewProject; otherwise the stored project is
	 * looked up by name. If that lookup gives null, the boxes and field keep their earlier values.
	 */
	@Override public void ask( String name ) {
		if ( name.isEmpty() ) {
			project = Main.getNewProject();
			newProject = true;
		} else {
			project = Projects.getProject( name );
			newProject = false;
		}

		if ( project != null ) {
			fLFunction = project.getFunction();
			// Set in chain order, product first, because each box's handler refills the items of
			// the box after it.
			productBox.setValue( fLFunction.getProduct() );
			platformBox.setValue( fLFunction.getPlatform() );
			versionBox.setValue( fLFunction.getVersion() );
			functionBox.setValue( fLFunction.getFunction() );
			messageFileField.setText( project.getMessageFile() );
		}
		
		// The base class is asked last, after the project fields are filled.
		super.ask( name );
	}

	@Override public void save() {
		String name = getName();
		String description = getDescription();

		ProjectsPane projectsPane = Main.getProjectsPane();
		final Description projectDescription;
		if ( newProject ) {
			project.setName( name );
			// A new project goes after all others: with a highest position of 4 it gets 5.
			int position = projectDescriptions.highestPos() + 1;
			project.setPosition( position );

			project.setFunction( FLFunctions.getFLFunction(
				productBox.getValue(), platformBox.getValue(), versionBox.getValue(), functionBox.getValue()
			) );

			// A new project is saved here before it is added to the pane, and saved again at the
			// end with its description and message file.
			project.save();

			projectDescription = new Description( name, description, position );
			projectsPane.add( new ProjectNode( projectsPane, projectDescription ), true );
		} else {
			// The name field differs from the stored name only when the user renamed the project.
			String oldName = project.getName();
			if ( !name.equals( oldName ) ) {
				// renamed: drop the old entry, it is saved again under the new name below
				Projects.removeProject( oldName );
				projectDescriptions.remove( oldName );
				// delete is called before setName, while the project still carries its old name;
				// the position is kept for the new entry.
				project.delete();

				project.setName( name );
				projectDescription = new Description( name, description, project.getPosition() );
			} else {
				// Unchanged name: the existing Description is updated in place instead of a new
				// one being made.
				projectDescription = projectDescriptions.get( name );
				projectDescription.setDescription( description );
			}
		}
		// The function is rebuilt from the four boxes for every case, so an edited selection is
		// stored.
		project.setFunction( FLFunctions.getFLFunction(
			productBox.getValue(), platformBox.getValue(), versionBox.getValue(), functionBox.getValue()
		) );

		// For a rename this adds the entry under the new name, after the old one was removed
		// above.
		projectDescriptions.put( projectDescription );

		project.setDescription( description );
		project.setMessageFile( messageFileField.getText() );

		project.save();
		// The project is handed to the pane only now, saved under its (new) name with its
		// description and message file.
		projectsPane.put( projectDescription );
	}
}
