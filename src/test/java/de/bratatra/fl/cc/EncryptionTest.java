/*
 * Checks how the Encryption box and the password window of a compress project treat passwords. It
 * covers the "May be shown" flag, password codes, the show toggle and key management. The second
 * test runs as one sequence on its own project, each step reopening the window and relying on what
 * the step before saved.
 */
package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.project.PasswordCode;

import javafx.scene.Node;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;

import org.junit.jupiter.api.Test;

class EncryptionTest extends FLCCTest {

	@Test
	void theProjectsShowFlagDecidesWhetherThePasswordIsShown() {
		// The sample projects differ in their show flag: "Secret" shows its password, "Very
		// Secret" leaves out both the password and its parameter.
		selectProject( "Secret" );
		assertTrue( command().contains( " -cryptmode=aes -password=SECRET " ), command() );
		selectProject( "Very Secret" );
		assertFalse( command().contains( "VERY SECRET" ), command() );
		assertFalse( command().contains( "-password" ), command() );
		// Switching back confirms that the hiding belongs to "Very Secret" and does not carry over
		// to the next selected project.
		selectProject( "Secret" );
		assertTrue( command().contains( " -password=SECRET " ), command() );
	}

	@Test
	void noneThenPasswordWithCodeAndMayBeShownThenKeyManagement() {
		newProject( "EN p", Platform.WINDOWS, Function.COMPRESS );
		openFlow( "Encryption" );
		click( "AES\n\nPassword" );
		type( "password", "pw1" );
		choose( PasswordCode.EBCDIC );
		// "May be shown" is a toggle that starts on for a new password.
		assertTrue( labeled( "May be shown" ) instanceof ToggleButton );
		assertTrue( ( (ToggleButton) labeled( "May be shown" ) ).isSelected() );
		click( "Save" );
		assertEquals( "AES", flowContent( "Encryption" ) );
		// The EBCDIC code turns the password parameter into -paebcdic.
		assertTrue( command().contains( " -cryptmode=aes -paebcdic=pw1 -secureinfo=" ), command() );

		// "May be shown" off hides the password in the command area
		openFlow( "Encryption" );
		click( "AES\n\nPassword" );
		click( "May be shown" );
		click( "Save" );
		assertFalse( command().contains( "pw1" ), command() );

		// a password that must not be shown is not prefilled; a new one may be shown again
		openFlow( "Encryption" );
		click( "AES\n\nPassword" );
		// The window does not prefill a password that must not be shown; "new password" then lets
		// one be typed that may be shown again.
		assertEquals( "", this.<PasswordField>control( "password" ).getText() );
		click( "new password" );
		type( "password", "pw2" );
		click( "Save" );
		assertTrue( command().contains( " -paebcdic=pw2 " ), command() );

		// "show", close and reopen gives a masked field with the toggle off
		openFlow( "Encryption" );
		click( "AES\n\nPassword" );
		// The show toggle is not stored: after Cancel and reopening, the field is masked again and
		// the toggle is off.
		click( "show" );
		assertTrue( plainShown() );
		click( "Cancel" );
		openFlow( "Encryption" );
		click( "AES\n\nPassword" );
		assertFalse( plainShown() );
		assertFalse( ( (ToggleButton) labeled( "show" ) ).isSelected() );
		click( "show" );
		assertTrue( plainShown() );
		click( "Cancel" );

		openFlow( "Encryption" );
		click( "AES\n\nKME" );
		type( "key management library", "km.dll" );
		type( "key management procedure", "kmexit1" );
		type( "key management parameters", "p1" );
		click( "Save" );
		// Key management is added to the box text after the encryption's name.
		assertEquals( "AES KME", flowContent( "Encryption" ) );
		assertTrue( command().contains( " -cryptmode=aes -kmdll=km.dll -kmexit=kmexit1 -kmparam=p1 -secureinfo=" ), command() );

		openFlow( "Encryption" );
		// Choosing "none" takes effect without Save, as the box and command checks that follow
		// show.
		click( "none" );
		assertEquals( "none", flowContent( "Encryption" ) );
		assertTrue( command().contains( " -cryptmode=none -secureinfo=" ), command() );
	}

	/** True when the password shows in clear text. */
	private boolean plainShown() {
		// The clear field is a TextField that is not a PasswordField and has the prompt
		// "password". It counts only while it and all its parents are visible in a showing window.
		return lookup( ( Node node ) -> node instanceof TextField && !( node instanceof PasswordField )
				&& "password".equals( ( (TextField) node ).getPromptText() ) && shown( node ) ).tryQuery().isPresent();
	}
}
