package com.quanenix.regbin.cmdline.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

public class FileUtils {

	/**
	 * The path made absolute and normalised, whether or not the file exists. Null when no path can
	 * be made of it: null, blank or invalid.
	 */
	public static String getSafePath(String path) {
		if (path == null || path.trim().isEmpty()) {
			return null;
		}
		try {
			return Paths.get(path).toAbsolutePath().normalize().toString();
		} catch (InvalidPathException e) {
			return null;
		}
	}

	public static FileInputStream openFileInputStream(File file) throws FileNotFoundException {
		return new FileInputStream(file);
	}

	/**
	 * The file's bytes, or null when it cannot be read.
	 */
	public static byte[] readAllBytes(String fileName) {
		try {
			return Files.readAllBytes(Paths.get(fileName));
		} catch (IOException | InvalidPathException e) {
			return null;
		}
	}

	/**
	 * Creates or replaces the file. False when it cannot be written, for example when its folder
	 * does not exist.
	 */
	public static boolean writeAllBytes(byte[] data, String fileName) {
		try {
			Files.write(Paths.get(fileName), data);
			return true;
		} catch (IOException | InvalidPathException e) {
			return false;
		}
	}
}
