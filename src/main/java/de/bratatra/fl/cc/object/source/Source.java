/*
 * A named source file object whose save passes the whole object to FLDb and whose delete passes
 * only its name.
 */
package de.bratatra.fl.cc.object.source;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.object.FLFileObject;

public final class Source extends FLFileObject<Source> {
	
	public Source(String name) {
		setName(name);
	}
	
	@Override
	public void save() {
		FLDb.saveSource(this);
	}
	
	@Override
	public void delete() {
		FLDb.deleteSource(getName());
	}

}
