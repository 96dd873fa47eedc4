/*
 * Receives a run's output lines and its end from RunMessenger.
 */
package de.bratatra.fl.cc.ui.process;

public interface RunMessageReceiver
{
    void addText(String text);
    void setFinished();
    void setDestroyed(int exitValue);
}
