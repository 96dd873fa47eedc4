package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.ui.FLCC;

import org.junit.jupiter.api.Test;

class StartTest extends FLCCTest {

	@Test
	void mainWindowShowsSampleProjectsAndCommandArea() {
		assertEquals( "FLCC", FLCC.getInstance().getStage().getTitle() );
		assertTrue( labeled( "Example Software FLCC v0.1" ).isVisible() );
		for ( String name : new String[] { "Test", "Test2", "Test3", "Test4", "Secret", "Very Secret", "Secret EBCDIC",
				"Secret Hex", "Secret KM", "TestD", "UNIX compress", "UNIX decompress" } ) {
			assertTrue( projectRow( name ).isVisible(), name );
		}
		assertEquals( "(flam) ", command() );
	}
}
