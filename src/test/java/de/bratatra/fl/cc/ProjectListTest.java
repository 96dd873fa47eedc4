package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.ui.FLCC;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.text.Text;

import org.junit.jupiter.api.Test;

class ProjectListTest extends FLCCTest {

	@Test
	void addRenameChangeFunctionAndDeleteAProject() {
		projectMenu( "Add project..." );
		type( "name", "PL new" );
		type( "description", "my own project" );
		type( "message file", "/tmp/pl/m.log" );
		click( "Save Project" );
		assertTrue( hasProjectRow( "PL new" ) );
		// the new project shows its own description and message file at once
		assertTrue( isShown( "my own project" ) );
		assertTrue( command().endsWith( " >>/tmp/pl/m.log " ), command() );
		assertTrue( command().startsWith( "flam4.exe -compress " ) );

		openFlow( "Compression" );
		click( "CX8" );
		click( "Save" );
		assertEquals( "CX8", flowContent( "Compression" ) );

		projectMenu( "Edit project..." );
		type( "name", "PL renamed" );
		choose( "Function", Function.DECOMPRESS );
		click( "Save Project" );
		assertFalse( hasProjectRow( "PL new" ) );
		assertTrue( hasProjectRow( "PL renamed" ) );
		// the changed function shows at once, and the settings stay with the new name
		assertTrue( command().startsWith( "flam4.exe -decompress " ), command() );
		assertTrue( flow( "Decryption" ).isVisible() );
		selectProject( "Test" );
		selectProject( "PL renamed" );
		assertTrue( command().startsWith( "flam4.exe -decompress " ) );
		assertEquals( "PL renamed", Main.getProjectPane().getProject().getName() );
		assertEquals( "CX8", Main.getProjectPane().getProject().getCompressionName() );

		projectMenu( "Delete project..." );
		assertTrue( isShown( "Do you want to delete project" ) );
		click( "No" );
		assertTrue( hasProjectRow( "PL renamed" ) );
		projectMenu( "Delete project..." );
		click( "Yes" );
		assertFalse( hasProjectRow( "PL renamed" ) );
	}

	@Test
	void draggingARowReordersTheListAndKeysMoveTheSelection() {
		newProject( "PL a", Platform.WINDOWS, Function.COMPRESS );
		newProject( "PL b", Platform.WINDOWS, Function.COMPRESS );
		newProject( "PL c", Platform.WINDOWS, Function.COMPRESS );
		newProject( "PL d", Platform.WINDOWS, Function.COMPRESS );

		// down by a little more than one row lands one row down
		drag( revealedRow( "PL a" ) ).dropBy( 0, 41 );
		settle();
		assertEquals( List.of( "PL b", "PL a", "PL c", "PL d" ), rows( "PL " ) );
		// up by a little more than one row lands one row up
		drag( revealedRow( "PL d" ) ).dropBy( 0, -41 );
		settle();
		assertEquals( List.of( "PL b", "PL a", "PL d", "PL c" ), rows( "PL " ) );
		// a short drag only snaps back
		drag( revealedRow( "PL c" ) ).dropBy( 0, -20 );
		settle();
		assertEquals( List.of( "PL b", "PL a", "PL d", "PL c" ), rows( "PL " ) );

		// after a delete the list keeps the dragged order, with no ghost row
		selectProject( "PL a" );
		projectMenu( "Delete project..." );
		click( "Yes" );
		assertEquals( List.of( "PL b", "PL d", "PL c" ), rows( "PL " ) );
		assertEquals( 1, lookup( ".flamselectable" ).match( ( Node node ) -> "PL d".equals( ( (Labeled) node ).getText() ) ).queryAll().size() );

		// keys go to the focused window, which here is the one shown last
		interact( () -> FLCC.getInstance().getStage().requestFocus() );
		selectProject( "PL d" );
		type( KeyCode.UP );
		assertEquals( "PL b", Main.getProjectPane().getProject().getName() );
		type( KeyCode.DOWN );
		type( KeyCode.DOWN );
		assertEquals( "PL c", Main.getProjectPane().getProject().getName() );
	}

	@Test
	void projectNamesAreCheckedBeforeSaving() {
		projectMenu( "Add project..." );
		Labeled save = labeled( "Save Project" );
		assertTrue( save.isDisabled() );
		type( "name", "Test" );
		assertTrue( save.isDisabled() );
		assertTrue( errorShown( "Project name exists already" ) );
		TextField name = control( "name", TextField.class );
		interact( () -> name.setText( "n".repeat( 129 ) ) );
		assertTrue( save.isDisabled() );
		assertTrue( errorShown( "name ist too long (max. 128 characters)" ) );
		type( "name", "PL fine" );
		assertFalse( save.isDisabled() );
		assertFalse( errorShown( "Project name exists already" ) );
		click( "Cancel" );
		assertFalse( hasProjectRow( "PL fine" ) );

		// an existing project may keep its own name, but not take another's
		selectProject( "Test2" );
		projectMenu( "Edit project..." );
		assertFalse( save.isDisabled() );
		type( "name", "Test3" );
		assertTrue( save.isDisabled() );
		type( "name", "Test2" );
		assertFalse( save.isDisabled() );
		click( "Cancel" );
	}

	private boolean errorShown( String text ) {
		return lookup( ( Node node ) -> node instanceof Text && text.equals( ( (Text) node ).getText() ) && shown( node ) ).tryQuery().isPresent();
	}

	/** The names of the rows that begin with prefix, top to bottom. */
	private List<String> rows( String prefix ) {
		return lookup( ".flamselectable" ).queryAllAs( Labeled.class ).stream()
				.filter( label -> label.getText().startsWith( prefix ) )
				.sorted( Comparator.comparingDouble( label -> label.localToScene( 0, 0 ).getY() ) )
				.map( Labeled::getText ).collect( Collectors.toList() );
	}
}
