/*
 * Takes one snapshot of a single top iteration and parses it into a CPU summary, a second summary
 * line stored as MemInfo, and a list of per-process rows. It then answers lookups on those rows by
 * pid or by name. initProcessList must run first, because it creates the list that the lookup
 * methods iterate without a null check. Parsing is a three-state walk: the first meaningful line
 * is the CPU summary, the second is the MemInfo line, and every later line is a process row. A
 * malformed line is logged and skipped.
 */
package com.android.jtsysex.system.app;

import com.android.jtsysex.util.TCMDExecute;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TAppProcess {
	/**
	 * Assigned only after a successful parse, so a failing summary line leaves the previous value
	 * in place.
	 */
	private MemInfo memInfo;
	private CPUInfo cpuInfo;
	private List<ProcessInfo> processes = null;

	public static class MemInfo {
		public int USER;
		public int NICE;
		public int SYSTEM;
		public int IDLE;
		public int IRQ;
		public int SIRQ;
		public int IOW;
	}

	public static class CPUInfo {
		public int USER;
		public int SYSTEM;
		public int IRQ;
		public int IOW;
	}

	/**
	 * One top row. CPU is the percentage with '%' removed, and VSS and RSS are the column values
	 * scaled by converToLong.
	 */
	public static class ProcessInfo {

		public int PID;
		public String Name;
		public int THR;
		public String STAT;
		public String UID;
		public long VSS;
		public long RSS;
		public String PCY;
		public int CPU;
	}

	/**
	 * Returns null when the command throws IOException, which initProcessList treats as no data.
	 */
	private static String runTop() {

		TCMDExecute cmdExec = new TCMDExecute();
		String run = null;

		try {
			run = cmdExec.run(new String[] { "/system/bin/top", "-n",
					"1" }, "/system/bin/");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return run;
	}

	/**
	 * "12%" becomes "12", ready for Integer.parseInt.
	 */
	private static String StripPercent(String src) {
		return src.replace('%', ' ').trim();
	}

	/**
	 * Text from one character before the first '=' onward is dropped, and the rest is split on '+'
	 * into exactly 7 "Name number" terms. For example, "User 5 + Nice 0 + Sys 3 + Idle 90 + IOW 1
	 * + IRQ 0 + SIRQ 1 = 100" sets USER=5, SYSTEM=3, IDLE=90 and so on. Names match
	 * case-insensitively, and an unknown name leaves its field at 0. A missing number throws,
	 * which the caller catches.
	 */
	private static MemInfo parseMemInfo(String memLine) throws Exception {
		MemInfo info = new MemInfo();

		int index = memLine.indexOf('=');
		String temp = null;
		if (index > 0) {
			temp = memLine.substring(0, index - 1).trim();
		} else {
			temp = memLine;
		}
		String[] values = temp.split("[\\+]+");
		if (values.length != 7 ) {
			throw new Exception("Get Mem Total Info Failed.");
		}

		for (int i = 0; i < values.length; i++) {
			String[] tmp = values[i].trim().split("[ ]+");
			if ("User".equalsIgnoreCase(tmp[0])) {
				info.USER = Integer.parseInt(tmp[1]);
			} else if ("Nice".equalsIgnoreCase(tmp[0])) {
				info.NICE = Integer.parseInt(tmp[1]);
			} else if ("Sys".equalsIgnoreCase(tmp[0])) {
				info.SYSTEM = Integer.parseInt(tmp[1]);
			} else if ("Idle".equalsIgnoreCase(tmp[0])) {
				info.IDLE = Integer.parseInt(tmp[1]);
			} else if ("IOW".equalsIgnoreCase(tmp[0])) {
				info.IOW = Integer.parseInt(tmp[1]);
			} else if ("IRQ".equalsIgnoreCase(tmp[0])) {
				info.IRQ = Integer.parseInt(tmp[1]);
			} else if ("SIRQ".equalsIgnoreCase(tmp[0])) {
				info.SIRQ = Integer.parseInt(tmp[1]);
			}
		}
		return info;
	}

	/**
	 * Blank lines and the header line starting with "PID" do not advance the state. State 0
	 * handles the CPU line, state 1 the MemInfo line, and state 2 every later row. The state
	 * advances even when parsing fails, so a bad summary line is not retried on the next line. The
	 * returned row count is ignored by initProcessList.
	 */
	private int parseTopOutput(String result) {
		String[] lines = result.split("[\n]+");

		int state = 0;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.isEmpty()) {
				continue;
			}
			if (0 == line.indexOf("PID"))
				continue;

			switch (state) {
			case 0:
				try {
					CPUInfo info = new CPUInfo();
					// For example, "User 5%, System 3%, IOW 0%, IRQ 0%" gives USER=5 and SYSTEM=3.
					// A line without exactly 4 comma parts is rejected.
					String[] values = line.split("[,]+");
					if (values.length != 4) {
						throw new Exception("Get CPU Total Info Failed.");
					}

					for (int j = 0; j < values.length; j++) {
						String[] tmp = values[j].trim().split("[ ]+");
						if ("User".equalsIgnoreCase(tmp[0])) {
							info.USER = Integer.parseInt(StripPercent(tmp[1]));
						} else if ("System".equalsIgnoreCase(tmp[0])) {
							info.SYSTEM = Integer.parseInt(StripPercent(tmp[1]));
						} else if ("IOW".equalsIgnoreCase(tmp[0])) {
							info.IOW = Integer.parseInt(StripPercent(tmp[1]));
						} else if ("IRQ".equalsIgnoreCase(tmp[0])) {
							info.IRQ = Integer.parseInt(StripPercent(tmp[1]));
						}
					}
					cpuInfo = info;
				} catch (Exception e) {
					e.printStackTrace();
				}

				state = 1;
				break;
			case 1:
				try {
					memInfo = parseMemInfo(line);
				} catch (Exception e) {
					e.printStackTrace();
				}
				state = 2;
				break;
			case 2:
				try {
					List<ProcessInfo> tmplist = processes;
					ProcessInfo info = new ProcessInfo();
					// Expects nine whitespace-separated columns in the order PID, CPU%, STAT, THR,
					// VSS, RSS, PCY, UID, Name. A missing column, or a name containing a space,
					// changes the count and the row is dropped.
					String[] values = line.trim().split("[ ]+");
					if (values.length != 9) {
						throw new Exception("Get Process Info Failed.");
					}
					info.PID = Integer.parseInt(values[0]);
					info.CPU = Integer.parseInt(StripPercent(values[1]));
					info.STAT = values[2];
					info.THR = Integer.parseInt(values[3]);
					info.VSS = converToLong(values[4]);
					info.RSS = converToLong(values[5]);
					info.PCY = values[6];
					info.UID = values[7];
					info.Name = values[8];

					tmplist.add(info);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				continue;
			}
		}

		return processes.size();
	}

	// 运行top命令并解析其输出
	public void initProcessList() {
		// The list is replaced before top runs, so a failed run leaves an empty list rather than
		// the previous snapshot.
		this.processes = new ArrayList<>();
		String reader = runTop();
		if (reader != null) {
			parseTopOutput(reader);
		}
	}

	/**
	 * Treats the last character as a unit and shifts the rest: "20K" gives 20<<10 = 20480, and
	 * "3M" gives 3<<20 = 3145728. Null, one-character input, or any other last character, such as
	 * a bare "500", gives 0. A non-integer number part throws NumberFormatException.
	 */
	public static long converToLong(String data) {

		if (data == null)
			return 0;

		data = data.trim();
		if (data.length() <= 1)
			return 0;

		long ret = 0;
		char status = data.charAt(data.length() - 1);
		String value = data.substring(0, data.length() - 1);

		switch (status) {
		case 'k':
			ret = (long) Integer.parseInt(value) << 10;
			break;
		case 'K':
			ret = (long) Integer.parseInt(value) << 10;
			break;
		case 'm':
			ret = (long) Integer.parseInt(value) << 20;
			break;
		case 'M':
			ret = (long) Integer.parseInt(value) << 20;
			break;
		case 'g':
			ret = (long) Integer.parseInt(value) << 30;
			break;
		case 'G':
			ret = (long) Integer.parseInt(value) << 30;
			break;
		default:
			return 0;
		}

		return ret;
	}

	/**
	 * Stops at the first row whose name matches exactly and copies its CPU and RSS into app. When
	 * nothing matches, app is left untouched and false is returned.
	 */
	public boolean getMemInfoByName(String processName, TApp app) {
		Iterator<ProcessInfo> processIter = processes.iterator();
		ProcessInfo currentProcess;

		while (processIter.hasNext()) {
			currentProcess = processIter.next();
			if (currentProcess == null)
				continue;
			if (currentProcess.Name.equals(processName)) {
				app.setCPU(currentProcess.CPU);
				app.setMem(currentProcess.RSS);
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Same copy as getMemInfoByName, but it takes the first row with this pid.
	 */
	public boolean getMemInfoByPid(int processPid, TApp app) {
		Iterator<ProcessInfo> processIter = processes.iterator();
		ProcessInfo currentProcess;

		while (processIter.hasNext()) {
			currentProcess = processIter.next();
			if (currentProcess == null)
				continue;
			
			if (currentProcess.PID == processPid) {
				app.setCPU(currentProcess.CPU);
				app.setMem(currentProcess.RSS);
				return true;
			}
		}

		return false;
	}
	
	

	/**
	 * Returns the stored row itself, so edits to it change the snapshot, or null when the pid is
	 * absent.
	 */
	public ProcessInfo getProcessInfoByPid(int processPid) {
		Iterator<ProcessInfo> processIter = processes.iterator();
		ProcessInfo currentProcess;

		while (processIter.hasNext()) {
			currentProcess = processIter.next();
			if (currentProcess == null)
				continue;
			
			if (currentProcess.PID == processPid) {
				return currentProcess;
			}
		}

		return null;
	}
	
	/**
	 * Passes the id straight to android.os.Process.killProcess. The kernel still limits which
	 * processes the caller may kill, and nothing reports a failure.
	 */
	public static void killProcess(int puid){
		android.os.Process.killProcess(puid);
		
	}
}
