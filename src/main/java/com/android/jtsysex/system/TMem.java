package com.android.jtsysex.system;

import android.app.ActivityManager;
import android.content.Context;

import com.android.jtsysex.util.TSysFileRead;

/**
 * The class simply gets the mem information from kernel.
 * There are two ways to get memfree:
 * getMemFree is based on proc filesystem, and getMemFree2 is based on system.
 */
public class TMem {

    public TMem() {
        // If /proc/meminfo cannot be opened, every value stays 0.
        if (meminfoReader.Open()) {
            this.parseMemInfo();
            meminfoReader.Close();
        }
    }

    /**
     * get total mem.
     * @return mem total data in bytes.
     */
    public long GetMemTotal() {
        return memTotal;
    }

    /**
     * get free mem.
     * @return free mem data in bytes.
     */
    public long GetMemFree() {
        // Buffers and page cache are counted as free. With the sample lines below, that is 20512 +
        // 4 + 38724 = 59240 kB before conversion to bytes.
        return (memFree + buffers + cached);
    }

    /**
     * get free mem from system.
     * @param context context
     * @return free mem data in bytes.
     */
    public static long GetMemFree2(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo oMemInf = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(oMemInf);

        // This is the system's own available-memory figure in bytes. It is independent of the
        // /proc parse above.
        return oMemInf.availMem;
    }

    private void parseMemInfo() {
        String line;

        while ((line = meminfoReader.readline()) != null ) {
            /*
             *  MemTotal:         255776 kB
             *  MemFree:           20512 kB
             *  Buffers:               4 kB
             *  Cached:            38724 kB
             */
            String[] words = meminfoReader.splits(line);
            // Keys are matched as exact first tokens, colon included. All other lines are ignored.
            if ("MemTotal:".equals(words[0])) {
                // Values are parsed as int kB, which limits them to 2147483647 kB.
                memTotal = meminfoReader.kbToB(Integer.parseInt(words[1]));
            } else if ("MemFree:".equals(words[0])) {
                memFree = meminfoReader.kbToB(Integer.parseInt(words[1]));
            } else if ("Buffers:".equals(words[0])) {
                buffers = meminfoReader.kbToB(Integer.parseInt(words[1]));
            } else if ("Cached:".equals(words[0])) {
                cached = meminfoReader.kbToB(Integer.parseInt(words[1]));
            }
        }
    }
    
    private long memTotal = 0;
    private long memFree = 0;
    private long buffers = 0;
	private long cached = 0;
    private TSysFileRead meminfoReader = new TSysFileRead("/proc/meminfo");
}
