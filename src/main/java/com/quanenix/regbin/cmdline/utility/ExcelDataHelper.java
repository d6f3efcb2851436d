/*
 * Reads an Excel workbook of register tables into an ExcelData model, and holds shared model state
 * for the rest of the tool. loadDataFromExcel first opens the file with POI to collect every sheet
 * name except the main and Flash Type sheets. It then reads each remaining sheet as rows of eight
 * string cells through XLSXCovertCSVReader. For each sheet, readBaseWorkbookInfo takes header
 * values from fixed rows, and the register loop turns each row from index 6 on into a
 * BaseRegisterInfo, carrying name and offset forward from earlier rows. A sheet that fails to
 * read, or holds a malformed decimal or hex number, makes the whole load return null.
 */
package com.quanenix.regbin.cmdline.utility;

import com.quanenix.regbin.cmdline.Messages;
import com.quanenix.regbin.cmdline.base.Log.Log;
import com.quanenix.regbin.cmdline.exception.InvalidExcelException;
import com.quanenix.regbin.cmdline.model.reg.BaseRegisterInfo;
import com.quanenix.regbin.cmdline.model.reg.ParsedMainData;
import com.quanenix.regbin.cmdline.model.reg.bin.RegBinAction;
import com.quanenix.regbin.cmdline.model.reg.excel.ExcelData;
import com.quanenix.regbin.cmdline.model.reg.excel.ExcelDefinition.ExcelCommonDefinition;
import com.quanenix.regbin.cmdline.model.reg.excel.ExcelMainData;
import com.quanenix.regbin.cmdline.model.reg.excel.ExcelWorkbookInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.eclipse.osgi.util.NLS;
import org.xml.sax.SAXException;

/**
 * Static-only helper; the static model fields below are shared by every caller, so whichever
 * setter ran last decides what the matching getter returns.
 */
public class ExcelDataHelper {

	public static final String CELL_KEY_REG_FORMAT_VERSION = "reg format version";

	public static final String CELL_KEY_XLS_VERSION = "xls version";

	public static final String CELL_KEY_REG_BASE_NAME = "reg base name";

	public static final String CELL_KEY_WORKBOOK = "workbook";

	public static final String CELL_KEY_CONFIG_NUM = "configNum";

	public static final String CELL_KEY_DDRPARAM_NUM = "ddrParamNum";
	public static final String CELL_KEY_DDRPARAM_NAME = "ddrParamName";
	public static final String CELL_KEY_DDRPARAM_REGNAME = "regName";
	public static final String CELL_KEY_DDRPARAM_DDRCAPCITY = "DDRCapacity";

	public static final String CELL_KEY_DDRPHY_NUM = "ddrPhyNum";
	public static final String CELL_KEY_DDRPHY_NAME = "ddrPhyName";

	public static final String CELL_KEY_PACKAGE = "Package";
	public static final String CELL_KEY_PACKAGE_NUM = "packageNum";
	public static final String CELL_KEY_PACKAGE_NAME = "packageName";

	public static final String CELL_KEY_DDRType_NUM = "ddrTypeNum";
	public static final String CELL_KEY_DDRType_NAME = "ddrTypeName";

	public static final String CELL_KEY_MULTIPER_NUM = "multiperNum";
	public static final String CELL_KEY_multiper_ID = "multiperid";
	public static final String CELL_KEY_MULTIPER_DEFAULT_VOLTAGE = "defaultVoltage";

	public static final String CELL_KEY_STARTUP_NUM = "startupNum";
	public static final String CELL_KEY_STARTUP_NAME = "startup";
	public static final String CELL_KEY_PAGENAME = "pageName";

	public static final String CELL_KEY_NETCONFIG_NUM = "netconfigNum";
	public static final String CELL_KEY_NETCONFIG_NAME = "netconfig";
	public static final String CELL_KEY_NETCONFIG_PHYADDR = "phyAddr";
	public static final String CELL_KEY_NETCONFIG_RESETPIN = "resetPin";
	public static final String CELL_KEY_NETCONFIG_MODEL = "model";

	public static final String CELL_KEY_MODELCONFIG_NUM = "modelconfigNum";
	public static final String CELL_KEY_MODELCONFIG_NAME = "modelconfig";
	public static final String CELL_KEY_MODELCONFIG_MODEL = "regName";

	public static final String CELL_KEY_DEMOCONFIG_NUM = "demoNum";
	public static final String CELL_KEY_DEMOCONFIG_NAME = "demoName";
	public static final String CELL_KEY_DEMOCONFIG_BIT = "bit";
	public static final String CELL_KEY_DEMOCONFIG_LAYERS = "layers";
	public static final String CELL_KEY_DEMOCONFIG_CANOCA = "ca&noca";
	public static final String CELL_KEY_DEMOCONFIG_STARTUP = "startup";

	public static final String CELL_KEY_DEMOCONFIG_DDRType = "DDRType";
	public static final String CELL_KEY_DEMOCONFIG_PhyAddr = "PhyAddr";
	public static final String CELL_KEY_DEMOCONFIG_PACKAGE = "Package";
	public static final String CELL_KEY_DEMOCONFIG_Default_DDRCapacity = "Default_DDRCapacity";
	public static final String CELL_KEY_DEMOCONFIG_DDRPhy = "ddrPhyName";

	public static final String CELL_KEY_PACKAGE_BGA21X21 = "BGA21x21";
	public static final String CELL_KEY_PACKAGE_BGA15X15 = "BGA15x15";

	/**
	 * Static, so their contents live for the whole process and are shared between all users of
	 * this class and its subclasses.
	 */
	protected static final ArrayList<String> ddrParamNameList = new ArrayList<String>();
	protected static final ArrayList<String> netConfigNameList = new ArrayList<String>();

	public static final String CELL_KEY_GPIOCONFIG_NUM = "gpioNum";
	public static final String CELL_KEY_GPIOCONFIG_NAME = "gpioName";
	public static final String CELL_KEY_GPIOCONFIG_VALUE = "value";

	public static final int NEXT_LINE = 1;

	/**
	 * Read once when the class loads, from the JVM's default-encoding system property; later
	 * changes to that property are not seen here.
	 */
	public static final String ENCODING = System.getProperty("file.encoding");

	public static final String EXECL_RANGE_SPLI = ":";

	public static final String XML_RANGE_SPLI = "~";

	public static final String UNDER_LINE = "_";

	public static final String LAYERS = "LAYERS";

	/**
	 * Radix passed to Integer.parseInt for register offsets, so the cell text "1C" parses to 28.
	 */
	public static final int HEX = 16;

	public static final String HEX_STR = "0x";

	/**
	 * Stored in place of a number whenever a base address, value, delay, bit or start-bit cell is
	 * empty, so readers must treat -1 as absent.
	 */
	public static final int NULL_VALUE = -1;

	/**
	 * Not assigned by loadDataFromExcel, which builds and returns its own local ExcelData; callers
	 * publish a result through setExcelData.
	 */
	private static ExcelData excelData;

	private static ExcelData excelDataforImport;

	private static ParsedMainData  parsedMainData;

	public static final String Excel_98CV200_REG_FORMAT_VERSION = "v120";

	public static final String Excel_3751V620_XLS_FORMAT_VERSION = "v135";

	public static final String DEFAULT_DDRTYPE = "ddrx";

	public static final String DEFAULT_DDRTYPE_MV330 = "DDR3";

	/**
	 * Number of columns requested per row from the reader; it covers indexes 0 through 7, which
	 * the function layout reads by literal index.
	 */
	private static final int  WORKBOOK_COLUMN = 8;

	public static final String MAINSHEET = "main";

	public static final  String FLASHTYPESHEET = "Flash Type";

	/**
	 * Names are joined with a trailing comma, so sheets main, ddr, pll and Flash Type give
	 * "ddr,pll,"; with no other sheets the result is the empty string, never null.
	 * try-with-resources closes both the workbook and the stream even if sheet iteration throws. A
	 * sheet name that itself contains a comma is later split into two names.
	 */
	private static  String getAllWorkbook(File file) throws EncryptedDocumentException, InvalidFormatException, IOException {
		String workbookArrayStr = "";
		try (FileInputStream is = FileUtils.openFileInputStream(file);
				Workbook wb = WorkbookFactory.create(is)) {
			Iterator<Sheet> sheetList = wb.sheetIterator();
			while(sheetList.hasNext()) {
				Sheet sheet = sheetList.next();

				String sheetName = sheet.getSheetName();
				// The comparison is exact and case-sensitive, so a sheet named "Main" is treated
				// as a register sheet.
				if (!MAINSHEET.equals(sheetName) && !FLASHTYPESHEET.equals(sheetName)) {
					workbookArrayStr+=sheetName+",";
				}
			}
		}

		return workbookArrayStr;
	}

	/**
	 * Each listed sheet is loaded in order and its info stored at the same index as its name. The
	 * first sheet that cannot be read, or whose cells hold an unparsable number, stops the load
	 * with null and discards the sheets already read. Exceptions other than NumberFormatException
	 * propagate to the caller.
	 */
	public static ExcelData loadDataFromExcel(File file) throws IOException, InvalidExcelException, OpenXML4JException, ParserConfigurationException, SAXException {
		ExcelData excelData = new ExcelData();
		String workbookArrayStr = getAllWorkbook(file);

		ExcelMainData excelMainData = new ExcelMainData();
		excelMainData.setWorkbookArray(workbookArrayStr);

		excelData.setExcelMainData(excelMainData);

		String workbookArray = excelMainData.getWorkbookArray();
		ArrayList<ExcelWorkbookInfo> excelWorkbookInfoList = excelData.getExcelWorkbookInfoList();

		if (workbookArray == null) {
			return excelData;
		}
		// split drops trailing empty elements, so "ddr,pll," yields two names; but "" yields one
		// empty name, which is logged as not found and makes the method return null.
		String[] workbooks = workbookArray.split(",");
		int index = 0;
		for (index = 0; index < workbooks.length; index++) {
			String workbookName = workbooks[index];
			// Only NumberFormatException, thrown by the Integer.parseInt calls in the sheet
			// readers, is turned into a logged null result.
			try{
				if((workbookName != null) && (!workbookName.isEmpty())){
					ExcelWorkbookInfo commonWorkbookInfo = loadWorkbookCommon(excelData, file.getPath(), workbookName);
					if (commonWorkbookInfo == null) {
						return null;
					}
					// Every earlier iteration either added one element or returned, so index
					// equals the number of entries this loop has already added.
					excelWorkbookInfoList.add(index, commonWorkbookInfo);
				}
				else{
					Log.println(NLS.bind(Messages.CheckWorkbookAndNotFound, workbookName));
					return null;
				}
			}catch(NumberFormatException e){
				Log.println(NLS.bind(Messages.CheckWorkbookAndError, workbookName, e.getMessage()));
				return null;
			}
		}
		return excelData;
	}


	/**
	 * Returns null only when the reader returns null. Rows before index 6 are header rows, handled
	 * by readBaseWorkbookInfo. Each later row becomes one BaseRegisterInfo unless its name, offset
	 * and function (or value) cells are all null. A bad offset, delay, bit or start bit throws
	 * NumberFormatException to the caller.
	 */
	private static ExcelWorkbookInfo loadWorkbookCommon(ExcelData excelData, String filePath, String workbookName) throws IOException, OpenXML4JException, ParserConfigurationException, SAXException{


		List<String[]> workbookList = XLSXCovertCSVReader.readerExcel(filePath,workbookName,WORKBOOK_COLUMN);
		if(workbookList == null)return null;

		String currentRegName = "";
		int currentRegOffsetAddress = 0;

		ExcelWorkbookInfo excelWorkbookInfo = new ExcelWorkbookInfo();
		excelWorkbookInfo.setWorkbookName(workbookName);

		readBaseWorkbookInfo(workbookList, excelWorkbookInfo, excelData);

		// Once any row has a cell reading "function" in any case, every later row, register rows
		// included, is read with the function layout; the flag is never reset.
		boolean hasFunction = false;
		for(int rowIndex=0; rowIndex<workbookList.size(); rowIndex++)
		{
			String[] cellArray = workbookList.get(rowIndex);
			if(cellArray != null){
				// register rows follow the header block of the sheet
				int reginfoStartRow = 6;
				for(String headName : cellArray){
					if ((headName != null) && (headName.equalsIgnoreCase("function"))){
						hasFunction = true;
						break;
					}
				}
				if(rowIndex >= reginfoStartRow){
					BaseRegisterInfo baseResiterInfo = new BaseRegisterInfo();
					String regName = cellArray[ExcelCommonDefinition.CELL_REGISTER];
					String regOffsetAddressStr = cellArray[ExcelCommonDefinition.CELL_OFFSET_ADDRESS];
					String regFunction = null;
					String regValue = null;
					String regDelay = null;
					String regReadOrWrite = null;
					String regBit = null;
					String regStartBit = null;
					// Function layout: the function name sits in its own column and the remaining
					// fields sit at fixed indexes 3 to 7, rather than at the ExcelCommonDefinition
					// positions.
					if(hasFunction){
						regFunction = cellArray[ExcelCommonDefinition.CELL_FUNCTION];
						boolean checkVaild = (regName == null) && (regOffsetAddressStr == null) && (regFunction == null);
						if(checkVaild){
							continue;
						}
						if(regFunction == null){
							regFunction = "";
						}
						baseResiterInfo.setRegFunction(regFunction);
						baseResiterInfo.setWorkbookName(workbookName);

						regValue = cellArray[3];
						regDelay = cellArray[4];
						regReadOrWrite = cellArray[5];
						regBit = cellArray[6];
						regStartBit = cellArray[7];
					}
					else{
						regValue = cellArray[ExcelCommonDefinition.CELL_VALUE];
						boolean checkVaild = (regName == null) && (regOffsetAddressStr == null) && (regValue == null);
						if(checkVaild){
							continue;
						}
						regDelay = cellArray[ExcelCommonDefinition.CELL_DELAY];
						regReadOrWrite = cellArray[ExcelCommonDefinition.CELL_READ_OR_WRITE];
						regBit = cellArray[ExcelCommonDefinition.CELL_BIT];
						regStartBit = cellArray[ExcelCommonDefinition.CELL_STARTBIT];
					}
					// An empty name cell inherits the last non-empty name from an earlier row, so
					// several rows can describe one register; before any name is seen the name is
					// "".
					if((regName != null) && (!regName.isEmpty())){
						currentRegName = regName;
						baseResiterInfo.setRegName(regName);
					}else{
						regName = currentRegName;
						baseResiterInfo.setRegName(regName);
					}
					// "0x1C" is trimmed and stripped to "1C", then parsed to 28. An empty cell
					// reuses the previous row's offset, which starts at 0.
					if((regOffsetAddressStr != null) && (!regOffsetAddressStr.isEmpty())){
						regOffsetAddressStr = remove0xHexStr(regOffsetAddressStr);
						int regOffsetAddress = Integer.parseInt(regOffsetAddressStr, HEX);
						currentRegOffsetAddress = regOffsetAddress;
						baseResiterInfo.setRegOffsetAddress(regOffsetAddress);
					}else{
						baseResiterInfo.setRegOffsetAddress(currentRegOffsetAddress);
					}
					// A missing value is stored as -1 and logged, but the row is still kept in the
					// list.
					if((regValue != null) && (!regValue.isEmpty())){
						regValue = remove0xHexStr(regValue.trim());
						baseResiterInfo.setRegValue(BitUtils.parseLongToInt32(regValue, true));
					}else{
						baseResiterInfo.setRegValue(NULL_VALUE);
						Log.print(NLS.bind(Messages.CheckTempCurrentPageError, workbookName, baseResiterInfo.getRegName()+" Value"));
					}
					// Delay, bit and start bit are parsed as decimal, not hex, and no 0x prefix is
					// removed from them.
					if((regDelay != null) && (!regDelay.isEmpty())){
						baseResiterInfo.setRegDelay(Integer.parseInt(regDelay));
					}else{
						baseResiterInfo.setRegDelay(NULL_VALUE);
					}
					// Matched against the enum constant names ignoring case, and any other
					// non-empty text becomes NONE. An empty cell leaves the field unset and only
					// logs.
					if((regReadOrWrite != null) && (!regReadOrWrite.isEmpty())){
						if(regReadOrWrite.equalsIgnoreCase(RegBinAction.WRITE.name())){
							baseResiterInfo.setRegReadOrWrite(RegBinAction.WRITE);
						}else if(regReadOrWrite.equalsIgnoreCase(RegBinAction.READ.name())){
							baseResiterInfo.setRegReadOrWrite(RegBinAction.READ);
						}else{
							baseResiterInfo.setRegReadOrWrite(RegBinAction.NONE);
						}
					}else{
						regReadOrWrite = "";
						Log.print(NLS.bind(Messages.CheckTempCurrentPageError, workbookName, baseResiterInfo.getRegName()+" ReadOrWrite"));
					}
					if((regBit != null) && (!regBit.isEmpty())){
						baseResiterInfo.setRegBit(Integer.parseInt(regBit));
					}else{
						baseResiterInfo.setRegBit(NULL_VALUE);
					}
					if((regStartBit != null) && (!regStartBit.isEmpty())){
						baseResiterInfo.setRegStartBit(Integer.parseInt(regStartBit));
					}else{
						baseResiterInfo.setRegStartBit(NULL_VALUE);
					}
					excelWorkbookInfo.getBaseRegisterInfoList().add(baseResiterInfo);
				}
			}
		}
		return excelWorkbookInfo;
	}

	/**
	 * Assumes the list has the row indexes named in ExcelCommonDefinition and that each of those
	 * rows has at least two cells; the value is always read from column 1. A missing module name
	 * becomes "", a missing base address -1 and a missing priority 0. The two boot flags are true
	 * only for "Y" in any case.
	 */
	protected static void readBaseWorkbookInfo(List<String[]> workbookList, ExcelWorkbookInfo excelWorkbookInfo, ExcelData excelData) {
		String[] cellArray = workbookList.get(ExcelCommonDefinition.moduleName);
		String moduleName = cellArray[1];
		if(moduleName == null) {
			moduleName = "";
		}
		excelWorkbookInfo.setModuleName(moduleName);

		cellArray = workbookList.get(ExcelCommonDefinition.baseAddress);
		String hexBaseAddressStr = cellArray[1];
		if((hexBaseAddressStr != null) && (!hexBaseAddressStr.isEmpty())){
			hexBaseAddressStr = remove0xHexStr(hexBaseAddressStr);
			excelWorkbookInfo.setBaseAddress(BitUtils.parseLongToInt32(hexBaseAddressStr, true));
		}else{
			excelWorkbookInfo.setBaseAddress(NULL_VALUE);
		}

		cellArray = workbookList.get(ExcelCommonDefinition.priority);
		int priority = 0;
		String priorityStr = cellArray[1];
		if((priorityStr != null) && (!priorityStr.isEmpty())){
			priority = Integer.parseInt(priorityStr);
		}
		excelWorkbookInfo.setPriority(priority);

		cellArray = workbookList.get(ExcelCommonDefinition.exeForStandyWakeup);
		boolean exeForStandyWakeup = false;
		String exeForStandyWakeupStr = cellArray[1];
		if(exeForStandyWakeupStr == null) {
			exeForStandyWakeup = false;
		} else {
			exeForStandyWakeup = convertToBool(exeForStandyWakeupStr);
		}
		excelWorkbookInfo.setExeForStandyWakeup(exeForStandyWakeup);

		cellArray = workbookList.get(ExcelCommonDefinition.exeForNormalBoot);
		boolean exeForNormalBoot = false;
		String exeForNormalBootStr = cellArray[1];
		if(exeForNormalBootStr == null) {
			exeForNormalBoot = false;
		} else {
			exeForNormalBoot = convertToBool(exeForNormalBootStr);
		}
		excelWorkbookInfo.setExeForNormalBoot(exeForNormalBoot);
	}


	/**
	 * Trims first, then removes a leading lowercase "0x"; since startsWith matched, indexOf
	 * returns 0 and the substring starts at 2. "0X1F" keeps its prefix, and null is returned
	 * unchanged.
	 */
	protected static String remove0xHexStr(String hexStr){
		if(hexStr != null){
			hexStr = hexStr.trim();

			if (hexStr.startsWith(HEX_STR)) {
				hexStr = hexStr.substring(hexStr.indexOf(HEX_STR)+HEX_STR.length());
			}
		}
		return hexStr;
	}

	/**
	 * True only for "Y" or "y"; " Y" gives false because the text is not trimmed here. The caller
	 * must pass a non-null string.
	 */
	private static boolean convertToBool(String str){
		boolean bool = false;
		if(str.equalsIgnoreCase("Y")){
			bool = true;
		}else{
			bool = false;
		}
		return bool;
	}

	public static ExcelData getExcelData() {
		return excelData;
	}

	public static ExcelData getExcelDataforImport() {
		return excelDataforImport;
	}

	public static void setExcelDataforImport(ExcelData excelDataforImport) {
		ExcelDataHelper.excelDataforImport = excelDataforImport;
	}

	public static void setExcelData(ExcelData excelData) {
		ExcelDataHelper.excelData = excelData;
	}

	public static ParsedMainData getParsedMainData() {
		return parsedMainData;
	}

	public static void setParsedMainData(ParsedMainData parsedMainData) {
		ExcelDataHelper.parsedMainData = parsedMainData;
	}

	/**
	 * Returns the text before the first underscore, trimmed, so "dev_a" gives "dev". Without an
	 * underscore the input is returned untrimmed, and null input throws NullPointerException.
	 */
	public static String extractDeviceName(String devInfo){
		int sepIndex = devInfo.indexOf(UNDER_LINE);
		if(sepIndex == -1){
			return devInfo;
		}
		return devInfo.substring(0, sepIndex).trim();
	}

	/**
	 * Null-safe at each step; true only when the main data's reg format version equals "v120",
	 * ignoring case.
	 */
	public static boolean isV120RegFomatVersion(ExcelData excelData){
		if(excelData == null) return false;
		if(excelData.getExcelMainData() == null) return false;
		String regFormatVersion = excelData.getExcelMainData().getRegFormatVersion();
		if(regFormatVersion == null) return false;
		if(regFormatVersion.equalsIgnoreCase(Excel_98CV200_REG_FORMAT_VERSION)){return true;}
		return false;
	}

	/**
	 * Same null checks as the method above, but compares the xls version with "v135", ignoring
	 * case.
	 */
	public static boolean isV135XlsFomatVersion(ExcelData excelData){
		if(excelData == null) return false;
		if(excelData.getExcelMainData() == null) return false;
		String xlsFormatVersion = excelData.getExcelMainData().getXlsVersion();
		if(xlsFormatVersion == null) return false;
		if(xlsFormatVersion.equalsIgnoreCase(Excel_3751V620_XLS_FORMAT_VERSION)){return true;}
		return false;
	}

}
