/*
 * Runs as a background thread that follows one started process: it reads the process's error
 * output until the stream ends, then waits for the exit and reports it. Every callback to the
 * RunMessageReceiver is queued with Platform.runLater, so the receiver runs only on the JavaFX
 * thread and in the order the callbacks were posted.
 */
package de.bratatra.fl.cc.ui.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javafx.application.Platform;

public class RunMessenger
extends Thread
{
    private final Process process;
    private final RunMessageReceiver receiver;
    
    public RunMessenger(
        Process process, RunMessageReceiver receiver
    ){
        this.process = process;
        this.receiver = receiver;
    }
    
    @Override
    public void run()
    {
        // the process's error output is forwarded line by line
        try (BufferedReader in = new BufferedReader(
            new InputStreamReader(this.process.getErrorStream())
        )){
            String line;
            while ((line = in.readLine()) != null){
                // The anonymous Runnable needs a final copy, since line changes on the next read.
                final String text = line;
                Platform.runLater(new Runnable() {
                    @Override
                    public void run()
                    {
                        receiver.addText(text);
                    }
                });
            }
            // End of stream does not mean the process has exited, and exitValue throws until it
            // has, so this waits first.
            this.process.waitFor();
            Platform.runLater(new Runnable() {
                @Override
                public void run()
                {
                    finish(process.exitValue());
                }
            });
        } catch (InterruptedException | IOException ex) {
            // On failure the process may still be running; exitValue then throws, and -1 is
            // reported instead, on the FX thread as above.
            Platform.runLater(new Runnable() {
                @Override
                public void run()
                {
                    try {
                        finish(process.exitValue());
                    } catch (IllegalThreadStateException ex2){
                        finish(-1);
                    }
                }
            });
        }
    }
    /**
     * An exit value of 0 counts as finished; any other value, such as 1, is reported through
     * setDestroyed with that value.
     */
    private void finish(int exitValue)
    {
        if (exitValue == 0){
            this.receiver.setFinished();
        } else {
            this.receiver.setDestroyed(exitValue);
        }
    }
}
