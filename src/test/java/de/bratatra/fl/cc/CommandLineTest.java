/*
 * Checks the command line the program builds from a project's boxes and settings. It covers long
 * and short parameter names, UNIX and Windows spellings of the same choice, decompress parameters
 * and the sample key management project. Each test adds its own project and changes it through the
 * windows, then matches fragments of the command text.
 */
package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.object.RecordFormat;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.product.Versions;
import de.bratatra.fl.cc.project.PasswordCode;
import de.bratatra.fl.cc.project.Priority;
import de.bratatra.fl.cc.project.Translate;

import org.junit.jupiter.api.Test;

class CommandLineTest extends FLCCTest {

	@Test
	void showHideAndShortParameters() {
		selectProject( "Test" );
		// The long form is kept so that turning short parameters on and off again can be shown to
		// give back the same text.
		String long_ = command();
		click( "show command line" );
		assertTrue( isShown( "hide command line" ) );
		click( "short parameters" );
		// The sample project "Test" in its short form, with each parameter name abbreviated.
		assertEquals( "flam4.exe -com -flami=C:\\test\\test.dat -flamf=C:\\test\\test.flam -mod=adc -maxr=4095 -cr=n "
				+ "-sec=y -at=n -flamc=a -inrecf=u -inrecs=512 -recf=f -recs=512 -sh=al ", command() );
		click( "short parameters" );
		assertEquals( long_, command() );
		click( "hide command line" );
		assertTrue( isShown( "show command line" ) );
		// The short parameters toggle is only shown together with the command line.
		assertFalse( isShown( "short parameters" ) );
	}

	@Test
	void unixCompressBranches() {
		newProject( "CL unix", Platform.UNIX, Function.COMPRESS );
		// On UNIX the program is called flam rather than flam4.exe, and the cryptmode and
		// secureinfo parameters do not appear.
		assertTrue( command().startsWith( "flam -compress -flamin=C:\\test\\test.dat -flamfile=C:\\test\\test.flam -mode=adc "
				+ "-maxrecords=4095 -attributes=none " ), command() );
		// compression "none" is NDC
		openFlow( "Compression" );
		click( "none" );
		click( "Save" );
		// Compression "none" adds -ndc after -maxrecords instead of changing -mode.
		assertTrue( command().contains( " -maxrecords=4095 -ndc -attributes=none " ), command() );

		// a hexadecimal password is quoted; AES changes the mode
		openFlow( "Encryption" );
		click( "AES\n\nPassword" );
		type( "password", "414243" );
		choose( PasswordCode.Hexadecimal );
		click( "Save" );
		// On UNIX a hexadecimal password is written as X'…' with escaped quotes, and AES
		// encryption replaces the compression in -mode.
		assertTrue( command().contains( " -mode=aes -maxrecords=4095 -ndc -password=X\\'414243\\' -attributes=" ), command() );

		// key management: the library and parameters go into the exit
		openFlow( "Encryption" );
		click( "FLAM\u00ae\n\nKME" );
		type( "key management library", "km.so" );
		type( "key management procedure", "kmexit1" );
		type( "key management parameters", "p1" );
		click( "Save" );
		// On UNIX the procedure, library and parameters form one -kmexit value,
		// procedure(library)(parameters).
		assertTrue( command().contains( " -mode=aes -maxrecords=4095 -ndc -kmexit=kmexit1(km.so)(p1) -attributes=" ), command() );

		// a translate file stands in the translate parameter
		openFlow( "Source" );
		choose( "translate", Translate.EA );
		type( "codetable file", "/tmp/cl/table" );
		click( "Save" );
		assertTrue( command().contains( " -translate=/tmp/cl/table -attributes=" ), command() );

		// target comment, append and record format text, priority idle, message file
		openFlow( "Target" );
		click( "append" );
		type( "comment", "c1" );
		click( "add..." );
		type( "name", "CL text" );
		choose( "record format", RecordFormat.TEXT );
		click( "Save and select" );
		openFlow( "Compression" );
		click( "none" );
		choose( "priority", Priority.IDLE );
		click( "Save" );
		projectMenu( "Edit project..." );
		type( "message file", "/tmp/cl/m.log" );
		click( "Save Project" );
		// Append adds -add, and the text record format sets -flamcode=ascii.
		assertTrue( command().contains( " -translate=/tmp/cl/table -add -attributes=none -flamcode=ascii " ), command() );
		// The text format brings delimiters for input and output, and the comment becomes -label.
		assertTrue( command().contains( " -recformat=text -inrecdelim=0d0a -recdelim=0d0a -recsize=512 -priority=idle -show=all "
				+ "-label=c1 -msgfile=/tmp/cl/m.log " ), command() );
	}

	@Test
	void unixDecompressWithAppendCommentPriorityAndTrim() {
		// The project starts as Windows compress so that the target's text format and trim can be
		// set before it is switched to UNIX decompress.
		newProject( "CL unixd", Platform.WINDOWS, Function.COMPRESS );
		openFlow( "Compression" );
		click( "ADC" );
		choose( "priority", Priority.BELOW );
		click( "Save" );
		projectMenu( "Edit project..." );
		choose( "Function", Function.DECOMPRESS );
		click( "Save Project" );
		openFlow( "Target" );
		click( "append" );
		type( "comment", "c2" );
		click( "add..." );
		type( "name", "CL trim" );
		choose( "record format", RecordFormat.TEXT );
		// Choosing the text format shows more fields with an animation; settle waits until
		// suppress and then the trim field can be reached.
		settle();
		click( "suppress" );
		settle();
		type( "trim character\n(hexadecimal)", "2e" );
		// UNIX has no text format for decompress; suppress and trim stay set
		choose( "record format", RecordFormat.FIXED );
		click( "Save and select" );
		projectMenu( "Edit project..." );
		choose( "Platform (OS)", Platform.UNIX );
		choose( "Version", Versions.getVersion( "4", "2" ) );
		choose( "Function", Function.DECOMPRESS );
		click( "Save Project" );
		assertTrue( command().startsWith( "flam -decompress " ), command() );
		// The target's record format has been switched to fixed, so the command uses
		// -outrecformat=fix.
		assertTrue( command().contains( " -option=nocut -pad_char=20 -append -outrecformat=fix -outrecsize=512 " ), command() );
		// The trim character, priority and comment set earlier remain in force after the platform
		// changes.
		assertTrue( command().endsWith( " -trimchar=2e -priority=below -show=all -label=c2 " ), command() );
	}

	@Test
	void windowsPasswordCodesTranslateFileAndMessageFile() {
		newProject( "CL win", Platform.WINDOWS, Function.COMPRESS );
		openFlow( "Encryption" );
		click( "FLAM\u00ae\n\nPassword" );
		type( "password", "414243" );
		choose( PasswordCode.Hexadecimal );
		click( "Save" );
		// On Windows a hexadecimal password goes into its own parameter, and FLAM encryption sets
		// -cryptmode=flam.
		assertTrue( command().contains( " -cryptmode=flam -paxword=414243 -secureinfo=yes " ), command() );

		openFlow( "Source" );
		choose( "translate", Translate.AE );
		type( "codetable file", "/tmp/cl/table" );
		click( "Save" );
		// Unlike UNIX, Windows keeps the translate direction and names the file in a separate
		// -codetable.
		assertTrue( command().contains( " -translate=a/e -codetable=/tmp/cl/table -attributes=" ), command() );

		projectMenu( "Edit project..." );
		type( "message file", "/tmp/cl/w.log" );
		click( "Save Project" );
		// On Windows the message file is not a parameter; the output is appended to it with >> at
		// the end of the command.
		assertTrue( command().endsWith( " -show=all >>/tmp/cl/w.log " ), command() );
	}

	@Test
	void sampleSecretKMSwitchedToDecompressShowsItsKeyManagement() {
		// The sample project "Secret KM" already uses key management, so switching it to
		// decompress must carry that setting over.
		selectProject( "Secret KM" );
		assertTrue( command().contains( " -cryptmode=aes -kmdll=kmdll.dll -kmexit=flamkme -secureinfo=" ), command() );
		projectMenu( "Edit project..." );
		choose( "Function", Function.DECOMPRESS );
		click( "Save Project" );
		assertEquals( "KME", flowContent( "Decryption" ) );
		// With decompress, the key management library and exit appear after the output file.
		assertTrue( command().contains( " -flamout=C:\\test\\test.flam -kmdll=kmdll.dll -kmexit=flamkme -nocut " ), command() );
	}
}
