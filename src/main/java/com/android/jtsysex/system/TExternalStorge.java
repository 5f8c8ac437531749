/*
 * Reports the total and free bytes of the data partition and of external storage through StatFs.
 * The constructor takes a snapshot of both into StorgeSize objects. When external storage is not
 * mounted, the sdcard snapshot stays null, so getSdcard returns null. getTotalSize and
 * getAvailableSize query StatFs again on each call instead of using the snapshot.
 */
package com.android.jtsysex.system;

import android.os.Environment;
import android.os.StatFs;

import com.android.jtsysex.util.TSysFileRead;

import java.io.File;

/**
 * 外置存储器的及其信息提供类
 * 包含两个外置存储部分:<br>
 * 1.SDCARD 2.手机DATA分区<br>
 * 其中，SDCARD的根据情况，为外置存储设备，或媒体分区，即/mnt/sdcard
 *
 */
public class TExternalStorge {

	public TExternalStorge() {
		this.dataStorage = this.getStoreInfo(Environment.getDataDirectory());
		
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 存在sdcard
			this.sdcardStorage = this.getStoreInfo(Environment
					.getExternalStorageDirectory());
		}
	}

	private StorgeSize dataStorage;
	private StorgeSize sdcardStorage;

	public StorgeSize getData() {
		return dataStorage;
	}

	public StorgeSize getSdcard() {
		return sdcardStorage;
	}

	public long getTotalSize(File file) {
		StatFs stat = new StatFs(file.getPath());
		// 获取块大小
		long blockSize = stat.getBlockSize();
		// 获取总存储空间大小
		long totalBlocks = stat.getBlockCount();

		// blockSize is a long, so the product is computed in long: 4096-byte blocks times
		// 1,000,000 blocks gives 4,096,000,000, which would overflow an int.
		return totalBlocks * blockSize;
	}

	public long getAvailableSize(File file) {
		StatFs stat = new StatFs(file.getPath());
		// 获取块大小
		long blockSize = stat.getBlockSize();
		// 获取可用存储空间大小
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * Returns null for a null file. Otherwise the sizes are block counts times block size, for
	 * example 500 free blocks of 4096 bytes gives 2,048,000 available.
	 */
	public StorgeSize getStoreInfo(File m_handle) {
		if (m_handle == null)
			return null;

		StorgeSize storage = new StorgeSize();

		storage.m_handle = m_handle;
		StatFs stat = new StatFs(m_handle.getPath());
		// 获取块大小
		long blockSize = stat.getBlockSize();
		// 获取总存储空间大小
		long totalBlocks = stat.getBlockCount();
		// 获取可用存储空间大小
		long availableBlocks = stat.getAvailableBlocks();

		storage.total = totalBlocks * blockSize;
		storage.available = availableBlocks * blockSize;
		return storage;
	}

	public class StorgeSize {
		public File m_handle;
		public long available;
		public long total;
	}

	/**
	 * 获取外置卡的CID号
	 */
	public String getSDCardCID() {
		// The CID is read from the sysfs entry of block device mmcblk0.
		TSysFileRead reader = new TSysFileRead("/sys/block/mmcblk0/device/cid");
		return reader.readline();
	}
}
