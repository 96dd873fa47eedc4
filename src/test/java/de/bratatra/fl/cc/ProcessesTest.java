/*
 * Starts a long compress run and checks the windows around it. Closing the main window asks for
 * confirmation first, and the processes window can kill, restart, show and close the run. The run
 * reads a large sparse file written under target/processes, so it is still going while the test
 * works.
 */
package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.ui.FLCC;
import de.bratatra.fl.cc.ui.process.ProcessNode;

import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.junit.jupiter.api.Test;
import org.testfx.matcher.control.LabeledMatchers;

class ProcessesTest extends FLCCTest {

	@Test
	void processesWindowListsRunsAndClosingTheMainWindowAsksFirst() throws Exception {
		// An absolute path, because it is typed into the source and target file names.
		Path dir = Files.createDirectories( Paths.get( "target", "processes" ).toAbsolutePath() );
		Path big = dir.resolve( "big.dat" );
		// a sparse file, long enough to be compressed while the test looks at the run
		try ( RandomAccessFile file = new RandomAccessFile( big.toFile(), "rw" ) ) {
			// 2L << 30 is 2,147,483,648 bytes. setLength makes the file that long without writing
			// data.
			file.setLength( 2L << 30 );
		}
		newProject( "PR long", Platform.WINDOWS, Function.COMPRESS );
		// The project then uses this source and target, so Start compresses the big file.
		useNewSource( "PR big", big.toString() );
		useNewTarget( "PR flam", dir.resolve( "big.flam" ).toString() );
		startProject();
		Parent window = processWindow( "PR long" );
		Stage main = FLCC.getInstance().getStage();

		// closing the main window while a run is going asks first
		interact( () -> main.fireEvent( new WindowEvent( main, WindowEvent.WINDOW_CLOSE_REQUEST ) ) );
		settle();
		assertTrue( isShown( "Kill all running processes and exit program?" ) );
		// Answering No keeps the program and the run going.
		click( "No" );
		assertTrue( main.isShowing() );

		// the processes window lists the run: show, kill, start, close
		clickOn( labeled( "processes..." ) );
		settle();
		Node row = processRow( "PR long" );
		// While the run is going, start is disabled.
		assertTrue( from( row ).lookup( LabeledMatchers.hasText( "start" ) ).query().isDisabled() );
		clickOn( from( row ).lookup( LabeledMatchers.hasText( "kill" ) ).queryButton() );
		// Kill ends the run; waitForEnd waits up to sixty seconds for a last line beginning with
		// "...".
		assertEquals( "...cancelled (143)", waitForEnd( window ) );
		settle();
		clickOn( from( processRow( "PR long" ) ).lookup( LabeledMatchers.hasText( "start" ) ).queryButton() );
		settle();
		// Starting again clears the window, whose first line is then "starting...".
		assertEquals( "starting...", lines( window ).get( 0 ) );
		clickOn( from( processRow( "PR long" ) ).lookup( LabeledMatchers.hasText( "kill" ) ).queryButton() );
		assertEquals( "...cancelled (143)", waitForEnd( window ) );
		settle();
		// The processes stage is fetched before the run's window is hidden, so it can be brought
		// forward and closed later.
		Stage processes = Main.getProcessStage();
		interact( () -> ( (Stage) window.getScene().getWindow() ).hide() );
		clickOn( from( processRow( "PR long" ) ).lookup( LabeledMatchers.hasText( "show" ) ).queryButton() );
		settle();
		// Show brings back the hidden window, and only one window exists for the project.
		assertEquals( 1, processWindows( "PR long" ).count() );
		// The processes window is brought back in front before its row is clicked.
		interact( processes::toFront );
		clickOn( from( processRow( "PR long" ) ).lookup( LabeledMatchers.hasText( "close" ) ).queryButton() );
		settle();
		// Close removes both the run's window and its row in the processes window.
		assertEquals( 0, processWindows( "PR long" ).count() );
		assertTrue( lookup( ( Node node ) -> node instanceof ProcessNode
				&& ( (ProcessNode) node ).getProcess().getTitleText().equals( "PR long" ) ).tryQuery().isEmpty() );
		clickOn( from( processes.getScene().getRoot() ).lookup( LabeledMatchers.hasText( "close" ) ).queryButton() );
		settle();
		// The processes window's own close button hides it.
		assertTrue( !processes.isShowing() );
		Files.delete( big );
	}

	/** The row of a run in the processes window. */
	private Node processRow( String project ) {
		// Finds the row by the project name its process shows; query fails when no shown row
		// matches.
		return lookup( ( Node node ) -> node instanceof ProcessNode && shown( node )
				&& ( (ProcessNode) node ).getProcess().getTitleText().equals( project ) ).query();
	}
}
