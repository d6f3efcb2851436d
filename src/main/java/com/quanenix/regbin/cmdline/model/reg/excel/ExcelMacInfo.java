/*
 * Carries one network MAC entry: a name, an item count, two register strings and two string lists.
 * Both lists start empty and their getters return the live lists, so callers can append to them
 * directly, while the setters swap in the caller's own list object.
 */
package com.quanenix.regbin.cmdline.model.reg.excel;

import java.util.ArrayList;

public class ExcelMacInfo {

	private String netMacName;

	/**
	 * Stored exactly as given; nothing here checks it against the size of either list.
	 */
	private int netMacItemNum;

	private String netPhyAddressReg;

	private String netResetPinReg;

	/**
	 * Never null unless setNetModel is passed null.
	 */
	private ArrayList<String> netModel = new ArrayList<String>();

	private ArrayList<String> macModelRegList = new ArrayList<String>();

	public String getNetMacName() {
		return netMacName;
	}

	public void setNetMacName(String netMacName) {
		this.netMacName = netMacName;
	}

	public int getNetMacItemNum() {
		return netMacItemNum;
	}

	public void setNetMacItemNum(int netMacItemNum) {
		this.netMacItemNum = netMacItemNum;
	}

	public String getNetPhyAddressReg() {
		return netPhyAddressReg;
	}

	public void setNetPhyAddressReg(String netPhyAddressReg) {
		this.netPhyAddressReg = netPhyAddressReg;
	}

	public String getNetResetPinReg() {
		return netResetPinReg;
	}

	public void setNetResetPinReg(String netResetPinReg) {
		this.netResetPinReg = netResetPinReg;
	}

	public ArrayList<String> getNetModel() {
		return netModel;
	}

	public void setNetModel(ArrayList<String> netModel) {
		this.netModel = netModel;
	}

	public ArrayList<String> getMacModelRegList() {
		return macModelRegList;
	}

	public void setMacModelRegList(ArrayList<String> macModelRegList) {
		this.macModelRegList = macModelRegList;
	}
}
