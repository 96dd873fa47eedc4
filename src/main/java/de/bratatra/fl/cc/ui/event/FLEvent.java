package de.bratatra.fl.cc.ui.event;

/**
 * The event interface is used to realise the observer pattern.
 *
 */
public interface FLEvent<T> {

	/**
	 * The event to be fired.
	 *
	 * @param event the value passed to the observer
	 */
	public void fire(T event);
}
