/*
 * Describes one workbook module: its names, base address, item, priority, two boot flags and two
 * lists of register records. The six lookup methods each scan baseRegisterInfoList from the front,
 * compare names ignoring case and return one field of the first match. None of them searches
 * importBaseRegisterInfoList.
 */
package com.quanenix.regbin.cmdline.model.reg.excel;

import com.quanenix.regbin.cmdline.model.reg.BaseRegisterInfo;

import java.util.ArrayList;

public class ExcelWorkbookInfo {

	private String workbookName;
	
	private String moduleName;
	
	/**
	 * Held as a signed int, so an address of 0x80000000 or above is stored as a negative number,
	 * for example 0x80000000 as -2147483648.
	 */
	private int baseAddress;
	
	private int item;
	
	private int priority;
	
	private boolean exeForStandyWakeup;
	
	private boolean exeForNormalBoot;
	
	/**
	 * This is the list the lookups search; if it is set to null, they return their not-found value
	 * instead of throwing.
	 */
	private ArrayList<BaseRegisterInfo> baseRegisterInfoList = new ArrayList<BaseRegisterInfo>();

	/**
	 * Only stored and returned here; no lookup reads it.
	 */
	private ArrayList<BaseRegisterInfo> importBaseRegisterInfoList = new ArrayList<BaseRegisterInfo>();

	/**
	 * Get RegOffset by RegisterName.
	 * 
	 * @param regName
	 */
	public int getRegOffsetByRegName(String regName) {
		// Returns -1 when the list is null or empty, when nothing matches, or when regName is
		// null, because equalsIgnoreCase(null) is false. Each stored entry must have a non-null
		// name, or the comparison throws NullPointerException. Each call costs one linear scan.
		if ((baseRegisterInfoList != null) && (baseRegisterInfoList.size() > 0)) {
			for (int i=0; i < baseRegisterInfoList.size(); i++) {
				BaseRegisterInfo baseRegisterInfo = baseRegisterInfoList.get(i);
				// With duplicate names, the earliest entry wins: if "CTRL" comes before "ctrl",
				// the offset of "CTRL" is returned.
				if (baseRegisterInfo.getRegName().equalsIgnoreCase(regName)) {
					return baseRegisterInfo.getRegOffsetAddress();
				}
			}
		}
		return -1;
	}

	/**
	 * Get RegValue by RegisterName.
	 * 
	 * @param regName
	 */
	public int getRegValueByRegName(String regName) {
		// Here -1 is ambiguous: a register whose value has all 32 bits set, 0xFFFFFFFF, reads back
		// as int -1, exactly like "not found".
		if ((baseRegisterInfoList != null) && (baseRegisterInfoList.size() > 0)) {
			for (int i=0; i < baseRegisterInfoList.size(); i++) {
				BaseRegisterInfo baseRegisterInfo = baseRegisterInfoList.get(i);
				if (baseRegisterInfo.getRegName().equalsIgnoreCase(regName)) {
					return baseRegisterInfo.getRegValue();
				}
			}
		}
		return -1;
	}
	
	/**
	 * Get RegDelay by RegisterName.
	 * 
	 * @param regName
	 */
	public int getRegDelayByRegName(String regName) {
		if ((baseRegisterInfoList != null) && (baseRegisterInfoList.size() > 0)) {
			for (int i=0; i < baseRegisterInfoList.size(); i++) {
				BaseRegisterInfo baseRegisterInfo = baseRegisterInfoList.get(i);
				if (baseRegisterInfo.getRegName().equalsIgnoreCase(regName)) {
					return baseRegisterInfo.getRegDelay();
				}
			}
		}
		return -1;
	}

	/**
	 * Get RegOperation by RegisterName.
	 * 
	 * @param regName
	 */
	public String getRegReadOrWriteByRegName(String regName) {
		if ((baseRegisterInfoList != null) && (baseRegisterInfoList.size() > 0)) {
			for (int i=0; i < baseRegisterInfoList.size(); i++) {
				BaseRegisterInfo baseRegisterInfo = baseRegisterInfoList.get(i);
				if (baseRegisterInfo.getRegName().equalsIgnoreCase(regName)) {
					// Returns name() of the stored operation object, so a matching entry whose
					// operation is null throws NullPointerException.
					return baseRegisterInfo.getRegReadOrWrite().name();
				}
			}
		}
		// The empty string marks "not found" here, since this method returns a String.
		return "";
	}

	/**
	 * Get RegBit by RegisterName.
	 * 
	 * @param regName
	 */
	public int getRegBitByRegName(String regName) {
		if ((baseRegisterInfoList != null) && (baseRegisterInfoList.size() > 0)) {
			for (int i=0; i < baseRegisterInfoList.size(); i++) {
				BaseRegisterInfo baseRegisterInfo = baseRegisterInfoList.get(i);
				if (baseRegisterInfo.getRegName().equalsIgnoreCase(regName)) {
					return baseRegisterInfo.getRegBit();
				}
			}
		}
		return -1;
	}

	/**
	 * Get RegStartBit by RegisterName.
	 * 
	 * @param regName
	 */
	public int getRegStartBitByRegName(String regName) {
		if ((baseRegisterInfoList != null) && (baseRegisterInfoList.size() > 0)) {
			for (int i=0; i < baseRegisterInfoList.size(); i++) {
				BaseRegisterInfo baseRegisterInfo = baseRegisterInfoList.get(i);
				if (baseRegisterInfo.getRegName().equalsIgnoreCase(regName)) {
					return baseRegisterInfo.getRegStartBit();
				}
			}
		}
		return -1;
	}
	
	public String getWorkbookName() {
		return workbookName;
	}

	public void setWorkbookName(String workbookName) {
		this.workbookName = workbookName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public int getBaseAddress() {
		return baseAddress;
	}

	public void setBaseAddress(int baseAddress) {
		this.baseAddress = baseAddress;
	}

	public int getItem() {
		return item;
	}

	public void setItem(int item) {
		this.item = item;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isExeForStandyWakeup() {
		return exeForStandyWakeup;
	}

	public void setExeForStandyWakeup(boolean exeForStandyWakeup) {
		this.exeForStandyWakeup = exeForStandyWakeup;
	}

	public boolean isExeForNormalBoot() {
		return exeForNormalBoot;
	}

	public void setExeForNormalBoot(boolean exeForNormalBoot) {
		this.exeForNormalBoot = exeForNormalBoot;
	}

	public ArrayList<BaseRegisterInfo> getBaseRegisterInfoList() {
		return baseRegisterInfoList;
	}

	public void setBaseRegisterInfoList(
			ArrayList<BaseRegisterInfo> baseRegisterInfoList) {
		this.baseRegisterInfoList = baseRegisterInfoList;
	}

	public ArrayList<BaseRegisterInfo> getImportBaseRegisterInfoList() {
		return importBaseRegisterInfoList;
	}

	public void setImportBaseRegisterInfoList(
			ArrayList<BaseRegisterInfo> importBaseRegisterInfoList) {
		this.importBaseRegisterInfoList = importBaseRegisterInfoList;
	}
}
