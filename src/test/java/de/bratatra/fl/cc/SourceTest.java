package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.project.Translate;
import de.bratatra.fl.cc.ui.window.SelectObjectWindow;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;
import org.testfx.matcher.control.LabeledMatchers;

class SourceTest extends FLCCTest {

	@Test
	void chooseAStoredSourceWithTranslateAndNoPath() {
		newProject( "SO choose", Platform.WINDOWS, Function.COMPRESS );
		openFlow( "Source" );
		choose( "translate", Translate.AE );
		click( "no path" );
		clickTile( "Test2", "Test2" );
		assertEquals( "Test2", flowContent( "Source" ) );
		assertTrue( command().contains( " -flamin=C:\\test\\test2.dat " ), command() );
		assertTrue( command().contains( " -nopath -translate=a/e " ), command() );

		// a quick file stays with its project: another project runs its own source
		openFlow( "Source" );
		SelectObjectWindow window = lookup( ( Node node ) -> node instanceof SelectObjectWindow && shown( node ) ).query();
		interact( () -> window.setQuickFile( new File( "/tmp/so/quick.dat" ) ) );
		click( "Cancel" );
		assertTrue( command().contains( " -flamin=/tmp/so/quick.dat " ), command() );
		selectProject( "Test" );
		assertTrue( command().contains( " -flamin=C:\\test\\test.dat " ), command() );
	}

	@Test
	void addEditReorderAndDeleteSources() {
		newProject( "SO p", Platform.WINDOWS, Function.COMPRESS );
		openFlow( "Source" );
		click( "add..." );
		// a new source starts from the standard source's settings
		assertEquals( "C:\\test\\test.dat", this.<TextField>control( "file name" ).getText() );
		assertTrue( isControlShown( "record size" ) );
		// a stored name with spaces around it, or spaces alone, is not saved
		type( "name", "Test2 " );
		assertTrue( labeled( "Save Source" ).isDisabled() );
		type( "name", "  " );
		assertTrue( labeled( "Save Source" ).isDisabled() );
		type( "name", "SO new" );
		type( "file name", "/tmp/so/new.dat" );
		click( "Save Source" );
		assertTrue( tiles().contains( "SO new" ) );
		assertTrue( tiles().contains( "Test" ) );
		click( "Cancel" );
		assertEquals( "SO new", flowContent( "Source" ) );
		assertTrue( command().contains( " -flamin=/tmp/so/new.dat " ), command() );

		// drag the new tile before "Test2", then edit and save it: it keeps its place
		openFlow( "Source" );
		Node dragged = tile( "SO new" );
		Node before = tile( "Test2" );
		Point2D from = dragged.localToScene( 0, 0 );
		Point2D to = before.localToScene( 0, 0 );
		drag( from( dragged ).lookup( ".flammover" ).<Node>query() ).dropBy( to.getX() - from.getX() + 5, to.getY() - from.getY() + 5 );
		settle();
		List<String> order = tiles();
		assertEquals( order.indexOf( "Test2" ) - 1, order.indexOf( "SO new" ), order.toString() );
		clickTile( "SO new", "edit..." );
		// the record size of an undefined format shows on every opening
		assertTrue( isControlShown( "record size" ) );
		type( "file name", "/tmp/so/edited.dat" );
		click( "Save Source" );
		assertEquals( order, tiles() );
		assertEquals( order, FLDb.readSources().stream().sorted( ( a, b ) -> a.getPosition() - b.getPosition() )
				.map( Description::getName ).filter( name -> !name.equals( Main.getStandardName() ) ).collect( Collectors.toList() ) );

		// a tile of a later row dropped a little above the top edge of "Test" goes before it
		Point2D first = tile( "Test" ).localToScene( 0, 0 );
		from = tile( "Test4" ).localToScene( 0, 0 );
		drag( from( tile( "Test4" ) ).lookup( ".flammover" ).<Node>query() ).dropBy( first.getX() - from.getX() + 5, first.getY() - from.getY() - 5 );
		settle();
		assertEquals( tiles().indexOf( "Test" ) - 1, tiles().indexOf( "Test4" ), tiles().toString() );

		// a renamed source stays with the projects that use it, opened yet or not
		clickTile( "Test4", "edit..." );
		type( "name", "SO Test4" );
		click( "Save Source" );
		click( "Cancel" );
		selectProject( "Test4" );
		assertEquals( "SO Test4", flowContent( "Source" ) );
		assertTrue( command().contains( " -flamin=C:\\test\\test4.dat " ), command() );
		selectProject( "SO p" );
		assertTrue( command().contains( " -flamin=/tmp/so/edited.dat " ), command() );

		// a source that a project uses is not deleted: its projects are listed instead
		openFlow( "Source" );
		clickTile( "SO new", "delete..." );
		assertTrue( isShown( "Source SO new is used in following Projects:" ) );
		assertTrue( lookup( ".table-cell" ).match( LabeledMatchers.hasText( "SO p" ) ).tryQuery().isPresent() );
		click( "Ok" );
		assertTrue( tiles().contains( "SO new" ) );

		// an unused source is deleted after the question
		click( "add..." );
		type( "name", "SO gone" );
		click( "Save Source" );
		clickTile( "Test", "Test" );
		openFlow( "Source" );
		clickTile( "SO gone", "delete..." );
		click( "Yes" );
		assertFalse( tiles().contains( "SO gone" ) );
		click( "Cancel" );
	}
}
