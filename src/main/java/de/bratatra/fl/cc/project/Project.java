/*
 * Holds every setting of one named project: the chosen product function, source and target, the
 * conversion, compression, encryption and decryption actions, password and key management details,
 * and run options. Apart from the getters and setters, only save and delete act outside the
 * object, handing the project or its name to FLDb. The name getters turn a missing action, source
 * or target into an empty string, and getPasswordCode reports ASCII when no code is set.
 */
package de.bratatra.fl.cc.project;

import de.bratatra.fl.cc.action.compression.Compression;
import de.bratatra.fl.cc.action.conversion.Conversion;
import de.bratatra.fl.cc.action.decryption.Decryption;
import de.bratatra.fl.cc.action.encryption.Encryption;
import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.object.FLObject;
import de.bratatra.fl.cc.object.source.Source;
import de.bratatra.fl.cc.object.target.Target;
import de.bratatra.fl.cc.product.FLFunction;

/**
 * Mutable settings object for one project; save and delete use the name inherited from FLObject.
 */
public final class Project extends FLObject<Project> {

	/**
	 * Selected product, platform, version and function combination; ShowType.values uses its
	 * function to narrow the show choices.
	 */
	private FLFunction function;
	
	/**
	 * Held by reference; this class reads only their names, through getSourceName and
	 * getTargetName.
	 */
	private Source source;
	private Target target;
	
	/**
	 * Each action may be null; the matching name getter then returns an empty string.
	 */
	private Conversion conversion;
	private Compression compression;
	private Encryption encryption;
	private Decryption decryption;

	/**
	 * Kept as given; passwordCode records whether it is ASCII, EBCDIC or hexadecimal text.
	 */
	private String password;
	/**
	 * May stay null; getPasswordCode then reports ASCII without storing it.
	 */
	private PasswordCode passwordCode;
	private boolean showPassword;
	
	private String keyManagementLibrary;
	private String keyManagementProcedure;
	private String keyManagementParameters;
	
	private boolean addToTarget;
	private Attributes attributes;
	private Code code;
	
	private String comment;
	private Translate translate;
	private String translateFile;
	
	/**
	 * Both stay 0 until set; the setters check no range.
	 */
	private int maxBuffer;
	private int maxRecords;
	private boolean noPath;
	private Priority priority;
	private boolean secureInfo;
	
	private ShowType show;
	private String messageFile;
	
	/**
	 * Leaves every field at its Java default, null, false or 0, with no name set.
	 */
	public Project() {}
	
	/**
	 * The name is set through FLObject, since save and delete depend on it.
	 */
	public Project(String name) {
		setName(name);
	}

	public FLFunction getFunction() {
		return function;
	}

	public void setFunction(FLFunction function) {
		this.function = function;
	}

	public Encryption getEncryption() {
		return encryption;
	}
	
	public String getEncryptionName() {
		// Returns an empty string rather than null when no encryption is set, so callers can use
		// the result directly; the other name getters follow the same pattern.
		return (encryption != null) ? encryption.getName() : "";
	}

	public void setEncryption(Encryption encryption) {
		this.encryption = encryption;
	}

	public Decryption getDecryption() {
		return decryption;
	}
	
	public String getDecryptionName() {
		return (decryption != null) ? decryption.getName() : "";
	}

	public void setDecryption(Decryption decryption) {
		this.decryption = decryption;
	}

	public Compression getCompression() {
		return compression;
	}
	
	public String getCompressionName() {
		return (compression != null) ? compression.getName() : "";
	}
	
	public void setCompression(Compression compression) {
		this.compression = compression;
	}

	public Conversion getConversion() {
		return conversion;
	}

	public void setConversion(Conversion conversion) {
		this.conversion = conversion;
	}
	
	public String getConversionName() {
		return (conversion != null) ? conversion.getName() : "";
	}

	public Target getTarget() {
		return target;
	}
	
	public String getTargetName() {
		return (target != null) ? target.getName() : "";
	}

	public void setTarget(Target target) {
		this.target = target;
	}

	public Source getSource() {
		return source;
	}
	
	public String getSourceName() {
		return (source != null) ? source.getName() : "";
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isShowPassword() {
		return showPassword;
	}

	public void setShowPassword(boolean showPassword) {
		this.showPassword = showPassword;
	}
	
	public PasswordCode getPasswordCode() {
		// The fallback is not written back, so the field stays null, and setPasswordCode(null)
		// restores the ASCII default.
		return (passwordCode != null) ? passwordCode : PasswordCode.ASCII;
	}
	
	public void setPasswordCode(PasswordCode passwordCode) {
		this.passwordCode = passwordCode;
	}

	public String getKeyManagementLibrary() {
		return keyManagementLibrary;
	}

	public void setKeyManagementLibrary(String keyManagementLibrary) {
		this.keyManagementLibrary = keyManagementLibrary;
	}

	public String getKeyManagementProcedure() {
		return keyManagementProcedure;
	}

	public void setKeyManagementProcedure(String keyManagementProcedure) {
		this.keyManagementProcedure = keyManagementProcedure;
	}

	public String getKeyManagementParameters() {
		return keyManagementParameters;
	}

	public void setKeyManagementParameters(String keyManagementParameters) {
		this.keyManagementParameters = keyManagementParameters;
	}

	public boolean isAddToTarget() {
		return addToTarget;
	}

	public void setAddToTarget(boolean addToTarget) {
		this.addToTarget = addToTarget;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

	public Code getCode() {
		return code;
	}

	public void setCode(Code code) {
		this.code = code;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public Translate getTranslate() {
		return translate;
	}

	public void setTranslate(Translate translate) {
		this.translate = translate;
	}

	public String getTranslateFile() {
		return translateFile;
	}

	public void setTranslateFile(String translateFile) {
		this.translateFile = translateFile;
	}

	public int getMaxBuffer() {
		return maxBuffer;
	}

	public void setMaxBuffer(int maxBuffer) {
		this.maxBuffer = maxBuffer;
	}

	public int getMaxRecords() {
		return maxRecords;
	}

	public void setMaxRecords(int maxRecords) {
		this.maxRecords = maxRecords;
	}

	public boolean isNoPath() {
		return noPath;
	}

	public void setNoPath(boolean noPath) {
		this.noPath = noPath;
	}

	public Priority getPriority() {
		return priority;
	}

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	public boolean isSecureInfo() {
		return secureInfo;
	}

	public void setSecureInfo(boolean secureInfo) {
		this.secureInfo = secureInfo;
	}

	public ShowType getShow() {
		return show;
	}

	public void setShow(ShowType show) {
		this.show = show;
	}

	public String getMessageFile() {
		return messageFile;
	}

	public void setMessageFile(String messageFile) {
		this.messageFile = messageFile;
	}
	
	/**
	 * Hands the whole project to FLDb, which does all the persisting.
	 */
	@Override
	public void save() {
		FLDb.saveProject(this);
	}
	
	/**
	 * Only the current name reaches FLDb, and the project stays in the Projects cache, since this
	 * method does not touch it.
	 */
	@Override
	public void delete() {
		String name = getName();
		FLDb.deleteProject(name);
	}
	
}
