package leon.android.filemanger.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import leon.android.chs_kp_sub_a8xs.R;

/**
 * File operations of the file manager.
 */
public class FileUtil {
	// MIME types of the R.array.fileEnding* groups
	private static final int[] ENDINGS = { R.array.fileEndingImage, R.array.fileEndingAudio, R.array.fileEndingVideo,
			R.array.fileEndingText, R.array.fileEndingWebText, R.array.fileEndingPackage, R.array.fileEndingWord,
			R.array.fileEndingExcel, R.array.fileEndingPPT, R.array.fileEndingPdf };
	/**
	 * TYPES[i] is the MIME type for the endings in ENDINGS[i], so both arrays must keep the same
	 * length and order.
	 */
	private static final String[] TYPES = { "image/*", "audio/*", "video/*", "text/plain", "text/html",
			"application/vnd.android.package-archive", "application/msword", "application/vnd.ms-excel",
			"application/vnd.ms-powerpoint", "application/pdf" };

	/** The folder's folders, then its files, each sorted by name. */
	public static List<File> getFileListByPath(String path) throws FileNotFoundException {
		// listFiles returns null when the path is not a readable directory, and that case becomes
		// a FileNotFoundException.
		File[] files = new File(path).listFiles();
		if (files == null) {
			throw new FileNotFoundException(path);
		}
		// The array is copied into an ArrayList so callers get a list they can add to or remove
		// from, not a fixed-size view.
		List<File> list = new ArrayList<File>(Arrays.asList(files));
		Collections.sort(list, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				if (a.isDirectory() != b.isDirectory()) {
					// A folder always comes before a file, so folder "z" sorts ahead of file
					// "a.txt".
					return a.isDirectory() ? -1 : 1;
				}
				// Case is ignored, so "a.txt" comes before "B.txt".
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		return list;
	}

	/**
	 * Deletes children before the folder itself, because File.delete removes only empty
	 * directories; failed deletes are ignored and the walk goes on.
	 */
	public static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		// When dir is a plain file or cannot be listed, files is null and only the final
		// dir.delete runs.
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				deleteDir(files[i]);
			} else {
				files[i].delete();
			}
		}
		dir.delete();
	}

	/** Renames file to parentPath/newName; false when that name is taken or the rename fails. */
	public static boolean renameFile(File file, String parentPath, String newName) {
		File target = new File(parentPath, newName);
		// The exists check runs first and && short-circuits, so renameTo is never tried over an
		// existing name.
		return !target.exists() && file.renameTo(target);
	}

	/**
	 * Writes destDir/name with a new FileOutputStream, which replaces any file already there.
	 */
	public static void copyFile(File from, String name, File destDir) {
		try {
			InputStream in = new FileInputStream(from);
			OutputStream out = new FileOutputStream(new File(destDir, name));
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream, which ends the loop; each pass writes only the n
			// bytes actually read.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * mkdirs creates the target and any missing parents before the children are copied into it, so
	 * the tree under from is mirrored under to.
	 */
	public static void copyFolder(File from, File to) {
		File[] files = from.listFiles();
		to.mkdirs();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				copyFolder(files[i], new File(to, files[i].getName()));
			} else {
				copyFile(files[i], files[i].getName(), to);
			}
		}
	}

	/** Opens the file in a viewer for its type, chosen by its ending. */
	public static void openFile(Context context, String fileName, File file) {
		String type = "*/*";
		// Locale.ROOT keeps lowercasing independent of the device language; the ending arrays
		// match only if they are written in lower case.
		String name = fileName.toLowerCase(Locale.ROOT);
		// There is no break, so when a name matches endings in two groups, the group with the
		// higher index decides the type.
		for (int i = 0; i < ENDINGS.length; i++) {
			for (String ending : context.getResources().getStringArray(ENDINGS[i])) {
				if (name.endsWith(ending)) {
					type = TYPES[i];
				}
			}
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK lets the viewer start even when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type);
		context.startActivity(intent);
	}

	/** Makes parentPath/name: a file when check is 0, a folder when it is 1. */
	public static void createDirorFile(String parentPath, String name, Context context, int check) {
		File file = new File(parentPath, name);
		try {
			// Only check == 1 makes a folder, with any missing parents; every other value makes a
			// file, and createNewFile leaves an existing file untouched.
			if (check == 1) {
				file.mkdirs();
			} else {
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
