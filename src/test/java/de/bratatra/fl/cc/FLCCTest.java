package de.bratatra.fl.cc;

import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.product.Versions;
import de.bratatra.fl.cc.project.Project;
import de.bratatra.fl.cc.ui.FLCC;
import de.bratatra.fl.cc.ui.region.ObjectButton;
import de.bratatra.fl.cc.ui.text.ProcessText;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.function.Predicate;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Control;
import javafx.scene.control.Labeled;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.matcher.control.LabeledMatchers;
import org.testfx.util.WaitForAsyncUtils;

/**
 * Starts the real program once per test run and drives it as a user would. Tests share the one
 * program and its database, so each works on projects, sources and targets of its own.
 */
public abstract class FLCCTest extends FxRobot {

	private static boolean started = false;

	@BeforeAll
	static void startProgram() throws Exception {
		if ( !started ) {
			FxToolkit.registerPrimaryStage();
			FxToolkit.setupApplication( FLCC.class );
			WaitForAsyncUtils.waitFor( 120, TimeUnit.SECONDS,
					() -> new FxRobot().lookup( ".flamselectable" ).tryQuery().isPresent() );
			started = true;
		}
	}

	/** True when the node and all its parents are visible in a showing window. */
	protected static boolean shown( Node node ) {
		for ( Node n = node; n != null; n = n.getParent() ) {
			if ( !n.isVisible() ) return false;
		}
		return node.getScene() != null && node.getScene().getWindow() != null && node.getScene().getWindow().isShowing();
	}

	/** Waits for the window animations to end. */
	protected void settle() {
		sleep( 700 );
		WaitForAsyncUtils.waitForFxEvents();
	}

	/** The shown labeled node with this text, a button first. */
	protected Labeled labeled( String text ) {
		Set<Labeled> found = lookup( LabeledMatchers.hasText( text ) ).match( FLCCTest::shown ).queryAllAs( Labeled.class );
		return found.stream().filter( node -> node instanceof ButtonBase ).findFirst()
				.orElseGet( () -> lookup( LabeledMatchers.hasText( text ) ).match( FLCCTest::shown ).queryLabeled() );
	}

	protected boolean isShown( String text ) {
		return lookup( LabeledMatchers.hasText( text ) ).match( FLCCTest::shown ).tryQuery().isPresent();
	}

	protected void click( String text ) {
		clickOn( labeled( text ) );
		settle();
	}

	/** The shown control whose tooltip or prompt text is this text. */
	protected <T extends Control> T control( String hint ) {
		return control( hint, Control.class );
	}

	@SuppressWarnings( "unchecked" )
	protected <T extends Control> T control( String hint, Class<? extends Control> type ) {
		Predicate<Node> hinted = node -> type.isInstance( node ) && shown( node )
				&& ( ( (Control) node ).getTooltip() != null && hint.equals( ( (Control) node ).getTooltip().getText() )
						|| node instanceof TextInputControl && hint.equals( ( (TextInputControl) node ).getPromptText() ) );
		return (T) lookup( hinted::test ).query();
	}

	protected boolean isControlShown( String hint ) {
		try {
			control( hint );
			return true;
		} catch ( RuntimeException exception ) {
			return false;
		}
	}

	/** Replaces the text of a field by typing. */
	protected void type( TextInputControl field, String text ) {
		clickOn( field );
		interact( field::clear );
		if ( !text.isEmpty() ) write( text );
		WaitForAsyncUtils.waitForFxEvents();
	}

	protected void type( String hint, String text ) {
		type( (TextInputControl) control( hint, TextInputControl.class ), text );
	}

	@SuppressWarnings( "unchecked" )
	protected <T> void choose( String hint, T value ) {
		ChoiceBox<T> box = control( hint );
		interact( () -> box.setValue( value ) );
	}

	/** Chooses a value in the shown choice box that offers it. */
	@SuppressWarnings( "unchecked" )
	protected <T> void choose( T value ) {
		ChoiceBox<T> box = (ChoiceBox<T>) lookup( ( Node node ) -> node instanceof ChoiceBox && shown( node )
				&& ( (ChoiceBox<?>) node ).getItems().contains( value ) ).query();
		interact( () -> box.setValue( value ) );
	}

	protected Node projectRow( String name ) {
		return lookup( ".flamselectable" ).match( LabeledMatchers.hasText( name ) ).query();
	}

	protected boolean hasProjectRow( String name ) {
		return lookup( ".flamselectable" ).match( LabeledMatchers.hasText( name ) ).tryQuery().isPresent();
	}

	/** Moves the project list's scroll bar, as a user does, until the row is in view. */
	protected Node revealedRow( String name ) {
		Node row = projectRow( name );
		Node parent = row.getParent();
		while ( !( parent instanceof ScrollPane ) ) parent = parent.getParent();
		ScrollPane list = (ScrollPane) parent;
		Bounds view = list.localToScene( list.getBoundsInLocal() );
		for ( int step = 0; step < 10; step++ ) {
			Bounds bounds = row.localToScene( row.getBoundsInLocal() );
			if ( bounds.getMinY() >= view.getMinY() && bounds.getMaxY() <= view.getMaxY() ) break;
			interact( () -> {
				double hidden = list.getContent().getLayoutBounds().getHeight() - list.getViewportBounds().getHeight();
				double top = list.getContent().sceneToLocal( row.localToScene( 0, 0 ) ).getY();
				list.setVvalue( Math.min( 1, top / hidden ) );
			} );
			WaitForAsyncUtils.waitForFxEvents();
		}
		return row;
	}

	/** Clicks the project row. */
	protected void selectProject( String name ) {
		clickOn( revealedRow( name ) );
		WaitForAsyncUtils.waitForFxEvents();
	}

	/** Right-clicks the selected project's row (a click selects) and chooses a menu item. */
	protected void projectMenu( String item ) {
		Project project = Main.getProjectPane().getProject();
		clickOn( revealedRow( project == null ? "Test" : project.getName() ), MouseButton.SECONDARY );
		clickOn( item );
		settle();
	}

	/** Adds a project with "Add project..." as the user does, and selects it. */
	protected void newProject( String name, Platform platform, Function function ) {
		projectMenu( "Add project..." );
		type( "name", name );
		if ( platform == Platform.UNIX ) {
			choose( "Platform (OS)", Platform.UNIX );
			choose( "Version", Versions.getVersion( "4", "2" ) );
		}
		choose( "Function", function );
		click( "Save Project" );
	}

	/** The shown flow box whose title is this text. */
	protected Node flow( String title ) {
		return lookup( ( Node node ) -> ( node.getStyleClass().contains( "flamobject-container" )
				|| node.getStyleClass().contains( "flamaction-container" ) ) && shown( node )
				&& from( node ).lookup( LabeledMatchers.hasText( title ) ).tryQuery().isPresent() ).query();
	}

	protected String flowContent( String title ) {
		return from( flow( title ) ).lookup( ".flamcontent" ).queryLabeled().getText();
	}

	/** Opens the select window of a flow box. */
	protected void openFlow( String title ) {
		clickOn( flow( title ) );
		settle();
	}

	/** The shown tile of a stored source or target in a select window. */
	protected Node tile( String name ) {
		return lookup( ( Node node ) -> node instanceof ObjectButton && shown( node )
				&& from( node ).lookup( LabeledMatchers.hasText( name ) ).tryQuery().isPresent() ).query();
	}

	/** Clicks a button of a tile: its name, "edit..." or "delete...". */
	protected void clickTile( String name, String button ) {
		clickOn( from( tile( name ) ).lookup( LabeledMatchers.hasText( button ) ).queryButton() );
		settle();
	}

	/** The names of the shown tiles, in their order. */
	protected List<String> tiles() {
		return lookup( ( Node node ) -> node instanceof ObjectButton && shown( node ) ).queryAll().stream()
				.sorted( Comparator.comparingDouble( ( Node node ) -> node.localToScene( 0, 0 ).getY() )
						.thenComparingDouble( node -> node.localToScene( 0, 0 ).getX() ) )
				.map( node -> ( (Labeled) ( (BorderPane) node ).getCenter() ).getText() ).collect( Collectors.toList() );
	}

	/** Adds a source with this file, which the project then uses. */
	protected void useNewSource( String name, String file ) {
		openFlow( "Source" );
		click( "add..." );
		type( "name", name );
		type( "file name", file );
		click( "Save Source" );
		click( "Cancel" );
	}

	/** Adds a target with this file, which the project then uses. */
	protected void useNewTarget( String name, String file ) {
		openFlow( "Target" );
		click( "add..." );
		type( "name", name );
		type( "file name", file );
		click( "Save and select" );
	}

	/** Clicks the round "Start" of the flow. */
	protected void startProject() {
		clickOn( lookup( ( Node node ) -> node.getStyleClass().contains( "flamstart-container" ) ).<Node>query() );
		WaitForAsyncUtils.waitForFxEvents();
	}

	/** The root of the showing process window of a project. */
	protected Parent processWindow( String project ) {
		return processWindows( project ).findFirst().get();
	}

	protected Stream<Parent> processWindows( String project ) {
		return listWindows().stream().filter( Window::isShowing ).map( window -> window.getScene().getRoot() )
				.filter( root -> from( root ).lookup( LabeledMatchers.hasText( "stop" ) ).tryQuery().isPresent()
						&& from( root ).lookup( LabeledMatchers.hasText( project ) ).tryQuery().isPresent() );
	}

	/** The lines a process window shows. */
	protected List<String> lines( Parent window ) {
		return from( window ).lookup( ( Node node ) -> ( node.getClass() == Text.class || node instanceof ProcessText )
				&& node.getParent() instanceof VBox && node.isVisible() ).queryAllAs( Text.class ).stream().map( Text::getText ).collect( Collectors.toList() );
	}

	/** Waits until the process window's last line begins with "...". */
	protected String waitForEnd( Parent window ) throws Exception {
		WaitForAsyncUtils.waitFor( 60, TimeUnit.SECONDS, () -> {
			List<String> lines = lines( window );
			return lines.size() > 1 && lines.get( lines.size() - 1 ).startsWith( "..." );
		} );
		List<String> lines = lines( window );
		return lines.get( lines.size() - 1 );
	}

	protected void clickIn( Parent window, String text ) {
		clickOn( from( window ).lookup( LabeledMatchers.hasText( text ) ).queryButton() );
		settle();
	}

	protected String command() {
		return lookup( ".flamcommand" ).queryAs( TextArea.class ).getText();
	}
}
