/*
 * Mutable record of one register row: workbook and register names, offset and absolute address,
 * function, value, delay, read/write action, bit width and start bit, attribute, pin number and
 * layer settings. A parallel set of demo fields holds alternate value, delay, action, bit and
 * start-bit entries that start at -1 or RegBinAction.INVALID, so an unset entry stays
 * distinguishable from zero. demoSelectFunValue is a string-to-string map created empty for each
 * instance. Nothing here validates or links the fields; callers fill them through the setters.
 */
package com.quanenix.regbin.cmdline.model.reg;

import com.quanenix.regbin.cmdline.model.reg.bin.RegBinAction;

import java.util.HashMap;
import java.util.Map;

public class BaseRegisterInfo{
	private String workbookName;
	private String regName;
	/**
	 * Offset and absolute address are set independently; no method here derives one from the
	 * other.
	 */
	private int regOffsetAddress;
	private int regAbsoluteAddress;
	private String regFunction;
	/**
	 * Plain int fields default to 0, whereas their demo counterparts default to -1.
	 */
	private int regValue;
	private int regDelay;
	/**
	 * Starts null, unlike demoRegReadOrWrite, which starts as INVALID.
	 */
	private RegBinAction regReadOrWrite;
	private int regBit;
	private int regStartBit;
	private int regAttribute;
	private String regOtherMessage;
	private String layerDriver;
	private String layerSlewRate;
	private String layerPupd;
	private int layerValue;
	private String regPinNum;

	/**
	 * Initial value held by each demo integer field until its setter runs.
	 */
	private static final int NONE_VALUE = -1;

	private Map<String, String> demoSelectFunValue;
	private int demoRegValue = NONE_VALUE;
	private int demoRegDelay = NONE_VALUE;
	private RegBinAction demoRegReadOrWrite = RegBinAction.INVALID;
	private int demoRegBit = NONE_VALUE;
	private int demoRegStartBit = NONE_VALUE;

	/**
	 * Defaults to false; the accessors follow the bean style for booleans, so the setter is
	 * setNeedHideReg.
	 */
	private boolean isNeedHideReg = false;

	/**
	 * Creating the map here means getDemoSelectFunValue returns an empty map rather than null
	 * until it is replaced.
	 */
	public BaseRegisterInfo() {
		demoSelectFunValue = new HashMap<String, String>();
	}

	public String getWorkbookName() {
		return workbookName;
	}

	public void setWorkbookName(String workbookName) {
		this.workbookName = workbookName;
	}

	public String getRegName() {
		return regName;
	}

	public void setRegName(String regName) {
		this.regName = regName;
	}

	public int getRegOffsetAddress() {
		return regOffsetAddress;
	}

	public void setRegOffsetAddress(int regOffsetAddress) {
		this.regOffsetAddress = regOffsetAddress;
	}

	public String getRegFunction() {
		return regFunction;
	}

	public void setRegFunction(String regFunction) {
		this.regFunction = regFunction;
	}

	public int getRegValue() {
		return regValue;
	}

	public void setRegValue(int regValue) {
		this.regValue = regValue;
	}

	public int getRegAbsoluteAddress() {
		return regAbsoluteAddress;
	}

	public void setRegAbsoluteAddress(int regAbsoluteAddress) {
		this.regAbsoluteAddress = regAbsoluteAddress;
	}

	public int getRegDelay() {
		return regDelay;
	}

	public void setRegDelay(int regDelay) {
		this.regDelay = regDelay;
	}

	public RegBinAction getRegReadOrWrite() {
		return regReadOrWrite;
	}

	public void setRegReadOrWrite(RegBinAction regReadOrWrite) {
		this.regReadOrWrite = regReadOrWrite;
	}

	public int getRegBit() {
		return regBit;
	}

	public void setRegBit(int regBit) {
		this.regBit = regBit;
	}

	public int getRegStartBit() {
		return regStartBit;
	}

	public void setRegStartBit(int regStartBit) {
		this.regStartBit = regStartBit;
	}

	public int getRegAttribute() {
		return regAttribute;
	}

	public void setRegAttribute(int regAttribute) {
		this.regAttribute = regAttribute;
	}

	public String getRegOtherMessage() {
		return regOtherMessage;
	}

	public void setRegOtherMessage(String regOtherMessage) {
		this.regOtherMessage = regOtherMessage;
	}

	public String getLayerDriver() {
		return layerDriver;
	}

	public void setLayerDriver(String layerDriver) {
		this.layerDriver = layerDriver;
	}

	public String getLayerSlewRate() {
		return layerSlewRate;
	}

	public void setLayerSlewRate(String layerSlewRate) {
		this.layerSlewRate = layerSlewRate;
	}

	public int getLayerValue() {
		return layerValue;
	}

	public void setLayerValue(int layerValue) {
		this.layerValue = layerValue;
	}

	public String getRegPinNum() {
		return regPinNum;
	}

	public void setRegPinNum(String regPinNum) {
		this.regPinNum = regPinNum;
	}

	/**
	 * Returns the stored map itself, so entries a caller adds or removes change this object.
	 */
	public Map<String, String> getDemoSelectFunValue() {
		return demoSelectFunValue;
	}

	/**
	 * Stores the given reference without copying; passing null makes the getter return null
	 * afterwards.
	 */
	public void setDemoSelectFunValue(Map<String, String> demoSelectFunValue) {
		this.demoSelectFunValue = demoSelectFunValue;
	}

	public int getDemoRegValue() {
		return demoRegValue;
	}

	public void setDemoRegValue(int demoRegValue) {
		this.demoRegValue = demoRegValue;
	}

	public int getDemoRegDelay() {
		return demoRegDelay;
	}

	public void setDemoRegDelay(int demoRegDelay) {
		this.demoRegDelay = demoRegDelay;
	}

	public RegBinAction getDemoRegReadOrWrite() {
		return demoRegReadOrWrite;
	}

	public void setDemoRegReadOrWrite(RegBinAction demoRegReadOrWrite) {
		this.demoRegReadOrWrite = demoRegReadOrWrite;
	}

	public int getDemoRegBit() {
		return demoRegBit;
	}

	public void setDemoRegBit(int demoRegBit) {
		this.demoRegBit = demoRegBit;
	}

	public int getDemoRegStartBit() {
		return demoRegStartBit;
	}

	public void setDemoRegStartBit(int demoRegStartBit) {
		this.demoRegStartBit = demoRegStartBit;
	}

	public boolean isNeedHideReg() {
		return isNeedHideReg;
	}

	public void setNeedHideReg(boolean isNeedHideReg) {
		this.isNeedHideReg = isNeedHideReg;
	}

	public String getLayerPupd() {
		return layerPupd;
	}

	public void setLayerPupd(String layerPupd) {
		this.layerPupd = layerPupd;
	}
}
