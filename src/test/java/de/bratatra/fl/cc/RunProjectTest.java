/*
 * Runs real jobs from start to end: a compress job with AES password encryption writes out.flam, a
 * decompress job reads that file back into out.txt, which must match the input byte for byte, and
 * a job whose source is missing ends cancelled. Each job is started from the main window and
 * followed in its process window until waitForEnd gives the final status, then that window is
 * closed. The jobs share the files in target/run, so the steps must keep this order.
 */
package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javafx.scene.Parent;

import org.junit.jupiter.api.Test;
import org.testfx.matcher.control.LabeledMatchers;

class RunProjectTest extends FLCCTest {

	@Test
	void compressAndDecompressThroughTheUtilityThenAMissingSource() throws Exception {
		// Absolute paths, so the text the utility prints can be compared with in.toString().
		Path dir = Files.createDirectories( Paths.get( "target", "run" ).toAbsolutePath() );
		Path in = dir.resolve( "in.txt" );
		Path flam = dir.resolve( "out.flam" );
		Path out = dir.resolve( "out.txt" );
		// Outputs left from an earlier run are removed, so the read at 295 and the byte compare at
		// 316 only see what this run wrote.
		Files.deleteIfExists( flam );
		Files.deleteIfExists( out );
		// Each line is 9 bytes ("line one" plus the newline), so the two lines give the 18 bytes
		// the log must report.
		Files.write( in, "line one\nline two\n".getBytes( StandardCharsets.UTF_8 ) );

		newProject( "RU c", Platform.WINDOWS, Function.COMPRESS );
		useNewSource( "RU in", in.toString() );
		useNewTarget( "RU flam", flam.toString() );
		openFlow( "Encryption" );
		click( "AES\n\nPassword" );
		type( "password", "runpw" );
		click( "Save" );
		startProject();
		Parent window = processWindow( "RU c" );
		assertEquals( "...finished", waitForEnd( window ) );
		assertTrue( lines( window ).contains( "flamtest: compress, read " + in + " (18 bytes)" ), lines( window ).toString() );
		// ISO-8859-1 maps each byte to one char, so the binary output always decodes and the
		// prefix check compares the raw bytes.
		assertTrue( new String( Files.readAllBytes( flam ), StandardCharsets.ISO_8859_1 ).startsWith( "Salted__" ) );
		clickIn( window, "close" );

		// a Windows decompress project whose secure info is off
		newProject( "RU d", Platform.WINDOWS, Function.COMPRESS );
		openFlow( "Compression" );
		click( "ADC" );
		click( "secure info" );
		click( "Save" );
		// The function switches to decompress only after the compression settings are saved, so
		// those settings are chosen while the project still compresses.
		projectMenu( "Edit project..." );
		choose( "Function", Function.DECOMPRESS );
		click( "Save Project" );
		useNewSource( "RU flamin", flam.toString() );
		useNewTarget( "RU out", out.toString() );
		openFlow( "Decryption" );
		click( "AES or FLAM\u00ae\n\nPassword" );
		type( "password", "runpw" );
		click( "Save" );
		startProject();
		window = processWindow( "RU d" );
		assertEquals( "...finished", waitForEnd( window ) );
		assertArrayEquals( Files.readAllBytes( in ), Files.readAllBytes( out ) );
		clickIn( window, "close" );

		newProject( "RU miss", Platform.WINDOWS, Function.COMPRESS );
		useNewSource( "RU none", dir.resolve( "missing.dat" ).toString() );
		startProject();
		window = processWindow( "RU miss" );
		// A missing source still ends the run, as cancelled with a status in parentheses, instead
		// of finishing.
		assertEquals( "...cancelled (8)", waitForEnd( window ) );
		assertTrue( lines( window ).contains( "flamtest: input file " + dir.resolve( "missing.dat" ) + " is missing or unreadable" ),
				lines( window ).toString() );
		// stop only while it runs; start again, then close
		assertTrue( from( window ).lookup( LabeledMatchers.hasText( "stop" ) ).query().isDisabled() );
		// Starting again clears the window: the first line is "starting..." again, not the lines
		// of the earlier run.
		clickIn( window, "start" );
		assertEquals( "...cancelled (8)", waitForEnd( window ) );
		assertEquals( Arrays.asList( "starting..." ), lines( window ).subList( 0, 1 ) );
		clickIn( window, "close" );
		// Closing removes the process window of that project.
		assertEquals( 0, processWindows( "RU miss" ).count() );
	}
}
