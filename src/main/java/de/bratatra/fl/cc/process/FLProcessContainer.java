/*
 * Contract for a holder that adds, removes and refreshes FLProcess instances.
 */
package de.bratatra.fl.cc.process;

public interface FLProcessContainer {

	void addProcess(FLProcess process);
	
	void removeProcess(FLProcess process);
	
	void refreshProcess(FLProcess process);
	
}
