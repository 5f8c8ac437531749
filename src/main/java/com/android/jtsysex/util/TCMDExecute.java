package com.android.jtsysex.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class TCMDExecute {
	/**
	 * Runs cmd in workDir and returns its whole stdout, lines kept apart by "\n", once the
	 * process has ended.
	 */
	public String run(String[] cmd, String workDir) throws IOException {
		ProcessBuilder builder = new ProcessBuilder(cmd);
		if (workDir != null) {
			builder.directory(new File(workDir));
		}
		builder.redirectErrorStream(true);
		Process process = builder.start();
		StringBuilder result = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				result.append(line).append("\n");
			}
			process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			reader.close();
			process.destroy();
		}
		return result.toString();
	}
}
