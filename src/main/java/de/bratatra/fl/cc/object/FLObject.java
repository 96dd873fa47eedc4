package de.bratatra.fl.cc.object;

import de.bratatra.fl.cc.selection.FLSelection;

/**
 * A selection with a position in its list. Objects that are stored override save and delete;
 * the read-only actions keep the empty defaults.
 */
public abstract class FLObject<T> extends FLSelection implements Cloneable {

	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void save() {}

	public void delete() {}

	/**
	 * A shallow copy, used to start a new object from the standard record.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public T clone() throws CloneNotSupportedException {
		return (T) super.clone();
	}
}
