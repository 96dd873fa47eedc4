package de.bratatra.fl.cc.ui;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.action.compression.Compression;
import de.bratatra.fl.cc.action.compression.Compressions;
import de.bratatra.fl.cc.action.conversion.Conversions;
import de.bratatra.fl.cc.action.decryption.Decryption;
import de.bratatra.fl.cc.action.decryption.Decryptions;
import de.bratatra.fl.cc.action.encryption.Encryption;
import de.bratatra.fl.cc.action.encryption.Encryptions;
import de.bratatra.fl.cc.converter.AttributesConverter;
import de.bratatra.fl.cc.converter.CodeConverter;
import de.bratatra.fl.cc.converter.PasswordCodeConverter;
import de.bratatra.fl.cc.converter.PriorityConverter;
import de.bratatra.fl.cc.converter.RecordFormatConverter;
import de.bratatra.fl.cc.converter.ShowConverter;
import de.bratatra.fl.cc.converter.TranslateConverter;
import de.bratatra.fl.cc.object.RecordFormat;
import de.bratatra.fl.cc.object.source.Sources;
import de.bratatra.fl.cc.object.target.Target;
import de.bratatra.fl.cc.object.target.Targets;
import de.bratatra.fl.cc.parameter.FLParameter;
import de.bratatra.fl.cc.parameter.FLParameters;
import de.bratatra.fl.cc.parameter.ParameterName;
import de.bratatra.fl.cc.product.FLFunction;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.project.Attributes;
import de.bratatra.fl.cc.project.Code;
import de.bratatra.fl.cc.project.PasswordCode;
import de.bratatra.fl.cc.project.Priority;
import de.bratatra.fl.cc.project.Project;
import de.bratatra.fl.cc.project.ShowType;
import de.bratatra.fl.cc.project.Translate;
import de.bratatra.fl.cc.ui.control.CommandArea;
import de.bratatra.fl.cc.ui.control.ContentLabel;
import de.bratatra.fl.cc.ui.control.TitleLabel;
import de.bratatra.fl.cc.ui.group.UMLAction;
import de.bratatra.fl.cc.ui.group.UMLArrow;
import de.bratatra.fl.cc.ui.group.UMLButton;
import de.bratatra.fl.cc.ui.group.UMLObject;
import de.bratatra.fl.cc.ui.group.UMLStop;
import de.bratatra.fl.cc.ui.process.FLAMProcess;
import de.bratatra.fl.cc.ui.window.FLCCWindow;

import java.io.File;
import java.util.ArrayList;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

/**
 * Screen per project.
 * This class ist a singleton.
 *
 */
public final class ProjectPane extends StackPane {

	/**
	 * Stack pane for showing a dimmer and a modal dialog.
	 */
	private final StackPane modalDimmer = new StackPane();
	
	/**
	 * BorderPane to containg a ScrollPane and and arrange the project info.
	 */
	private final BorderPane borderPane = new BorderPane();
	
	/**
	 * Contains the UML elements of the project flow.
	 */
	private final AnchorPane mainPane = new AnchorPane();
	
	/**
	 * Contains the project titel at the top of the window.
	 */
	private final TitleLabel projectName = new TitleLabel();
	
	/**
	 * Contains the project description at the bottom of the window.
	 */
	private final ContentLabel projectDescription = new ContentLabel();
	
	/**
	 * Shows the configured source.
	 */
	private final UMLObject sourceObject = new UMLObject( "Source", "file name", 150.0, 70.0 );
	
	/**
	 * Shows the configured conversion.
	 */
	private final UMLAction convertAction = new UMLAction( "Conversion", "none", 150.0, 70.0 );
	
	/**
	 * Shows the configured compression.
	 */
	private final UMLAction compressAction = new UMLAction( "Compression", "adc", 150.0, 70.0 );
	
	/**
	 * Shows the configured encryption.
	 */
	private final UMLAction encryptAction = new UMLAction( "Encryption", "aes", 150.0, 70.0 );
	
	/**
	 * Shows the configured decryption.
	 */
	private final UMLAction decryptAction = new UMLAction( "Decryption", "", 150.0, 70.0 );
	
	/**
	 * Shows the configured decompression.
	 */
	private final UMLAction decompressAction = new UMLAction( "Decompression", "", 150.0, 70.0 );
	
	/**
	 * Shows the configured target.
	 */
	private final UMLObject targetObject = new UMLObject( "Target", "file name", 150.0, 70.0 );
	
	/**
	 * Shows error messages for invalid project configurations.
	 */
	private final Text errorText = new Text();
	
	/**
	 * The shared command area.
	 * It will be set repeatedly with the current project.
	 */
	private final CommandArea commandArea = Main.getFlcc().getCommandArea();

	/**
	 * The current project.
	 */
	private Project project;
	
	/**
	 * The function from the current project.
	 */
	private FLFunction function;
	
	/**
	 * The source file, if it has been set directly instead of a source name.
	 */
	private File sourceFile = null;
	
	/**
	 * The target file, if it has been set directly instead of a target name.
	 */
	private File targetFile = null;
	
	/**
	 * The parameter prefix for the command area.
	 */
	private String parameterPrefix = "-";
	
	/**
	 * The parameter assignment for the command area.
	 */
	private String parameterEquals = "=";

	/**
	 * The parameter style (short or long) for the command area.
	 * It it is set to false and the target platform ist Windows,
	 * the FLAM Windows-specific parameter names will be used.
	 */
	private boolean shortParameters = false;
	
	/**
	 * Indicates whether encryption password will be shown on command line.
	 */
	private boolean showPassword = false;

	private final PasswordCodeConverter passwordCodeConverter = Main.getPasswordCodeConverter();
	private final TranslateConverter translateConverter = Main.getTranslateConverter();
	private final AttributesConverter attributesConverter = Main.getAttributesConverter();
	/**
	 * The converters are fetched once, when the pane is created, and shared with the rest of the
	 * application.
	 */
	private final CodeConverter codeConverter = Main.getCodeConverter();
	private final RecordFormatConverter recordFormatConverter = Main.getRecordFormatConverter();
	private final PriorityConverter priorityConverter = Main.getPriorityConverter();
	private final ShowConverter showConverter = Main.getShowConverter();

	/**
	 * Lazy singleton implementation.
	 */
	public static ProjectPane getInstance() {
		return ProjectPaneHolder.INSTANCE;
	}

	/**
	 * Lazy singleton implementation.
	 */
	private static class ProjectPaneHolder {
		/**
		 * The holder class is initialised only on the first getInstance call. The pane, and with
		 * it Main.getFlcc() and its window, are needed only from that point on.
		 */
		private static final ProjectPane INSTANCE = new ProjectPane();
	}

	/**
	 * Private constructor for singleton.
	 */
	private ProjectPane() {
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Make center pane
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////

		FLCCWindow parent = Main.getFlcc().getWindow();
		
		// create
		UMLButton startButton = new UMLButton( "Start", 30.0 );
		// The elements are 150 by 70. Each vertical arrow is 50 long, so every element starts
		// where the arrow above ends. For example, the source top 130 + 70 = arrow top 200, and
		// 200 + 50 = action row at 250.
		UMLStop stopButton = new UMLStop( "Stop", 30.0, 24.0 );
		
		// Vertical arrows run from (0,0) to (0,50), with the head at y = 40, 10 to either side.
		// Horizontal arrows use the same shape rotated, with the head at x = 40.
		UMLArrow startArrow = new UMLArrow( 0.0, 0.0, 0.0, 50.0, 10.0, 40.0, -10.0, 40.0 );
		UMLArrow sourceArrow = new UMLArrow( 0.0, 0.0, 0.0, 50.0, 10.0, 40.0, -10.0, 40.0 );
		UMLArrow convertDecryptArrow = new UMLArrow( 0.0, 0.0, 50.0, 0.0, 40.0, -10.0, 40.0, 10.0 );
		UMLArrow compressDecompressArrow = new UMLArrow( 0.0, 0.0, 50.0, 0.0, 40.0, -10.0, 40.0, 10.0 );
		UMLArrow encryptConvertArrow = new UMLArrow( 0.0, 0.0, 0.0, 50.0, 10.0, 40.0, -10.0, 40.0 );
		UMLArrow targetArrow = new UMLArrow( 0.0, 0.0, 0.0, 50.0, 10.0, 40.0, -10.0, 40.0 );
		
		// insert
		mainPane.getChildren().setAll(
				startButton,
				startArrow,
				sourceObject,
				sourceArrow,
				convertAction,
				decryptAction,
				convertDecryptArrow,
				compressAction,
				decompressAction,
				compressDecompressArrow,
				encryptAction,
				encryptConvertArrow,
				targetObject,
				targetArrow,
				stopButton,
				errorText );
		
		
		// 0. start button
		startButton.setOnAction(
				new EventHandler<ActionEvent>() {
					@Override
					public void handle( ActionEvent event ) {
						// The buttons exist before any project is set, so every handler ignores
						// clicks until setProject has run.
						if ( project != null ) {
							FLAMProcess flamProcess = new FLAMProcess();
							// The process window is shown before the command is set and the
							// process started.
							flamProcess.show();
							flamProcess.setTitle( project.getName() );
							flamProcess.setCommand( getCommand() );
							flamProcess.start();
						}
					}
				} );
		startButton.setLeftTopAnchor( 55, 20 );
		startButton.getStyleClass().addAll( "flamstart", "flamstart-container" );
		
		// 0. start arrow
		startArrow.setLeftTopAnchor( 75, 80 );
		startArrow.getStyleClass().addAll( "flamarrow", "flamarrow-container" );
		
		// 1. source object
		sourceObject.setLeftTopAnchor( 15, 130 );
		sourceObject.getStyleClass().addAll( "flamobject", "flamobject-container" );
		
		SelectSourceWindow selectSourceWindow = new SelectSourceWindow( parent, this );
		
		sourceObject.setOnAction(
				new EventHandler<ActionEvent>() {
					@Override
					public void handle( ActionEvent event ) {
						if ( project != null ) {
							selectSourceWindow.ask( project.getSourceName() );
						}
					}
				} );
		
		// 1. source arrow
		sourceArrow.setLeftTopAnchor( 75, 200 );
		sourceArrow.getStyleClass().addAll( "flamarrow", "flamarrow-container" );
		
		// 2. convert action
		convertAction.setLeftTopAnchor( 15, 250 );
		convertAction.getStyleClass().addAll( "flamaction", "flamaction-container" );
		
		SelectConversionWindow selectConversionWindow = new SelectConversionWindow( parent, this );
		
		convertAction.setOnAction(
				new EventHandler<ActionEvent>() {
					@Override
					public void handle( ActionEvent event ) {
						if ( project != null ) {
							selectConversionWindow.ask( project.getConversionName() );
						}
					}
				} );
		
		// 2. decrypt action
		decryptAction.setLeftTopAnchor( 15, 250 );
		decryptAction.getStyleClass().addAll( "flamaction", "flamaction-container" );
		
		SelectDecryptionWindow selectDecryptionWindow = new SelectDecryptionWindow( parent, this );
		
		decryptAction.setOnAction(
				new EventHandler<ActionEvent>() {
					@Override
					public void handle( ActionEvent event ) {
						if ( project != null ) {
							selectDecryptionWindow.ask( project.getDecryptionName() );
						}
					}
				} );
		
		// Decrypt and decompress start hidden. showProject switches the visible pair per function.
		decryptAction.setVisible( false );
		
		// 2. convert/decrypt arrow
		convertDecryptArrow.setLeftTopAnchor( 165, 275 );
		convertDecryptArrow.getStyleClass().addAll( "flamarrow", "flamarrow-container" );
		
		// 3. compress action
		compressAction.setLeftTopAnchor( 215, 250 );
		compressAction.getStyleClass().addAll( "flamaction", "flamaction-container" );
		
		SelectCompressionWindow selectCompressionWindow = new SelectCompressionWindow( parent, this );
		
		compressAction.setOnAction(
				new EventHandler<ActionEvent>() {
					@Override
					public void handle( ActionEvent event ) {
						if ( project != null ) {
							selectCompressionWindow.ask( project.getCompressionName() );
						}
					}
				} );
		
		// 3. decompress action
		decompressAction.setLeftTopAnchor( 215, 250 );
		decompressAction.getStyleClass().addAll( "flamaction", "flamaction-container" );
		
		SelectDecompressionWindow selectDecompressionWindow = new SelectDecompressionWindow( parent, this );
		
		decompressAction.setOnAction(
				new EventHandler<ActionEvent>() {
					@Override
					public void handle( ActionEvent event ) {
						if ( project != null ) {
							// There is no decompression name to preselect, so the dialog always
							// starts from an empty value.
							selectDecompressionWindow.ask( "" );
						}
					}
				} );
		
		decompressAction.setVisible( false );
		
		// 3. compress/decompress arrow
		compressDecompressArrow.setLeftTopAnchor( 365, 275 );
		compressDecompressArrow.getStyleClass().addAll( "flamarrow", "flamarrow-container" );
		
		// 4. encrypt action
		encryptAction.setLeftTopAnchor( 415, 250 );
		encryptAction.getStyleClass().addAll( "flamaction", "flamaction-container" );
		
		SelectEncryptionWindow selectEncryptionWindow = new SelectEncryptionWindow( parent, this );
		
		encryptAction.setOnAction(
				new EventHandler<ActionEvent>() {
					@Override
					public void handle( ActionEvent event ) {
						if ( project != null ) {
							selectEncryptionWindow.ask( project.getEncryptionName() );
						}
					}
				} );
		
		// 4. encrypt/convert arrow
		encryptConvertArrow.setLeftTopAnchor( 480, 320 );
		encryptConvertArrow.getStyleClass().addAll( "flamarrow", "flamarrow-container" );

		// 5. target object
		targetObject.setLeftTopAnchor( 415, 370 );
		targetObject.getStyleClass().addAll( "flamobject", "flamobject-container" );
		
		SelectTargetWindow selectTargetWindow = new SelectTargetWindow( parent, this );
		
		targetObject.setOnAction(
				new EventHandler<ActionEvent>() {
					@Override
					public void handle( ActionEvent event ) {
						if ( project != null ) {
							selectTargetWindow.ask( project.getTargetName() );
						}
					}
				} );
		
		// 5. target arrow
		targetArrow.setLeftTopAnchor( 480, 440 );
		targetArrow.getStyleClass().addAll( "flamarrow", "flamarrow-container" );

		// 6. stop
		stopButton.setLeftTopAnchor( 460, 490 );
		stopButton.getStyleClass().addAll( "flamstop", "flamstop-container" );
		
		// error
		Util.setNodeLeftTopAnchor( errorText, 10, 355 );
		errorText.setFill( Color.RED );
		errorText.setVisible( false );
		
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Make project pane
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////

		// create
		
		ScrollPane scrollPane = new ScrollPane();

		// insert
		scrollPane.setContent( mainPane );
		borderPane.setCenter( scrollPane );
		
		projectName.setVisible( false );
		borderPane.setTop( projectName );
		
		borderPane.setBottom( projectDescription );
		
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Make root pane
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////

		// create
		modalDimmer.getStyleClass().add( "dimmer" );
		
		// insert
		getChildren().setAll( borderPane, modalDimmer );
	}
	
	/**
	 * Return current project.
	 */
	public Project getProject() {
		return project;
	}
	
	/**
	 * Set the project.
	 * 
	 * @param project The current project.
	 */
	void setProject( Project project ) {
		// The dimmer is hidden whenever a project is opened, so the flow becomes clickable.
		modalDimmer.setVisible( false );
		
		// A quick source or target file belongs to the open project: another one runs its own.
		if ( project != this.project ) sourceFile = targetFile = null;
		this.project = project;
		showPassword = project.isShowPassword();
		
		// The function is cached here and used by showProject and the command builders. Because of
		// this a non-null project must be set before any of them runs.
		function = project.getFunction();
		showProject();
	}
	
	/**
	 * Set a source name.
	 * The source will be stored in the project.
	 * 
	 * @param source The source name.
	 * @param translate The translate type.
	 * @param translateFile The translate file name.
	 * @param noPath True for no-path parameter.
	 */
	void setSource( String source, Translate translate, String translateFile, boolean noPath ) {
		// The translate settings are stored first. The delegated call then saves them together
		// with the source.
		project.setTranslate( translate );
		project.setTranslateFile( translateFile );
		setSource( source, noPath );
	}
	
	/**
	 * Set a source name.
	 * The source will be stored in the project.
	 * 
	 * @param source The source name.
	 * @param noPath True for no-path parameter.
	 */
	void setSource( String source, boolean noPath ) {
		// Clearing the direct file makes FLAMIN or FLAMFILE fall back to the file of the newly
		// named source.
		sourceFile = null;
		
		project.setSource( Sources.getSource( source ) );
		project.setNoPath( noPath );
		
		project.save();
		
		sourceFile = null;
		
		showProject();
	}
	
	/**
	 * Set a source file.
	 * The source file only based on the project and is not stored separate.
	 * 
	 * @param sourceFile The source file.
	 * @param translate The translate type.
	 * @param translateFile The translate file name.
	 * @param noPath True for no-path parameter.
	 */
	void setSourceFile( File sourceFile, Translate translate, String translateFile, boolean noPath ) {
		project.setTranslate( translate );
		project.setTranslateFile( translateFile );
		setSourceFile( sourceFile, noPath );
	}
	
	/**
	 * Set a source file.
	 * The source file only based on the project and is not stored separate.
	 * 
	 * @param sourceFile The source file.
	 * @param noPath True for no-path parameter.
	 */
	void setSourceFile( File sourceFile, boolean noPath ) {
		// The direct file lives only in this pane. The project keeps its source name, and save
		// does not store this file.
		this.sourceFile = sourceFile;
		
		project.setNoPath( noPath );

		project.save();

		showProject();
	}
	
	/**
	 * Set a target name.
	 * The target will be stored in the project.
	 * 
	 * @param target The target name.
	 * @param addToTarget True if target parameter add is set.
	 * @param attributes The attributes type.
	 * @param code The code type.
	 * @param comment The comment.
	 */
	void setTarget( String target, boolean addToTarget, Attributes attributes, Code code, String comment ) {
		project.setAttributes( attributes );
		project.setCode( code );
		setTarget( target, addToTarget, comment );
	}
	
	/**
	 * Set a target name.
	 * The target will be stored in the project.
	 * 
	 * @param target The target name.
	 * @param addToTarget True if target parameter add is set.
	 * @param translate The translate type.
	 * @param translateFile The translate file name.
	 * @param comment The comment.
	 */
	void setTarget( String target, boolean addToTarget, Translate translate, String translateFile, String comment ) {
		// The translate variant and the attributes/code variant both end in the same private
		// setTarget, which saves once.
		project.setTranslate( translate );
		project.setTranslateFile( translateFile );
		setTarget( target, addToTarget, comment );
	}
	
	/**
	 * Set a target name.
	 * The target will be stored in the project.
	 * 
	 * @param target The target name.
	 * @param addToTarget True if target parameter add is set.
	 * @param comment The comment.
	 */
	private void setTarget( String target, boolean addToTarget, String comment ) {
		// Clearing the direct file makes the command use the file of the newly named target.
		targetFile = null;
		
		project.setTarget( Targets.getTarget( target ) );
		project.setAddToTarget( addToTarget );
		project.setComment( comment );
		
		project.save();
		
		targetFile = null;
		
		showProject();
	}
	
	/**
	 * Set a target file.
	 * The target file only based on the project and is not stored separate.
	 * 
	 * @param targetFile The target file.
	 * @param addToTarget True if target parameter add is set.
	 * @param attributes The attributes type.
	 * @param code The code type.
	 * @param comment The comment.
	 */
	void setTargetFile( File targetFile, boolean addToTarget, Attributes attributes, Code code, String comment ) {
		project.setAttributes( attributes );
		project.setCode( code );
		setTargetFile( targetFile, addToTarget, comment );
	}
	
	/**
	 * Set a target file.
	 * The target file only based on the project and is not stored separate.
	 * 
	 * @param targetFile The target file.
	 * @param addToTarget True if target parameter add is set.
	 * @param translate The translate type.
	 * @param translateFile The translate file name.
	 * @param comment The comment.
	 */
	void setTargetFile( File targetFile, boolean addToTarget, Translate translate, String translateFile, String comment ) {
		project.setTranslate( translate );
		project.setTranslateFile( translateFile );
		setTargetFile( targetFile, addToTarget, comment );
	}
	
	/**
	 * Set a target file.
	 * The target file only based on the project and is not stored separate.
	 * 
	 * @param targetFile The target file.
	 * @param addToTarget True if target parameter add is set.
	 * @param comment The comment.
	 */
	private void setTargetFile( File targetFile, boolean addToTarget, String comment ) {
		// The project keeps its target name. Only this pane holds the direct file override.
		this.targetFile = targetFile;
		
		project.setAddToTarget( addToTarget );
		project.setComment( comment );

		project.save();

		showProject();
	}
	
	/**
	 * Set the conversion name.
	 * The conversion will be stored in the project.
	 * 
	 * @param conversion The conversion name.
	 */
	void setConversion( String conversion ) {
		project.setConversion( Conversions.getConversion( conversion ) );
		project.save();
		showProject();
	}
	
	/**
	 * Set the compression name.
	 * The compression will be stored in the project.
	 * 
	 * @param compression The compression name.
	 */
	void setCompression( String compression ) {
		project.setCompression( Compressions.getCompression( compression ) );
		project.save();
		showProject();
	}

	/**
	 * Set the compression name plus detailed compression data.
	 * The compression will be stored in the project.
	 * 
	 * @param compression The compression name.
	 * @param maxRecords The max records value.
	 * @param maxBuffer The max buffer value.
	 * @param priority The priority.
	 * @param secureInfo True for secure info.
	 * @param show The show type.
	 */
	void setCompression( String compression, int maxRecords, int maxBuffer, Priority priority, boolean secureInfo, ShowType show ) {
		// All detail values are set before the single save, so they are written together.
		project.setCompression( Compressions.getCompression( compression ) );
		project.setMaxRecords( maxRecords );
		project.setMaxBuffer( maxBuffer );
		project.setPriority( priority );
		project.setSecureInfo( secureInfo );
		project.setShow( show );
		
		project.save();
		
		showProject();
	}

	/**
	 * Set the show type only.
	 * The show type will be stored in the project.
	 * 
	 * @param show The show type.
	 */
	void setDecompression( ShowType show ) {
		// Only the show type changes for decompression, because no decompression name is stored.
		project.setShow( show );
		
		project.save();
		
		showProject();
	}

	/**
	 * Set the encryption name.
	 * The encryption will be stored in the project.
	 * 
	 * @param encryption The encryption name.
	 */
	void setEncryption( String encryption ) {
		project.setEncryption( Encryptions.getEncryption( encryption ) );
		project.save();
		showProject();
	}
	
	/**
	 * Set the encryption name plus encryption data.
	 * The encryption will be stored in the project.
	 * 
	 * @param encryption The encryption name.
	 * @param password The password for encryption/decryption.
	 * @param passwordCode The password code.
	 * @param showPassword True if password is shown on command line.
	 */
	void setEncryption( String encryption, String password, PasswordCode passwordCode, boolean showPassword ) {
		// Password data is set before the delegated call, so the single save inside
		// setEncryption(String) persists it together with the encryption name.
		project.setPassword( password );
		project.setPasswordCode( passwordCode );
		
		project.setShowPassword( showPassword );
		// The pane field follows the project flag and decides whether the command area shows the
		// password.
		this.showPassword = showPassword;
		
		setEncryption( encryption );
	}

	/**
	 * Set the encryption name plus key management data.
	 * The encryption will be stored in the project.
	 * 
	 * @param encryption The encryption name.
	 * @param keyManagementLibrary The key management library.
	 * @param keyManagementProcedure The key management exit.
	 * @param keyManagementParameters The key management parameters.
	 */
	void setEncryption( String encryption, String keyManagementLibrary, String keyManagementProcedure, String keyManagementParameters ) {
		// No save happens here: the save and the redraw come from setEncryption(String) below.
		project.setKeyManagementLibrary( keyManagementLibrary );
		project.setKeyManagementProcedure( keyManagementProcedure );
		project.setKeyManagementParameters( keyManagementParameters );
		setEncryption( encryption );
	}

	/**
	 * Set the decryption name.
	 * The decryption will be stored in the project.
	 * 
	 * @param decryption The decryption name.
	 */
	void setDecryption( String decryption ) {
		project.setDecryption( Decryptions.getDecryption( decryption ) );
		project.save();
		showProject();
	}
	
	/**
	 * Set the decryption name plus decryption data.
	 * The decryption will be stored in the project.
	 * 
	 * @param decryption The decryption name.
	 * @param password The password for encryption/decryption.
	 * @param passwordCode The password code.
	 * @param showPassword True if password is shown on command line.
	 */
	void setDecryption( String decryption, String password, PasswordCode passwordCode, boolean showPassword ) {
		// The same order as for encryption applies: password data first, so the single save in
		// setDecryption(String) stores it.
		project.setPassword( password );
		project.setPasswordCode( passwordCode );
		
		project.setShowPassword( showPassword );
		this.showPassword = showPassword;
		
		setDecryption( decryption );
	}

	/**
	 * Set the decryption name plus key management data.
	 * The decryption will be stored in the project.
	 * 
	 * @param decryption The decryption name.
	 * @param keyManagementLibrary The key management library.
	 * @param keyManagementProcedure The key management exit.
	 * @param keyManagementParameters The key management parameters.
	 */
	void setDecryption( String decryption, String keyManagementLibrary, String keyManagementProcedure, String keyManagementParameters ) {
		// The key management fields are saved by the delegated setDecryption(String) call.
		project.setKeyManagementLibrary( keyManagementLibrary );
		project.setKeyManagementProcedure( keyManagementProcedure );
		project.setKeyManagementParameters( keyManagementParameters );
		setDecryption( decryption );
	}

	/**
	 * Show all project changes on the FLCC window.
	 */
	private void showProject() {
		projectName.setText( project.getName() );
		projectName.setVisible( true );
		
		projectDescription.setText( project.getDescription() );
		
		sourceObject.setContent( project.getSourceName() );
		
		// The layout depends on the function. Decrypt shares the convert slot at (15, 250) and
		// decompress shares the compress slot at (215, 250). Only one element of each pair may be
		// visible.
		switch ( function.getFunction() ) {
		case COMPRESS:
			Util.makeInvisible( decryptAction, decompressAction );
			
			compressAction.setContent( project.getCompressionName() );
			
			encryptAction.setContent( project.getEncryptionName() );
			
			// When compressing, the conversion is the first step of the row.
			convertAction.setLeftTopAnchor( 15, 250 );
			Util.makeVisible( compressAction, encryptAction );
			break;
			
		case DECOMPRESS:
			Util.makeInvisible( compressAction, encryptAction );
			
			decryptAction.setContent( project.getDecryptionName() );
			
			// When decompressing, the conversion moves to the end of the row at x = 415, where the
			// encrypt action stands when compressing.
			convertAction.setLeftTopAnchor( 415, 250 );
			Util.makeVisible( decryptAction, decompressAction );
			break;
		}
		
		convertAction.setContent( project.getConversionName() );
		
		targetObject.setContent( project.getTargetName() );
		
		// The command line is rebuilt before the check, so it is shown even for a configuration
		// the check rejects.
		writeCommandLine();
		
		checkProject();
	}
	
	/**
	 * Set the command area short/long parameters.
	 * Regardless of the target platform the short FLAM parameters are always short.
	 * Only the FLAM Windows parameters can be set as short (true) or long (false).
	 * 
	 * @param shortParameters True for short parameters, false for long.
	 */
	void setShortParameters( boolean shortParameters ) {
		// The command line is rebuilt immediately, but the diagram and the check are not redrawn,
		// because only the names change.
		this.shortParameters = shortParameters;
		
		writeCommandLine();
	}
	
	/**
	 * Write the current command line into the command area.
	 */
	private void writeCommandLine() {
		// The command name comes first, followed by one blank before the concatenated parameters.
		// With no project, only the command name is written.
		String command = makeCommand() + " ";

		if ( project != null ) {
			boolean translateNone = project.getTranslate() == Translate.NONE;
			boolean isWindows = function.getPlatform() == Platform.WINDOWS;

			// Every branch mirrors getCommand. A parameter added or removed in one place has to be
			// changed in the other as well.
			switch ( function.getFunction() ) {
			case COMPRESS:
				Compression compression = project.getCompression();
				
				Encryption encryption = project.getEncryption();
				boolean encrypt = encryption.isEncrypt();
				boolean keyManagement = encryption.isKeyManagement();
				
				boolean encryptAndKeyManagement = encrypt && keyManagement;
				
				RecordFormat inRecordFormat = project.getSource().getRecordFormat();
				
				boolean recordFormatText = project.getTarget().getRecordFormat() == RecordFormat.TEXT;
				
				command += concatCommand(
						// mandatory FLAM parameter [/FLCOMPRESS | /FLDECOMPRESS]
						makeParameter( ParameterName.COMPRESS ),
						// mandatory FLAM parameter [/FLAMIN]
						makeFLAMInParameter(),
						// mandatory FLAM parameter [/FLAMFILE]
						makeFLAMFileParameter(),
						// mandatory Windows/Unix parameter [/MODE]
						makeModeParameter(),
						// optional FLAM parameter [/MAX_RECORD]
						makeMaxRecordsParameter(),
						// optional FLAM compression parameter [/MAX_BUFFER]
						compression.isCanMaxBuffer() ? makeMaxBufferParameter() : "",
						// optional Windows parameter [/CRYPTMODE] or Unix NDC parameter [/NDC]
						isWindows ? makeCryptModeParameter() : project.getCompressionName().equals( "NDC" ) ? makeNdcParameter() : "",
						// optional FLAM/AES/NDC encryption parameter [/PASSWORD or /KMDLL]
						encrypt ? keyManagement ? isWindows ? makeKeymanagementLibraryParameter() : "" : showPassword ? makePasswordParameter() : "" : "",
						// optional FLAM/AES/NDC encryption parameter [/KMEXIT]
						encryptAndKeyManagement ? makeKeymanagementProcedureParameter() : "",
						// optional Windows encryption parameter [/KMPARAM]
						encryptAndKeyManagement ? isWindows ? makeKeymanagementParametersParameter() : "" : "",
						// optional Windows compression parameter [/SECUREINFO]
						isWindows && compression.isCanSecureInfo() ? makeSecureInfoParameter() : "",
						// optional Source parameter [/NOPATH]
						project.isNoPath() ? makeNoPathParameter() : "",
						// optional Source parameter [/TRANSLATE]
						translateNone ? "" : makeTranslateParameter(),
						// optional Source parameter [/TRANSLATEFILE]
						( translateNone || project.getTranslateFile().isEmpty() || !isWindows ) ? "" : makeTranslateFileParameter(),
						// optional Target parameter [/ADD]
						project.isAddToTarget() ? makeAddParameter() : "",
						// mandatory/optional Source parameter [/ATTRIBUTES]
						makeAttributesParameter(),
						// optional Source parameter [/X_CODE]
						makeFLAMCodeParameter(),
						// mandatory Source parameter [/INRECORDFORMAT]
						makeInRecordFormatParameter(),
						// optional Source parameter [InRecordSize]
						inRecordFormat != RecordFormat.FIXED && inRecordFormat != RecordFormat.UNDEFINED ? "" : makeInRecordSizeParameter(),
						// mandatory Target parameter [/RECORDFORMAT]
						makeRecordFormatParameter(),
						// optional Target parameter [/INRECORDDELIMITER]
						recordFormatText ? makeInRecordDelimiterParameter() : "",
						// optional Target parameter [/RECORDDELIMITER]
						recordFormatText ? makeRecordDelimiterParameter() : "",
						// optional Target parameter [/RECORDSIZE]
						makeRecordSizeParameter(),
						// optional Production parameter [/PRIORITY]
						project.getPriority() == Priority.NORMAL ? "" : makePriorityParameter(),
						// optional Production parameter [/SHOW]
						makeShowParameter(),
						// optional Production parameter [/COMMENT]
						project.getComment().isEmpty() ? "" : makeCommentParameter(),
						// optional Production parameter [/MESSAGEFILE]
						project.getMessageFile().isEmpty() ? "" : makeMessageFileParameter()
					);
				break;
				
			case DECOMPRESS:
				Decryption decryption = project.getDecryption();
				boolean decrypt = decryption.isDecrypt();
				boolean keyManagement_ = decryption.isKeyManagement();
				
				boolean decryptAndKeyManagement = decrypt && keyManagement_;
				
				Target target = project.getTarget();
				RecordFormat outRecordFormat = target.getRecordFormat();
				
				command += concatCommand(
						// mandatory flam parameter [/FLDECOMPRESS]
						makeParameter( ParameterName.DECOMPRESS ),
						// mandatory flam parameter [/FLAMFILE]
						makeFLAMFileParameter(),
						// mandatory flam parameter [/FLAMOUT]
						makeFLAMOutParameter(),
						// optional FLAM/AES/NDC encryption parameter [/PASSWORD or /KMDLL]
						decrypt ? keyManagement_ ? isWindows ? makeKeymanagementLibraryParameter() : "" : showPassword ? makePasswordParameter() : "" : "",
						// optional FLAM/AES/NDC encryption parameter [/KMEXIT]
						decryptAndKeyManagement ? makeKeymanagementProcedureParameter() : "",
						// optional Windows encryption parameter [/KMPARAM]
						decryptAndKeyManagement ? isWindows ? makeKeymanagementParametersParameter() : "" : "",
						// optional Target parameter [/CUT or /NOCUT]
						makeCutParameter(),
						// optional Target parameter for pad character [/PADCHAR]
						makePadCharacterParameter(),
						// optional Source parameter [/TRANSLATE]
						translateNone ? "" : makeTranslateParameter(),
						// optional Source parameter [/TRANSLATEFILE]
						( translateNone || project.getTranslateFile().isEmpty() || !isWindows ) ? "" : makeTranslateFileParameter(),
						// optional Target parameter [/APPEND]
						project.isAddToTarget() ? makeAppendParameter() : "",
						// optional Target parameter [/RECORDFORMAT]
						makeOutRecordFormatParameter(),
						// optional Target parameter [/RECORDSIZE]
						outRecordFormat != RecordFormat.FIXED && outRecordFormat != RecordFormat.UNDEFINED ? "" : makeOutRecordSizeParameter(),
						// mandatory Target parameter [ORDELIMITER]
						makeOutRecordDelimiterParameter(),
						// optional Target parameter [/SUPPRESS or /NOSUPPRESS]
						isWindows ? makeSuppressParameter() : "",
						// optional Target parameter for trim character [/TRIMCHAR]
						target.isSuppress() ? makeTrimCharacterParameter() : "",
						// optional Production parameter [/PRIORITY]
						project.getPriority() == Priority.NORMAL ? "" : makePriorityParameter(),
						// optional Production parameter [/SHOW]
						makeShowParameter(),
						// optional Production parameter [/COMMENT]
						project.getComment().isEmpty() ? "" : makeCommentParameter(),
						// optional Production parameter [/MESSAGEFILE]
						project.getMessageFile().isEmpty() ? "" : makeMessageFileParameter()
					);
				break;
			}
		}
		
		// The command area is shared, so each call replaces whatever the previous project wrote
		// there.
		commandArea.setCommand( command );
	}

	/**
	 * Get the current command line for a process.
	 * 
	 * @return The command line as string array.
	 */
	String[] getCommand() {
		// The parameters here must stay in the same order and under the same conditions as in
		// writeCommandLine, so that the command shown is the command run. The exceptions are the
		// password and that this list may contain "" from the key management makers.
		ArrayList<String> parameters = new ArrayList<>();
		
		// The executable is taken from the FLAMTEST environment variable. If that variable is
		// unset, the command shown is run.
		String flamTest = System.getenv( "FLAMTEST" );
		parameters.add( flamTest == null ? makeCommand() : flamTest );

		boolean isWindows = function.getPlatform() == Platform.WINDOWS;
		
		switch ( function.getFunction() ) {
		case COMPRESS:
			// mandatory FLAM parameter [/FL(COMPRESS)]
			parameters.add( makeParameter( ParameterName.COMPRESS ) );
			
			// mandatory FLAM parameter [/FLAMIN]
			parameters.add( makeFLAMInParameter() );
			
			// mandatory FLAM parameter [/FLAMFILE]
			parameters.add( makeFLAMFileParameter() );
			
			// mandatory compress parameter [/MODE]
			parameters.add( makeModeParameter() );
			
			// optional compress parameter [/MAX_RECORD]
			parameters.add( makeMaxRecordsParameter() );
			
			Compression compression = project.getCompression();
			
			// optional compression parameter [/MAX_BUFFER]
			if ( compression.isCanMaxBuffer() ) {
				parameters.add( makeMaxBufferParameter() );
			}

			// optional Windows parameter [/CRYPTMODE] or Unix NDC parameter [/NDC]
			if ( isWindows ) {
				parameters.add( makeCryptModeParameter() );
			} else {
				if ( project.getCompressionName().equals( "NDC" ) ) {
					parameters.add(  makeNdcParameter() );
				}
			}
			
			// optional FLAM/AES/NDC encryption parameter [/PASSWORD or /KMDLL]
			Encryption encryption = project.getEncryption();
			if ( encryption.isEncrypt() ) {
				if ( encryption.isKeyManagement() )  {
					if ( isWindows ) {
						parameters.add( makeKeymanagementLibraryParameter() );
						parameters.add( makeKeymanagementProcedureParameter() );
						parameters.add( makeKeymanagementParametersParameter() );
					} else {
						parameters.add( makeKeymanagementProcedureParameter() );
					}
				} else {
					// The password is added whenever the project encrypts without key management,
					// whatever showPassword says. Only the text shown in the command area hides
					// it.
					parameters.add( makePasswordParameter() );
				}
			}
			
			// optional Windows compression parameter [/SECUREINFO]
			if ( isWindows ) {
				if ( compression.isCanSecureInfo() ) {
					parameters.add( makeSecureInfoParameter() );
				}
			}
			
			// optional Source parameter [/NOPATH]
			if ( project.isNoPath() ) {
				parameters.add( makeNoPathParameter() );
			}
			
			// optional Source parameter [/TRANSLATE]
			if ( project.getTranslate() != Translate.NONE ) {
				parameters.add( makeTranslateParameter() );
				
				// TRANSLATEFILE is only considered when a translate type is set and only on
				// Windows. It also needs a non-empty file name.
				if ( !project.getTranslateFile().isEmpty() && isWindows ) {
					parameters.add( makeTranslateFileParameter() );
				}
			}
			
			// optional Target parameter [/ADD]
			if ( project.isAddToTarget() ) {
				parameters.add( makeAddParameter() );
			}
			
			// mandatory Source parameter [/ATTRIBUTES]
			parameters.add( makeAttributesParameter() );
			
			// optional Source parameter [/X_CODE]
			parameters.add( makeFLAMCodeParameter() );
			
			// mandatory Source parameter [/INRECORDFORMAT)]
			parameters.add( makeInRecordFormatParameter() );
			
			// optional Source parameter [/INRECORDSIZE]
			RecordFormat inRecordFormat = project.getSource().getRecordFormat();
			// A record size is sent only for FIXED or UNDEFINED input. The size of other formats
			// is not part of the command.
			if ( inRecordFormat == RecordFormat.FIXED || inRecordFormat == RecordFormat.UNDEFINED ) {
				parameters.add( makeInRecordSizeParameter() );
			}
			
			// mandatory Target parameter [/RECORDFORMAT]
			parameters.add( makeRecordFormatParameter() );
			
			// optional Target parameter [/INRECORDDELIMITER], [/RECORDDELIMITER] if target format is text format
			if ( project.getTarget().getRecordFormat() == RecordFormat.TEXT ) {
				parameters.add( makeInRecordDelimiterParameter() );
				parameters.add( makeRecordDelimiterParameter() );
			}
			
			// optional Target parameter [/RECORDSIZE]
			parameters.add( makeRecordSizeParameter() );
			
			// optional Production parameter [/PRIORITY]
			if ( project.getPriority() != Priority.NORMAL ) {
				parameters.add( makePriorityParameter() );
			}

			// optional Production parameter [/SHOW]
			parameters.add( makeShowParameter() );
			
			// optional Production parameter [/COMMENT]
			if ( !project.getComment().isEmpty() ) {
				parameters.add( makeCommentParameter() );
			}
			
			// optional Production parameter [/MESSAGEFILE]
			if ( !project.getMessageFile().isEmpty() ) {
				parameters.add( makeMessageFileParameter() );
			}
			break;
			
		case DECOMPRESS:
			// mandatory FLAM parameter [/FL(DE)COMPRESS]
			parameters.add( makeParameter( ParameterName.DECOMPRESS ) );
			
			// mandatory FLAM parameter [/FLAMFILE]
			parameters.add( makeFLAMFileParameter() );
			
			// mandatory FLAM parameter [/FLAMOUT]
			parameters.add( makeFLAMOutParameter() );
			
			// optional FLAM/AES/NDC encryption parameter [/PASSWORD or /KMDLL]
			Decryption decryption = project.getDecryption();
			if ( decryption.isDecrypt() ) {
				if ( decryption.isKeyManagement() )  {
					if ( isWindows ) {
						parameters.add( makeKeymanagementLibraryParameter() );
						parameters.add( makeKeymanagementProcedureParameter() );
						parameters.add( makeKeymanagementParametersParameter() );
					} else {
						parameters.add( makeKeymanagementProcedureParameter() );
					}
				} else {
					// As with compression, the executed command always carries the password,
					// independent of showPassword.
					parameters.add( makePasswordParameter() );
				}
			}
			
			// optional Target parameter [/NOCUT]
			parameters.add( makeCutParameter() );
			
			// optional Target parameter for pad character [/PADCHAR]
			parameters.add( makePadCharacterParameter() );

			// optional Source parameter [/TRANSLATE]
			if ( project.getTranslate() != Translate.NONE ) {
				parameters.add( makeTranslateParameter() );
				
				if ( !project.getTranslateFile().isEmpty() && isWindows ) {
					parameters.add( makeTranslateFileParameter() );
				}
			}
			
			// optional Target parameter [/APPEND]
			if ( project.isAddToTarget() ) {
				parameters.add( makeAppendParameter() );
			}
			
			// optional Target parameter [/ORECORDFORMAT]
			parameters.add( makeOutRecordFormatParameter() );
			
			// optional Target parameter [/ORECORDSIZE]
			Target target = project.getTarget();
			RecordFormat outRecordFormat = target.getRecordFormat();
			// The same rule applies as for the input: an output record size only for FIXED or
			// UNDEFINED.
			if ( outRecordFormat == RecordFormat.FIXED || outRecordFormat == RecordFormat.UNDEFINED ) {
				parameters.add( makeOutRecordSizeParameter() );
			}
			
			// mandatory Target parameter [ORDELIMITER]
			parameters.add( makeOutRecordDelimiterParameter() );
			
			// optional Target parameter [/SUPPRESS]
			if ( isWindows ) {
				parameters.add( makeSuppressParameter() );
			}
			
			// optional Target parameter for trim character [/TRIMCHAR]
			if ( target.isSuppress() ) {
				parameters.add( makeTrimCharacterParameter() );
			}
			
			// optional Production parameter [/PRIORITY]
			if ( project.getPriority() != Priority.NORMAL ) {
				parameters.add( makePriorityParameter() );
			}
			
			// optional Production parameter [/SHOW]
			parameters.add( makeShowParameter() );
			
			// optional Production parameter [/COMMENT]
			if ( !project.getComment().isEmpty() ) {
				parameters.add( makeCommentParameter() );
			}
			
			// optional Production parameter [/MESSAGEFILE]
			if ( !project.getMessageFile().isEmpty() ) {
				parameters.add( makeMessageFileParameter() );
			}
			break;
		}
		
		// Each parameter is one array element, with no shell splitting. Any quotes or backslashes
		// inside a value are passed through literally.
		return parameters.toArray( new String[parameters.size()] );
	}

	/**
	 * Create a part of a command line.
	 * The string contains the name of the FLAM command.
	 * 
	 * @return The string with command.
	 */
	private String makeCommand() {
		return getFLAMParameter( ParameterName.COMMAND );
	}
	
	/**
	 * Create a part of a command line for the FLAMIN parameter.
	 * The string contains the parameter and its source argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeFLAMInParameter() {
		// A directly chosen source file overrides the file of the named source. sourceFile is
		// cleared whenever a source name is set.
		return makeParameter( ParameterName.FLAMIN, sourceFile == null ? project.getSource().getFile() : sourceFile.getPath() );
	}
	
	/**
	 * Create a part of a command line for the FLAMFILE parameter.
	 * The string contains the parameter and its target file or source file argument,
	 * depending on the function (compression/decompression).
	 * 
	 * @return The string with part of command.
	 */
	private String makeFLAMFileParameter() {
		// The FLAM file is the output when compressing and the input when decompressing. For both
		// directions the directly chosen file is preferred over the named source or target.
		return makeParameter(
				ParameterName.FLAMFILE,
				function.getFunction() == Function.COMPRESS ?
						( targetFile == null ? project.getTarget().getFile() : targetFile.getPath() ) :
						( sourceFile == null ? project.getSource().getFile() : sourceFile.getPath() )
			);
	}
	
	/**
	 * Creates a part of a command line for the FLAMOUT parameter.
	 * The string contains the parameter and its target file argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeFLAMOutParameter() {
		return makeParameter( ParameterName.FLAMOUT, targetFile == null ? project.getTarget().getFile() : targetFile.getPath() );
	}
	
	/**
	 * Create a part of a command line for the CUT or NOCUT parameter.
	 * The string contains the parameter and, if needed, its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeCutParameter() {
		// On Windows CUT or NOCUT is a standalone flag. Elsewhere the same name becomes the value
		// of OPTION, as in -OPTION=NOCUT in long style.
		ParameterName parameterName = project.getTarget().isCut() ? ParameterName.CUT : ParameterName.NOCUT;
		if ( function.getPlatform() == Platform.WINDOWS ) {
			return makeParameter( parameterName );
		} else {
			return makeParameter( ParameterName.OPTION, getFLAMParameter( parameterName ) );
		}
	}
	
	/**
	 * Create a part of a command line for the padchar parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makePadCharacterParameter() {
		return makeParameter( ParameterName.PADCHAR, project.getTarget().getPadCharacter() );
	}

	/**
	 * Create a part of the command line for compression/encryption/decompression/decryption mode,
	 * ergo depending on the used function.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeModeParameter() {
		boolean isWindows = function.getPlatform() == Platform.WINDOWS;
		
		String compressionName = project.getCompressionName();
		
		ParameterName parameterName;
		switch ( compressionName ) {
		// The match is case-sensitive. The upper-case names here get their own modes, and anything
		// not listed falls through to the default below.
		case "ADC":
		case "NDC":
			if ( isWindows ) {
				parameterName = compressionName.equals( "ADC" ) ? ParameterName.COMPRESSADC : ParameterName.COMPRESSNDC;
			} else {
				// unix
				Encryption encryption = project.getEncryption();
				if ( encryption.isEncrypt() ) {
					// Only the exact name "FLAM" selects FLAM encryption mode. Every other
					// encryption name, whatever it is, ends in the AES mode.
					switch ( encryption.getName() ) {
					case "FLAM":
						parameterName = ParameterName.MODEFLAMENC;
						break;
					default:
						// AES
						parameterName = ParameterName.MODEAES;
					}
					
					return makeParameter( ParameterName.MODE, getFLAMParameter( parameterName ) );
				} else {
					// no encryption
					parameterName = ParameterName.MODEADC;
				}
			}
			break;
		case "CX7":
			parameterName = isWindows ? ParameterName.COMPRESSCX7 : ParameterName.MODECX7;
			break;
		case "CX8":
			parameterName = isWindows ? ParameterName.COMPRESSCX8 : ParameterName.MODECX8;
			break;
		case "VR8":
			parameterName = isWindows ? ParameterName.COMPRESSVR8 : ParameterName.MODEVR8;
			break;
		// Unknown names map to the Windows NDC compress name on every platform, not to a MODE
		// name.
		default:
			// fallback for unknown compression names
			parameterName = ParameterName.COMPRESSNDC;
		}
		
		return makeParameter( ParameterName.MODE, getFLAMParameter( parameterName ) );
	}
	
	/**
	 * Create a part of a command line for the MAX_RECORD parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeMaxRecordsParameter() {
		return makeParameter( ParameterName.MAXRECORDS, String.valueOf( project.getMaxRecords() ) );
	}
	
	/**
	 * Create a part of a command line for the MAX_BUFFER parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeMaxBufferParameter() {
		return makeParameter( ParameterName.MAXBUFFER, String.valueOf( project.getMaxBuffer() ) );
	}
	
	/**
	 * Create a part of a command line for the CRYPTMODE parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeCryptModeParameter() {
		String encryptionName = project.getEncryptionName();
		
		ParameterName parameterName;
		switch ( encryptionName ) {
		case "none":
			parameterName = ParameterName.ENCRYPTNONE;
			break;
		case "FLAM":
			parameterName = ParameterName.ENCRYPTFLAM;
			break;
		case "AES":
			parameterName = ParameterName.ENCRYPTAES;
			break;
		case "FLAM KME":
			parameterName = ParameterName.ENCRYPTFLAMKME;
			break;
		// Every encryption name other than the four listed, including an empty one, maps to AES
		// with key management.
		default:
			parameterName = ParameterName.ENCRYPTAESKME;
		}
 
		return makeParameter( ParameterName.CRYPTMODE, getFLAMParameter( parameterName ) );
	}
	
	/**
	 * Create a part of a command line for the NDC compression parameter.
	 * The string contains only the parameter.
	 * 
	 * @return The string with part of command.
	 */
	private String makeNdcParameter() {
		return makeParameter( ParameterName.NDC );
	}
	
	/**
	 * Create a part of a command line for the SECUREINFO parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeSecureInfoParameter() {
		// On Windows this yields SECUREINFO with a yes or no value taken from the project. On
		// other platforms it yields the NOTEST flag and ignores isSecureInfo.
		if ( function.getPlatform() == Platform.WINDOWS ) {
			return makeParameter( ParameterName.SECUREINFO, project.isSecureInfo() ? getFLAMParameter( ParameterName.SECUREINFOYES ) : getFLAMParameter( ParameterName.SECUREINFONO ) );
		} else {
			return makeParameter( ParameterName.NOTEST );
		}
	}
	
	/**
	 * Create a part of a command line for the PASSWORD parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makePasswordParameter() {
		PasswordCode passwordCode = project.getPasswordCode();
		String password = project.getPassword();
		
		if ( function.getPlatform() == Platform.WINDOWS ) {
			return makeParameter( passwordCodeConverter.toParameterName( passwordCode ), password );
		} else { // Unix, ergo Linux, MacOS
			if ( passwordCode == PasswordCode.Hexadecimal ) {
				// prefix for hexadecimal string
				// and enquote the whole hex string
				password = "X\\\'" + password + "\\\'";
			}

			return makeParameter( ParameterName.PASSWORD, password );
		}
	}
	
	/**
	 * Create a part of a command line for the KMDLL parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeKeymanagementLibraryParameter() {
		String keyManagementLibrary = project.getKeyManagementLibrary();
		
		return keyManagementLibrary.isEmpty() ? "" : makeParameter( ParameterName.KMDLL, keyManagementLibrary );
	}
	
	/**
	 * Create a part of a command line for the KMEXIT parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeKeymanagementProcedureParameter() {
		String keyManagementProcedure = project.getKeyManagementProcedure();
		
		// An empty procedure yields "" even when a library or parameters are set. On platforms
		// other than Windows this means no key management parameter is produced at all.
		return keyManagementProcedure.isEmpty() ? "" : makeParameter(
				ParameterName.KMEXIT,
				keyManagementProcedure + ( function.getPlatform() == Platform.WINDOWS ? "" : "(" + project.getKeyManagementLibrary() + ")(" + project.getKeyManagementParameters() + ")" )
			);
	}
	
	/**
	 * Create a part of a command line for the KMPARAM parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeKeymanagementParametersParameter() {
		// An empty parameter string yields "" instead of an empty KMPARAM value.
		String keyManagementParameters = project.getKeyManagementParameters();
		return keyManagementParameters.isEmpty() ? "" : makeParameter( ParameterName.KMPARAM, keyManagementParameters );
	}
	
	/**
	 * Create a part of a command line for the NO-PATH parameter.
	 * The string contains only the parameter.
	 * 
	 * @return The string with part of command.
	 */
	private String makeNoPathParameter() {
		return makeParameter( ParameterName.NOPATH );
	}
	
	/**
	 * Create a part of a command line for the TRANSLATE parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeTranslateParameter() {
		String translateFile = project.getTranslateFile();
		// On platforms other than Windows a non-empty translate file replaces the translate type
		// as the value. That is why callers add TRANSLATEFILE only on Windows: elsewhere the file
		// name already travels here.
		if ( function.getPlatform() == Platform.WINDOWS || translateFile.isEmpty() ) {
			return makeParameter( ParameterName.TRANSLATE, getFLAMParameter( translateConverter.toParameterName( project.getTranslate() ) ) );
		} else {
			return makeParameter( ParameterName.TRANSLATE, translateFile ); 
		}
	}
	
	/**
	 * Create a part of a command line for the TRANSLATEFILE parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeTranslateFileParameter() {
		return makeParameter( ParameterName.TRANSLATEFILE, project.getTranslateFile() ); 
	}
	
	/**
	 * Create a part of a command line for the ADD parameter.
	 * The string contains only the parameter.
	 * 
	 * @return The string with part of command.
	 */
	private String makeAddParameter() {
		return makeParameter( ParameterName.ADD );
	}
	
	/**
	 * Create a part of a command line for the APPEND parameter.
	 * The string contains only the parameter.
	 * 
	 * @return The string with part of command.
	 */
	private String makeAppendParameter() {
		return makeParameter( ParameterName.APPEND );
	}
	
	/**
	 * Create a part of a command line for the attributes parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeAttributesParameter() {
		return makeParameter( ParameterName.ATTRIBUTES, getFLAMParameter( attributesConverter.toParameterName( project.getAttributes() ) ) );
	}
	
	/**
	 * Create a part of a command line for the FLAM code parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeFLAMCodeParameter() {
		return makeParameter( ParameterName.FLAMCODE, getFLAMParameter( codeConverter.toParameterName( project.getCode() ) ) );
	}
	
	/**
	 * Create a part of a command line for the in-record format parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeInRecordFormatParameter() {
		return makeParameter( ParameterName.INRECORDFORMAT, getFLAMParameter( recordFormatConverter.toParameterName( project.getSource().getRecordFormat() ) ) );
	}
	
	/**
	 * Create a part of a command line for the in-record size parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeInRecordSizeParameter() {
		return makeParameter( ParameterName.INRECORDSIZE, String.valueOf( project.getSource().getRecordSize() ) );
	}
	
	/**
	 * Create a part of a command line for the in-record delimiter parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeInRecordDelimiterParameter() {
		return makeParameter( ParameterName.INRECORDDELIMITER, project.getSource().getRecordDelimiter() );
	}
	
	/**
	 * Create a part of a command line for the out-record format parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeOutRecordFormatParameter() {
		return makeParameter( ParameterName.OUTRECORDFORMAT, getFLAMParameter( recordFormatConverter.toParameterName( project.getTarget().getRecordFormat() ) ) );
	}
	
	/**
	 * Create a part of a command line for the out-record size parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeOutRecordSizeParameter() {
		return makeParameter( ParameterName.OUTRECORDSIZE, String.valueOf( project.getTarget().getRecordSize() ) );
	}
	
	/**
	 * Create a part of a command line for the out-record delimiter parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeOutRecordDelimiterParameter() {
		return makeParameter( ParameterName.OUTRECORDDELIMITER, project.getTarget().getRecordDelimiter() );
	}
	
	/**
	 * Create a part of a command line for the record format parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeRecordFormatParameter() {
		String parameter;
		
		// FIXED has its own name; VARIABLE and VARIABLEDATA, the variable format a compression
		// target offers, give var. TEXT, UNDEFINED and any other format all produce the text
		// record format.
		switch ( project.getTarget().getRecordFormat() ) {
		case FIXED:
			parameter = getFLAMParameter( ParameterName.RECORDFORMATFIXED );
			break;
		case VARIABLE:
		case VARIABLEDATA:
			parameter = getFLAMParameter( ParameterName.RECORDFORMATVAR );
			break;
		default:
			parameter = getFLAMParameter( ParameterName.RECORDFORMATTEXT );
			break;
		}
		
		return makeParameter( ParameterName.RECORDFORMAT, parameter );
	}
	
	/**
	 * Create a part of a command line for the record size parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeRecordSizeParameter() {
		return makeParameter( ParameterName.RECORDSIZE, String.valueOf( project.getTarget().getRecordSize() ) );
	}
	
	/**
	 * Create a part of a command line for the record delimiter parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeRecordDelimiterParameter() {
		return makeParameter( ParameterName.RECORDDELIMITER, project.getTarget().getRecordDelimiter() );
	}
	
	/**
	 * Create a part of a command line for the SUPPRESS or NOSUPPRESS parameter.
	 * The string contains the parameter and, if needed, its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeSuppressParameter() {
		// This follows the same pattern as makeCutParameter: a standalone flag on Windows,
		// otherwise the value of OPTION.
		ParameterName parameterName = project.getTarget().isSuppress() ? ParameterName.SUPPRESS : ParameterName.NOSUPPRESS;
		if ( function.getPlatform() == Platform.WINDOWS ) {
			return makeParameter( parameterName );
		} else {
			return makeParameter( ParameterName.OPTION, getFLAMParameter( parameterName ) );
		}
	}
	
	/**
	 * Create a part of a command line for the TRIMCHAR parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeTrimCharacterParameter() {
		return makeParameter( ParameterName.TRIMCHAR, project.getTarget().getTrimCharacter() );
	}
	
	/**
	 * Create a part of a command line for the priority parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makePriorityParameter() {
		return makeParameter( ParameterName.PRIORITY, getFLAMParameter( priorityConverter.toParameterName( project.getPriority() ) ) );
	}
	
	/**
	 * Create a part of a command line for the show type parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeShowParameter() {
		return makeParameter( ParameterName.SHOW, getFLAMParameter( showConverter.toParameterName( project.getShow() ) ) );
	}
	
	/**
	 * Create a part of a command line for the COMMENT parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeCommentParameter() {
		return makeParameter( ParameterName.COMMENT, project.getComment() );
	}
	
	/**
	 * Create a part of a command line for the MESSAGESFILE parameter.
	 * The string contains the parameter and its argument.
	 * 
	 * @return The string with part of command.
	 */
	private String makeMessageFileParameter() {
		String messageFile = project.getMessageFile();
		
		switch ( function.getPlatform() ) {
		case WINDOWS:
			// On Windows the parameter text is the ">>" redirection itself, followed directly by
			// the file name, with no prefix and no parameterEquals.
			return getFLAMParameter( ParameterName.MESSAGEFILE ) + messageFile;
		default:
			// unix, linux, macos
			return makeParameter( ParameterName.MESSAGEFILE, messageFile );
		}
	}
	
	/**
	 * Create a part of a command line depending on a parameter name.
	 * The string contains only the FLAM parameter.
	 * This method is only needed for parameter without arguments.
	 * 
	 * @param parameterName The parameter name.
	 * 
	 * @return The string with part of command.
	 */
	private String makeParameter( ParameterName parameterName ) {
		// The prefix is always parameterPrefix ("-"), on every platform.
		return parameterPrefix + getFLAMParameter( parameterName );
	}
	
	/**
	 * Create a part of a command line depending on a parameter name and the argument value.
	 * The string contains the FLAM parameter and its value.
	 * 
	 * @param parameterName The parameter name.
	 * @param value The value.
	 * 
	 * @return The string with part of command.
	 */
	private String makeParameter( ParameterName parameterName, String value ) {
		// This produces prefix, name, the assignment sign, then the value. For example, name N and
		// value v give -N=v with the default prefix and sign. The value is appended as is, without
		// quoting.
		return makeParameter( parameterName ) + parameterEquals + value;
	}
	
	/**
	 * Get the FLAM name of a parameter as a string,
	 * in short or long style.
	 * 
	 * @param parameterName The parameter name.
	 * 
	 * @return The FLAM parameter name.
	 */
	private String getFLAMParameter( ParameterName parameterName ) {
		// This requires a current project, because the name table is chosen by the project's
		// function. That holds even for the COMMAND name used in writeCommandLine.
		FLParameter parameter = FLParameters.getParameter( project.getFunction(), parameterName );

		// If the target platform of the project is Windows,
		// you can choose between the detailed FLAM Windows parameter names (default)
		// and the short names, which are common to all platforms.
		// Otherwise always the short parameter names are used. 
		return shortParameters ? parameter.getShortParameter() : parameter.getParameter();
	}

	/**
	 * Concatenate the transferred string parameter to one string.
	 * Pay attention on blanks an concatenate it only with one.
	 * 
	 * @param parts The string array parameters.
	 * 
	 * @return The concatenated string.
	 */
	private String concatCommand( String... parts ) {
		StringBuilder commandBuilder = new StringBuilder();
		
		for ( String part : parts ) {
			// Empty parts are dropped, so optional parameters can pass "" to be left out. A null
			// part would throw here. Each kept part is followed by one blank, so the result ends
			// with a trailing blank.
			if ( !part.isEmpty() ) {
				commandBuilder.append( part.trim() ).append( " " );
			}
		}
		
		return commandBuilder.toString();
	}

	/**
	 * Check the project to detect configuration errors.
	 * If an error occurs, it shows the error message.
	 */
	private void checkProject() {
		// Text target records are refused for compressions that cannot handle them. This is the
		// only check, and the first failing check returns with its message.
		if ( !project.getCompression().isCanRecordFormatText() && project.getTarget().getRecordFormat() == RecordFormat.TEXT ) {
			setError( "target record format 'text'\nis not compatible to\ncompression mode" );
			return;
		}
		
		// all ok
		setError( false );
	}

	/**
	 * Set the error message visibility and its text.
	 * If the error can not be fixed unconditionally by the user,
	 * a hint should be given about the possible cause of the error.
	 * 
	 * @param isError True to show the error message.
	 * @param text The error message text.
	 */
	private void setError( Boolean isError, String text ) {
		errorText.setText( text );
		errorText.setVisible( isError );
	}

	/**
	 * Activate error message.
	 * If the error can not be fixed unconditionally by the user,
	 * a hint should be given about the possible cause of the error.
	 * 
	 * @param text The error message text.
	 */
	private void setError( String text ) {
		setError( true, text );
	}
	
	/**
	 * Set the error message visibility with an empty text.
	 */
	private void setError( Boolean isError ) {
		setError( isError, "" );
	}
	
}
