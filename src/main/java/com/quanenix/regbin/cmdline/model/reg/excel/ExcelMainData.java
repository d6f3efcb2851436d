/*
 * Plain holder for three strings with no defaults, so each getter returns null until its matching
 * setter has run.
 */
package com.quanenix.regbin.cmdline.model.reg.excel;

public class ExcelMainData {
	
	private String regFormatVersion;
	private String xlsVersion;
	/**
	 * Although named as an array, this is a single String; any splitting into workbook names is
	 * left to the caller.
	 */
	private String workbookArray;
	
	public String getRegFormatVersion() {
		return regFormatVersion;
	}
	public void setRegFormatVersion(String regFormatVersion) {
		this.regFormatVersion = regFormatVersion;
	}
	public String getXlsVersion() {
		return xlsVersion;
	}
	public void setXlsVersion(String xlsVersion) {
		this.xlsVersion = xlsVersion;
	}
	public String getWorkbookArray() {
		return workbookArray;
	}
	public void setWorkbookArray(String workbookArray) {
		this.workbookArray = workbookArray;
	}
}
