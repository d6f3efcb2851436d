/*
 * Plain holder for three strings: a custom demo name, a register format version and a spreadsheet
 * version. Each starts null until its setter runs, and no method validates or parses them.
 */
package com.quanenix.regbin.cmdline.model.reg;

public class ParsedMainData {

	private String customDemoName;
	private String regFormatVersion;
	private String xlsVersion;

	public String getCustomDemoName() {
		return customDemoName;
	}

	public void setCustomDemoName(String customDemoName) {
		this.customDemoName = customDemoName;
	}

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

}
