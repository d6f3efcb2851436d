/*
 * Turns register rows read from spreadsheet workbooks into one register binary file. makeRegBin
 * walks every workbook and, inside it, every register row, handing each row to createRegBinItem
 * with the workbook's base address and its normal-boot and standby-wakeup flags. createRegBinItem
 * fills in address, delay and value, and handleAttributeValue then sets the bit-field and
 * execution attributes, which are cleared again for rows named NULL or DELAY. The collected items
 * are written by RegBinData.toFile, and the result of that write is the method's result.
 */
package com.quanenix.regbin.cmdline.processor;

import com.quanenix.regbin.cmdline.Messages;
import com.quanenix.regbin.cmdline.base.Log.Log;
import com.quanenix.regbin.cmdline.model.reg.BaseRegisterInfo;
import com.quanenix.regbin.cmdline.model.reg.bin.RegBinAction;
import com.quanenix.regbin.cmdline.model.reg.bin.RegBinData;
import com.quanenix.regbin.cmdline.model.reg.bin.RegBinItem;
import com.quanenix.regbin.cmdline.model.reg.excel.ExcelData;
import com.quanenix.regbin.cmdline.model.reg.excel.ExcelWorkbookInfo;
import com.quanenix.regbin.cmdline.utility.ExcelDataHelper;

import java.io.IOException;
import java.util.ArrayList;

public class PrepareSetting {
    private Object paramObj = null;

    public PrepareSetting(Object paramObj) {
        setParamObj(paramObj);
    }

    public Object getParamObj() {
        return paramObj;
    }

    public void setParamObj(Object paramObj) {
        this.paramObj = paramObj;
    }

    /**
     * When excelData is null, the data from ExcelDataHelper is used instead. Items are appended in
     * workbook order and, within a workbook, in row order. The success message is logged only when
     * toFile reports true; otherwise false is returned with no message, and an IOException from
     * the write propagates.
     */
    public boolean makeRegBin(String filePath, ExcelData excelData, String regName) throws IOException {
        if (null==excelData) {
            excelData = ExcelDataHelper.getExcelData();
        }

        // prepare data
        RegBinData regBinData = new RegBinData();

        ArrayList<ExcelWorkbookInfo> excelWorkbookInfoList = excelData.getExcelWorkbookInfoList();
        for (int workbookIndex = 0; workbookIndex < excelWorkbookInfoList.size(); workbookIndex++) {
            ExcelWorkbookInfo excelWorkbookInfo = excelWorkbookInfoList.get(workbookIndex);
            boolean exeForStandyWakeup = excelWorkbookInfo.isExeForStandyWakeup(); // Standy Wake-up Execution
                                                                                   // Required or not
            boolean exeForNormalBoot = excelWorkbookInfo.isExeForNormalBoot(); // Normal Boot Execution Required or
                                                                               // not
            int baseAddress = excelWorkbookInfo.getBaseAddress();
            ArrayList<BaseRegisterInfo> baseResiterInfoList = excelWorkbookInfo.getBaseRegisterInfoList();
            for (int regIndex = 0; regIndex < baseResiterInfoList.size(); regIndex++) {
                BaseRegisterInfo baseRegsiterInfo = baseResiterInfoList.get(regIndex);
                // Each row takes its workbook's base address and both execution flags, so all rows
                // of one workbook share them.
                RegBinItem regBinItem = createRegBinItem(baseRegsiterInfo, baseAddress, exeForNormalBoot,
                        exeForStandyWakeup);
                regBinData.addItem(regBinItem);
            }
        }

        // write data to file
        if (regBinData.toFile(filePath)) {
            Log.println(Messages.GENERATESUCCESSFULLY);

            return true;
        } else {
            return false;
        }
    }

    private RegBinItem createRegBinItem(BaseRegisterInfo baseRegsiterInfo, int baseAddress,
            boolean exeForNormalBoot, boolean exeForStandyWakeup) {
        int regDelay = baseRegsiterInfo.getRegDelay(); // read from excel
        int regBit = baseRegsiterInfo.getRegBit(); // read from excel
        int regStartBit = baseRegsiterInfo.getRegStartBit(); // read from excel
        int regOffsetAddress = baseRegsiterInfo.getRegOffsetAddress(); // read from excel
        int regValue = baseRegsiterInfo.getRegValue(); // read from excel
        RegBinAction regReadOrWrite = baseRegsiterInfo.getRegReadOrWrite(); // read from excel

        // The sum uses int arithmetic: base 0x40000000 with offset 0x10 gives 0x40000010, and a
        // sum past 0x7FFFFFFF wraps to a negative int.
        int actualAddress = baseAddress + regOffsetAddress; // register address
        RegBinItem regBinItem = new RegBinItem();
        regBinItem.setAddress(actualAddress);

        regBinItem.setDelay(regDelay);
        regBinItem.setValue(regValue);

        handleAttributeValue(exeForNormalBoot, exeForStandyWakeup, regBit, regStartBit, regReadOrWrite, regBinItem);

        // This runs after handleAttributeValue so that the zero overwrites the computed
        // attributes. The name match ignores case, and a null name matches neither string, so such
        // rows keep their attributes.
        if ("NULL".equalsIgnoreCase(baseRegsiterInfo.getRegName())
                || "DELAY".equalsIgnoreCase(baseRegsiterInfo.getRegName())) {
            // "NULL" and "DELAY" items are NOP: all attribute flags are cleared.
            regBinItem.setAttribute(0);
        }

        return regBinItem;
    }

    private void handleAttributeValue(boolean exeForNormalBoot, boolean exeForStandyWakeup, int regBit,
            int regStartBit, RegBinAction regReadOrWrite, RegBinItem regBinItem) {
        // Every setter receives the row's read/write action together with its own field.
        regBinItem.setBits(regReadOrWrite, regBit);
        regBinItem.setStartBit(regReadOrWrite, regStartBit);
        regBinItem.setExecutionRequiredForNormalBoot(regReadOrWrite, exeForNormalBoot); // from excel file.
        regBinItem.setExecutionRequiredForStandbyWakeup(regReadOrWrite, exeForStandyWakeup); // from excel file.
        regBinItem.setActionEnabled(regReadOrWrite, true);

        // Stores the combined value from getAttributes() as the item's attribute; it has to follow
        // the setters above, or it would not include their fields.
        regBinItem.setAttribute(regBinItem.getAttributes());
    }


    /**
     * Boolean to integer
     * 
     * @param b
     *            boolean value
     * @return integer
     */
    public static int convertBoolToInt(Boolean b) {
        // b is unboxed for the comparison, so true gives 1 and false gives 0.
        if (Boolean.TRUE.booleanValue() == b) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Integer to boolean
     * 
     * @param i
     *            integer value
     * @return boolean
     */
    public static boolean convertIntToBool(int i) {
        // Any nonzero value is true, including negative ones: -1 gives true and 0 gives false.
        if (0 == i) {
            return false;
        } else {
            return true;
        }
    }

}
