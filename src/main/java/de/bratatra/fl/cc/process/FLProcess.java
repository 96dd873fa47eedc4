/*
 * Contract for a process that can be titled, given a command, started, killed, shown or hidden,
 * and polled for state and progress.
 */
package de.bratatra.fl.cc.process;

public interface FLProcess {

	void show();
	
	void hide();
	
	void setTitle(String title);
	
	void setCommand(String[] command);
	
	void start();
	
	void kill();
	
	String getTitleText();
	
	boolean isRunning();
	
	double getProgress();
	
}
