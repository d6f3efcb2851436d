/*
 * Holds a name array and two item counts; the array is cloned on set and on get, so neither side
 * can alter the stored copy.
 */
package com.quanenix.regbin.cmdline.model;

public class BatchParameter {

	private String[] demoName;

	private int ddrCapacityItemCount;

	private int starupItemCount;

	public int getDdrCapacityItemCount() {
		return ddrCapacityItemCount;
	}

	public void setDdrCapacityItemCount(int ddrCapacityItemCount) {
		this.ddrCapacityItemCount = ddrCapacityItemCount;
	}

	public int getStarupItemCount() {
		return starupItemCount;
	}

	public void setStarupItemCount(int starupItemCount) {
		this.starupItemCount = starupItemCount;
	}

	public String[] getDemoName() {
		// Throws NullPointerException if setDemoName was never called, since demoName starts null.
		return demoName.clone();
	}

	public void setDemoName(String[] demoName) {
		this.demoName = demoName.clone();
	}


}
