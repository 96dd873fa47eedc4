/*
 * Builds a decompress project and goes through its Decryption and Decompression boxes. It checks
 * the box text, what the password window prefills and the command line, each step depending on
 * what the one before saved.
 */
package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.project.ShowType;

import javafx.scene.control.PasswordField;

import org.junit.jupiter.api.Test;

class DecompressTest extends FLCCTest {

	@Test
	void decryptionWithPasswordAndKeyManagementAndTheShowType() {
		newProject( "DE p", Platform.WINDOWS, Function.DECOMPRESS );
		assertTrue( flow( "Decompression" ).isVisible() );
		// A new decompress project starts with an empty -password= parameter.
		assertTrue( command().startsWith( "flam4.exe -decompress -flamfile=C:\\test\\test.dat -flamout=C:\\test\\test.flam -password= -nocut " ), command() );

		openFlow( "Decryption" );
		// the buttons show the decryptions' titles
		assertTrue( isShown( "AES or FLAM\u00ae\n\nPassword" ) );
		assertFalse( isShown( "KME" ) );
		click( "AES or FLAM\u00ae\n\nPassword" );
		type( "password", "dpw" );
		click( "Save" );
		assertEquals( "password", flowContent( "Decryption" ) );
		assertTrue( command().contains( " -flamout=C:\\test\\test.flam -password=dpw -nocut " ), command() );

		// the project's password may be shown: it is prefilled, and saved with "May be shown" off
		openFlow( "Decryption" );
		click( "AES or FLAM\u00ae\n\nPassword" );
		// The saved password may be shown, so the window opens with it filled in.
		assertEquals( "dpw", this.<PasswordField>control( "password" ).getText() );
		click( "May be shown" );
		click( "Save" );
		// Saving with "May be shown" off removes the password from the command line.
		assertFalse( command().contains( "dpw" ), command() );
		// now it must not be shown: the window starts empty
		openFlow( "Decryption" );
		click( "AES or FLAM\u00ae\n\nPassword" );
		// A password that must not be shown is never put back into the field.
		assertEquals( "", this.<PasswordField>control( "password" ).getText() );
		click( "Cancel" );

		openFlow( "Decryption" );
		click( "AES or FLAM\u00ae\n\nKME" );
		type( "key management library", "km.dll" );
		type( "key management procedure", "kmexit2" );
		type( "key management parameters", "p2" );
		click( "Save" );
		assertEquals( "KME", flowContent( "Decryption" ) );
		// On Windows, key management takes separate -kmdll, -kmexit and -kmparam parameters.
		assertTrue( command().contains( " -kmdll=km.dll -kmexit=kmexit2 -kmparam=p2 -nocut " ), command() );

		openFlow( "Decompression" );
		choose( ShowType.ATTRIBUTES );
		click( "Save" );
		// The show type is the last parameter of the command.
		assertTrue( command().endsWith( " -show=attributes " ), command() );
	}
}
