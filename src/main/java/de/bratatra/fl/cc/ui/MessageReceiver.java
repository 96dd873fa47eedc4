/*
 * Callback through which loading code reports status text and a progress value.
 */
package de.bratatra.fl.cc.ui;

public interface MessageReceiver {

    public void sendMessage(final String message);

    public void sendProgress(final double progress);
}
