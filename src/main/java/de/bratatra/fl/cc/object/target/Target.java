/*
 * A named target file object that adds two flags and two character settings to the shared
 * file-object fields. save hands the whole object to FLDb.saveTarget, while delete passes only the
 * name.
 */
package de.bratatra.fl.cc.object.target;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.object.FLFileObject;

public final class Target extends FLFileObject<Target> {
	
	// specific
	private boolean suppress;
	/**
	 * Stays null until setTrimCharacter is called, like padCharacter, while the two flags start as
	 * false.
	 */
	private String trimCharacter;
	private boolean cut;
	private String padCharacter;
	
	public Target(String name) {
		setName(name);
	}
	
	public boolean isSuppress() {
		return suppress;
	}
	
	public void setSuppress(boolean suppress) {
		this.suppress = suppress;
	}

	public String getTrimCharacter() {
		return trimCharacter;
	}
	
	public void setTrimCharacter(String trimCharacter) {
		this.trimCharacter = trimCharacter;
	}
	
	public boolean isCut() {
		return cut;
	}
	
	public void setCut(boolean cut) {
		this.cut = cut;
	}
	
	public String getPadCharacter() {
		return padCharacter;
	}
	
	public void setPadCharacter(String padCharacter) {
		this.padCharacter = padCharacter;
	}
	
	@Override
	public void save() {
		FLDb.saveTarget(this);
	}
	
	@Override
	public void delete() {
		FLDb.deleteTarget(getName());
	}

}
