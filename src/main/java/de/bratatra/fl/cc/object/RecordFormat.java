/*
 * Lists record formats, each carrying a display string, a one-character database code and a
 * parameter name. The static values(FLFunction, ObjectType) picks the formats allowed for a
 * function by switching first on platform, then on function, then on object side. Any combination
 * it does not handle falls back to the full list of constants.
 */
package de.bratatra.fl.cc.object;

import de.bratatra.fl.cc.converter.ChoiceConverter;
import de.bratatra.fl.cc.converter.DbConverter;
import de.bratatra.fl.cc.converter.ParameterConverter;
import de.bratatra.fl.cc.parameter.ParameterName;
import de.bratatra.fl.cc.product.FLFunction;

/**
 * list of available record formats per platform and function
 *
 */
public enum RecordFormat implements ChoiceConverter, DbConverter, ParameterConverter {
	/**
	 * The second argument is the code returned by getDbString, and each constant here has a
	 * different one.
	 */
	EAF("variable, 4 bytes ASCII or EBCDIC code record length","I",ParameterName.RECORDFORMATEAF),
		FIXED("fixed","F",ParameterName.RECORDFORMATFIXED),
		VARIABLE("variable, incl. 2 bytes binary record length" ,"V",ParameterName.RECORDFORMATVARIABLE),
		VARIABLEDATA("varable, plus 2 bytes binary record length","N",ParameterName.RECORDFORMATVARIABLEDATA),
		TEXT("text","T",ParameterName.RECORDFORMATTEXT),
		DTEXT("text, last record no delimiter","D",ParameterName.RECORDFORMATDTEXT),
		STREAM("text stream","S",ParameterName.RECORDFORMATSTREAM),
		VARIABLE4BYTES("variable, 4 bytes binary record length","4",ParameterName.RECORDFORMATVARIABLE4BYTES),
		VARIABLEASCII("variable, 4 bytes ASCII code record length","A",ParameterName.RECORDFORMATVARIABLEASCII),
		VARIABLEEBCDIC("variable, 4 bytes EBCDIC code record length","E",ParameterName.RECORDFORMATVARIABLEEBCDIC),
		UNDEFINED("undefined","U",ParameterName.RECORDFORMATUNDEFINED);
		
	
	private final String choiceString;
	private final String dbString;
	private final ParameterName parameterName;
	
	RecordFormat(String choiceString, String dbString, ParameterName parameterName) {
		this.choiceString = choiceString;
		this.dbString = dbString;
		this.parameterName = parameterName;
	}
	
	@Override
	public String getChoiceString() { return choiceString; }
	@Override
	public String getDbString() { return dbString; }
	@Override
	public ParameterName getParameterName() { return parameterName; }
	
	/**
	 * Each return builds a new array, and the values() fallback also returns a fresh copy, so
	 * callers may change the result. For example, UNIX with COMPRESS and TARGET gives {FIXED,
	 * VARIABLEDATA, TEXT}.
	 */
	public static RecordFormat[] values(FLFunction function, ObjectType objectType) {
		switch (function.getPlatform()) {
		case UNIX:
			switch (function.getFunction()) {
			case COMPRESS:
				switch (objectType) {
				case SOURCE:
					// The UNIX compress source side leaves out TEXT and DTEXT but allows EAF and
					// STREAM.
					return new RecordFormat[] {EAF, FIXED, STREAM, UNDEFINED, VARIABLE, VARIABLEDATA, VARIABLE4BYTES, VARIABLEASCII, VARIABLEEBCDIC};
				case TARGET:
					return new RecordFormat[] {FIXED, VARIABLEDATA, TEXT};
				default:
					return values();
				}
			// UNIX decompress ignores objectType and returns the same list as the UNIX compress
			// source side.
			case DECOMPRESS:
				return new RecordFormat[] {EAF, FIXED, STREAM, UNDEFINED, VARIABLE, VARIABLEDATA, VARIABLE4BYTES, VARIABLEASCII, VARIABLEEBCDIC};
			default:
				return values();
			}
		case WINDOWS:
			switch (function.getFunction()) {
			case COMPRESS:
				switch (objectType) {
				case SOURCE:
					return new RecordFormat[] {FIXED, VARIABLE, TEXT, DTEXT, VARIABLE4BYTES, VARIABLEASCII, VARIABLEEBCDIC, UNDEFINED};
				case TARGET:
					return new RecordFormat[] {FIXED, VARIABLEDATA, TEXT};
				default:
					return values();
				}
			// Windows decompress also ignores objectType and repeats the Windows compress source
			// list.
			case DECOMPRESS:
				return new RecordFormat[] {FIXED, VARIABLE, TEXT, DTEXT, VARIABLE4BYTES, VARIABLEASCII, VARIABLEEBCDIC, UNDEFINED};
			default:
				return values();
			}
		// Any other platform, and any other function on UNIX or WINDOWS, gets all eleven
		// constants.
		default:
			return values();
		} // end switch platform
	}
}
