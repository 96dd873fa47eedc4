/*
 * Drives the Conversion and Compression boxes of a compress project through the user interface and
 * checks the box text and the command line. Each test adds its own project, because all tests
 * share one running program and its database.
 */
package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.project.Priority;
import de.bratatra.fl.cc.project.ShowType;

import org.junit.jupiter.api.Test;

/**
 * Conversion and compression: the action boxes of a compress flow.
 */
class ActionTest extends FLCCTest {

	@Test
	void chooseAConversion() {
		newProject( "AC conv", Platform.WINDOWS, Function.COMPRESS );
		// The command is taken before the conversion is chosen. The final comparison shows that
		// choosing a conversion changes only the box text, not the command.
		String before = command();
		openFlow( "Conversion" );
		click( "UTF-8\nv\nASCII" );
		assertEquals( "utf8toascii", flowContent( "Conversion" ) );
		assertEquals( before, command() );
		// Switching to the sample project and back shows that the conversion is stored with the
		// project rather than kept only in the window.
		selectProject( "Test" );
		selectProject( "AC conv" );
		assertEquals( "utf8toascii", flowContent( "Conversion" ) );
	}

	@Test
	void chooseCompressionsWithSizesPrioritySecureInfoAndShow() {
		newProject( "AC comp", Platform.WINDOWS, Function.COMPRESS );
		openFlow( "Compression" );
		click( "CX7" );
		type( "record buffer size", "64" );
		type( "buffer size", "8000" );
		choose( "priority", Priority.IDLE );
		choose( ShowType.ERROR );
		click( "Save" );
		assertEquals( "CX7", flowContent( "Compression" ) );
		assertTrue( command().contains( " -mode=cx7 -maxrecords=64 -maxbuffer=8000 -cryptmode=none -attributes=" ), command() );
		assertTrue( command().contains( " -priority=idle -show=error " ), command() );

		// the window opens with the fields that the project's compression takes
		selectProject( "Test" );
		// The window is built for the selected project's compression, so the sample project's
		// window lacks the buffer size field.
		openFlow( "Compression" );
		assertFalse( isControlShown( "buffer size" ) );
		assertTrue( isShown( "secure info" ) );
		click( "Cancel" );
		selectProject( "AC comp" );

		// ADC has no buffer size but secure info
		openFlow( "Compression" );
		click( "ADC" );
		assertFalse( isControlShown( "buffer size" ) );
		// Secure info is on by default; this click turns it off, which the command shows as
		// -secureinfo=no.
		click( "secure info" );
		choose( "priority", Priority.NORMAL );
		click( "Save" );
		assertTrue( command().contains( " -mode=adc -maxrecords=64 -cryptmode=none -secureinfo=no " ), command() );
		// Normal priority is the default and adds no -priority parameter.
		assertFalse( command().contains( "-priority" ), command() );
	}
}
