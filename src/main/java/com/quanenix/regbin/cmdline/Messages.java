/*
 * Localized strings exposed as public static fields, which Eclipse NLS fills from the bundle below
 * when the class loads.
 */
package com.quanenix.regbin.cmdline;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle; each static String field receives the bundle entry whose
	 * key matches the field name.
	 */
	private static final String BUNDLE_NAME = "com.quanenix.regbin.cmdline.messages";

	public static String CheckWorkbookAndNotFound;
	public static String CheckWorkbookAndError;
	public static String CheckTempCurrentPageError;
	public static String PanelCompositeTempFileFileFormatWrong;
	public static String REGBINVERSIONNAME;
	public static String ARGUMENTSWRONG;
	public static String FILENOTEXIST;

	public static String GENERATESUCCESSFULLY;
	public static String EXCELWRONG;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

}
