/*
 * Turns an Excel workbook into a reg bin file from the command line. main passes the arguments to
 * parseFirstParam, which dispatches on the first one to help, version or generation. Any false
 * result there sends the user back to the usage text. Generation checks both paths, loads the
 * workbook into ExcelData and hands it to PrepareSetting to write the output.
 */
package com.quanenix.regbin.cmdline.view;

import com.quanenix.regbin.cmdline.Messages;
import com.quanenix.regbin.cmdline.base.Log.Log;
import com.quanenix.regbin.cmdline.exception.InvalidExcelException;
import com.quanenix.regbin.cmdline.model.reg.excel.ExcelData;
import com.quanenix.regbin.cmdline.processor.PrepareSetting;
import com.quanenix.regbin.cmdline.utility.ExcelDataHelper;
import com.quanenix.regbin.cmdline.utility.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.xml.sax.SAXException;

public class CmdMain {
    private final static String VERSION = "1.0.2";
    /**
     * Generation needs exactly three arguments: the command, the Excel path and the output path,
     * as in "-g in.xlsx out.bin".
     */
    private final static int ARGSNUMBER = 3;

    public static void main(String[] args) {
        if (null == args || 0 == args.length) {
            help();
            return;
        }

        CmdMain cmdMain = new CmdMain();
        // An unknown command or a failed generation both end in the usage text.
        if (!parseFirstParam(args, cmdMain)) {
            help();
        }
    }

    /**
     * Returns true only when a command was recognised and, for generation, completed. Help and
     * version always count as success.
     */
    private static boolean parseFirstParam(String[] args, CmdMain cmdMain) {
        String cmdType = args[0];
        if (cmdType == null) {
            return false;
        }

        if (cmdMain.checkCmdType(cmdType, "--help", "-h")) {
            help();
        }
        else if (cmdMain.checkCmdType(cmdType, "--version", "-v")) {
            printVersion();
        }
        else if (cmdMain.checkCmdType(cmdType, "--generate", "-g")) {
            try {
                if (!cmdMain.generateRegBin(args)) {
                    return false;
                }
            }
            catch (IOException | InvalidExcelException | OpenXML4JException
                    | ParserConfigurationException | SAXException e) {
                return false;
            }
        }
        else {
            return false;
        }

        return true;
    }

    private boolean generateRegBin(String[] args) throws IOException,
            InvalidExcelException, OpenXML4JException,
            ParserConfigurationException, SAXException {
        if (args.length != ARGSNUMBER) {
            Log.println(Messages.ARGUMENTSWRONG);
            return false;
        }

        // A null result from getSafePath stops generation without a message of its own.
        String excelPath = FileUtils.getSafePath(args[1]);
        if (null == excelPath) return false;
        File excelFile = new File(excelPath);
        if (!excelFile.exists()) {
            Log.println(Messages.FILENOTEXIST);
            return false;
        }

        ExcelData excelData = null;
        if (excelFile != null) {
            excelData = ExcelDataHelper.loadDataFromExcel(excelFile);
        }

        if (null == excelData) return false;
        String filePath = FileUtils.getSafePath(args[2]);
        if (null == filePath) return false;
        PrepareSetting prepareSetting = new PrepareSetting(null);
        // The boolean from makeRegBin becomes the command's result, so false here also makes main
        // print help.
        return prepareSetting.makeRegBin(filePath, excelData, null);
    }

    private boolean checkCmdType(String cmdType, String fullCmdName,
            String shortCmdName) {
        // Case is ignored, so "-G" and "--GENERATE" also match.
        return cmdType.equalsIgnoreCase(fullCmdName)
                || cmdType.equalsIgnoreCase(shortCmdName);
    }

    private static void help() {
        Log.println("regbin.jar --generate [excelFile] <outputFile>");
        Log.println("This command creates a reg bin file for the excel file.");
        Log.println("");
        Log.println("");
        Log.println("general options:");
        Log.println("--help     | -h    usage message");
        Log.println("--version  | -v    version number and copyright");
        Log.println("--generate | -g    the command is used to generate the reg bin file.");
    }

    private static void printVersion() {
        Log.println(Messages.REGBINVERSIONNAME + VERSION);
    }

}
