package com.quanenix.regbin.cmdline.base.utils;

import java.io.File;
import java.net.URISyntaxException;

public class JarUtility {

	/**
	 * The folder that holds the running jar, or the classes folder when run from one, ending with
	 * the file separator. An unreadable location gives "", the working folder.
	 */
	public static String getJarDir() {
		try {
			File location = new File(JarUtility.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			File dir = location.isFile() ? location.getParentFile() : location;
			return dir.getAbsolutePath() + File.separator;
		} catch (URISyntaxException e) {
			return "";
		}
	}
}
