/*
 * Checks the main window after start: its title label, each sample project row and the
 * command-line area.
 */
package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends FLCCTest {

	@Test
	void mainWindowShowsSampleProjectsAndCommandArea() {
		assertTrue( labeled( "Example Software FLCC v0.1" ).isVisible() );
		for ( String name : new String[] { "Test", "Test2", "Test3", "Test4", "Secret", "Very Secret", "Secret EBCDIC",
				"Secret Hex", "Secret KM", "TestD", "UNIX compress", "UNIX decompress" } ) {
			assertTrue( hasProjectRow( name ), name );
		}
		assertTrue( labeled( "show command line" ).isVisible() );
		// Either beginning of the command line is accepted.
		assertTrue( command().startsWith( "(flam) " ) || command().startsWith( "flam" ) );
	}
}
