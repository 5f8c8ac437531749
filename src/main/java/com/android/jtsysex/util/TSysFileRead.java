package com.android.jtsysex.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Line reader for /proc and /sys files, with the helpers their parsers use.
 */
public class TSysFileRead {
	private String path;
	private BufferedReader reader = null;

	public TSysFileRead(String path) {
		this.path = path;
	}

	public boolean Open() {
		try {
			reader = new BufferedReader(new FileReader(path));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Opens the file on first use. Returns null at end of file or when it cannot be read.
	 */
	public String readline() {
		if (reader == null && !Open()) {
			return null;
		}
		try {
			return reader.readLine();
		} catch (IOException e) {
			return null;
		}
	}

	public void Close() {
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		reader = null;
	}

	public String[] splits(String line) {
		return line.trim().split("\\s+");
	}

	public long kbToB(int kb) {
		return kb * 1024L;
	}

	public static String ReadStrFromFile(String path) {
		TSysFileRead file = new TSysFileRead(path);
		String line = file.readline();
		file.Close();
		return line == null ? null : line.trim();
	}

	/**
	 * Formats a time span in ms as "HH:mm:ss", with "d " before it from the first day on.
	 */
	public static String TimeToStr(long ms) {
		long s = ms / 1000;
		String time = String.format("%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
		return s >= 86400 ? (s / 86400) + " " + time : time;
	}
}
