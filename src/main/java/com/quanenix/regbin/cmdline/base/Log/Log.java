/*
 * Static console logger: the print methods write to standard output, error lines get an "Error: "
 * prefix, and getLogFile names a log file in the jar's directory.
 */
package com.quanenix.regbin.cmdline.base.Log;

import com.quanenix.regbin.cmdline.base.utils.JarUtility;

public class Log {

	protected static final long MAX_SIZE = 1024 * 1024 * 128;
	public static final String NEW_LINE = "\n";

	public static String getLogFile() {
		// The file name is concatenated directly onto the directory string; no separator is
		// inserted here.
		return JarUtility.getJarDir() + "Regbin.log";
	}

	public static void print(String msg) {
		System.out.print(msg);
	}

	public static void println(String msg) {
		print(msg + NEW_LINE);
	}

	public static void infoln(String msg) {
		print(msg + NEW_LINE);
	}

	public static void errorln(String msg) {
		System.out.println("Error: " + msg);
	}

	public static void showError(String msg) {
		errorln(msg);
	}
}
