/*
 * Holds the outcome of reading a spreadsheet: one main-data record, a list of per-workbook records
 * and five integer error codes. The list starts empty and its getter returns the same list object,
 * so callers fill it in place.
 */
package com.quanenix.regbin.cmdline.model.reg.excel;

import java.util.ArrayList;

public class ExcelData {
	/**
	 * The codes 1 to 5 are distinct, so one int tells which of the five failures occurred.
	 */
	public static final int ERROR_REGBIN_NOITEMMATCHED = 1; 
	public static final int ERROR_REGBIN_VALUEINVALID = 2; 
	public static final int ERROR_CFGBIN_NOMODULEMATCHED = 3; 
	public static final int ERROR_CFGBIN_NOITEMMATCHED= 4; 
	public static final int ERROR_CFGBIN_VALUEINVALID = 5; 

	//main data
	private ExcelMainData excelMainData;
	
	// workbook info list
	private ArrayList<ExcelWorkbookInfo> excelWorkbookInfoList = new ArrayList<ExcelWorkbookInfo>();

	
	public ExcelMainData getExcelMainData() {
		return excelMainData;
	}

	public void setExcelMainData(ExcelMainData excelMainData) {
		this.excelMainData = excelMainData;
	}

	public ArrayList<ExcelWorkbookInfo> getExcelWorkbookInfoList() {
		return excelWorkbookInfoList;
	}

	public void setExcelWorkbookInfoList(
			ArrayList<ExcelWorkbookInfo> excelWorkbookInfoList) {
		// Replaces the list reference itself, so later edits to the caller's list show through
		// getExcelWorkbookInfoList.
		this.excelWorkbookInfoList = excelWorkbookInfoList;
	}
	
}
