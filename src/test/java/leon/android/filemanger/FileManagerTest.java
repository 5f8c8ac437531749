/*
 * Exercises the file browser activity on Robolectric's external storage: listing, loading an
 * effect file, moving between folders, and copy, paste, delete, rename and new. setUp writes an
 * effect file holding a serialized DataStruct_IOS with one band changed, a folder with a text
 * file, and a JSON file that is not an effect. It also sets that band to 600 in the buffer and
 * store, so a load can be seen. The list fills in the background, so showing polls through
 * Screens.waitFor until the adapter holds the folder's entries. Rows are found by file name, not
 * position.
 */
package leon.android.filemanger;

import static leon.android.Screens.mainScreen;
import static leon.android.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import leon.android.ControlPCActivity;
import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.DataStruct_IOS;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.filemanger.adapter.LocalFileAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
	private Application app;
	private ControlPCActivity main;
	private File root;

	/**
	 * Creates missing parent folders and writes the text as UTF-8, replacing any earlier content.
	 */
	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Before
	public void setUp() throws Exception {
		// Marks external storage mounted before anything reads its folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		root = Environment.getExternalStorageDirectory();
		DataStruct_IOS effect = new DataStruct_IOS();
		// The file gives band 4 of CH2 level 650, while the buffer and store below hold 600, so a
		// load shows in either.
		effect.OUT_CH[1].EQ[3].level = 650;
		// The name ends with DataStruct.CHS_SEff_TYPE. The first test shows such a file loads,
		// while notes.txt, also JSON, does not.
		write(new File(root, "Effects/Bass" + DataStruct.CHS_SEff_TYPE), effect.ToJson());
		write(new File(root, "Music/a.txt"), "a");
		write(new File(root, "notes.txt"), "{\"not\": \"an effect\"}");
		DataStruct.DataStructBuf.OUT_CH[1].EQ[3].level = 600;
		DataStruct.DataStructStore.OUT_CH[1].EQ[3].level = 600;
		main = mainScreen();
	}

	private FileMangerActivity open() throws Exception {
		main.findViewById(R.id.id_b_file_manager).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		FileMangerActivity files = Robolectric.buildActivity(FileMangerActivity.class, intent).setup().get();
		showing(files, root);
		return files;
	}

	private static LocalFileAdapter adapter(FileMangerActivity files) {
		return (LocalFileAdapter) ((ListView) files.findViewById(R.id.local_File_drawer)).getAdapter();
	}

	/** Waits until the list shows the folder dir. */
	private static void showing(FileMangerActivity files, File dir) throws Exception {
		// A matching count alone could come from the previous folder, so the parent of the first
		// row is checked too. An empty folder skips that check, where get(0) would throw;
		// dir.list() is read again on every poll.
		waitFor(() -> adapter(files).getCount() == dir.list().length && (adapter(files).getCount() == 0
				|| adapter(files).getFiles().get(0).getParentFile().equals(dir)));
		assertEquals(dir.getAbsolutePath(), ((TextView) files.findViewById(R.id.local_File_title)).getText().toString());
	}

	/**
	 * Calls the list's item click with no row view and the position as the id.
	 */
	private static void tap(FileMangerActivity files, String name) {
		ListView list = (ListView) files.findViewById(R.id.local_File_drawer);
		for (int i = 0; i < adapter(files).getCount(); i++) {
			if (adapter(files).getFiles().get(i).getName().equals(name)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	/**
	 * Delivers the item as a long-press context menu would, with menu info naming the row. The
	 * name search has no bound, so a name not listed ends in an exception from get.
	 */
	private static void menu(FileMangerActivity files, int id, String name) {
		int position = 0;
		while (!adapter(files).getFiles().get(position).getName().equals(name)) {
			position++;
		}
		final int row = position;
		files.onMenuItemSelected(0, new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, row, row);
			}
		});
	}

	private static void returnButton(FileMangerActivity files) {
		files.findViewById(R.id.local_File_return_btn).performClick();
	}

	@Test
	public void listsFoldersFirstAndATappedEffectFileLoads() throws Exception {
		FileMangerActivity files = open();
		assertEquals("Effects", adapter(files).getFiles().get(0).getName());
		assertEquals("Music", adapter(files).getFiles().get(1).getName());
		assertEquals("notes.txt", adapter(files).getFiles().get(2).getName());

		tap(files, "notes.txt");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(600, DataStruct.DataStructBuf.OUT_CH[1].EQ[3].level);

		tap(files, "Effects");
		showing(files, new File(root, "Effects"));
		tap(files, "Bass" + DataStruct.CHS_SEff_TYPE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(650, DataStruct.DataStructBuf.OUT_CH[1].EQ[3].level);
		assertEquals(650, DataStruct.DataStructStore.OUT_CH[1].EQ[3].level);
		assertFalse(files.isFinishing());
	}

	@Test
	public void returnGoesUpClosesAtTheRootAndWorksAfterReopening() throws Exception {
		FileMangerActivity files = open();
		tap(files, "Music");
		showing(files, new File(root, "Music"));
		// The back key finishes the browser even inside a subfolder. The return button goes up one
		// folder and finishes only at the root.
		files.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(files.isFinishing());

		FileMangerActivity again = open();
		tap(again, "Music");
		showing(again, new File(root, "Music"));
		returnButton(again);
		showing(again, root);
		assertFalse(again.isFinishing());
		returnButton(again);
		assertTrue(again.isFinishing());
	}

	@Test
	public void openSendOneOpensAViewerByEnding() throws Exception {
		// no extras at all: OpenSend is 1
		Intent intent = new Intent(app, FileMangerActivity.class);
		// Built with no extras, the browser hands a tapped file to a viewer instead of loading it,
		// and takes the type from the file ending.
		FileMangerActivity files = Robolectric.buildActivity(FileMangerActivity.class, intent).setup().get();
		showing(files, root);
		tap(files, "notes.txt");
		Intent viewer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("text/plain", viewer.getType());
	}

	@Test
	public void copyAndPasteAFileAndAFolder() throws Exception {
		FileMangerActivity files = open();
		// Copy marks a row, and paste onto a folder row copies into that folder; a folder is
		// copied with its content.
		menu(files, R.id.copy, "notes.txt");
		menu(files, R.id.stick, "Music");
		showing(files, root);
		assertTrue(new File(root, "Music/notes.txt").isFile());

		menu(files, R.id.copy, "Music");
		menu(files, R.id.stick, "Effects");
		showing(files, root);
		assertTrue(new File(root, "Effects/Music/a.txt").isFile());
		assertTrue(new File(root, "Effects/Music/notes.txt").isFile());

		// Pasting a folder into itself adds one level only; the copy does not pick up the folder
		// just created inside it.
		menu(files, R.id.copy, "Music");
		menu(files, R.id.stick, "Music");
		showing(files, root);
		assertTrue(new File(root, "Music/Music/a.txt").isFile());
		assertFalse(new File(root, "Music/Music/Music").exists());
	}

	@Test
	public void deleteAsksFirstAndKeepsTheFileWhenRefused() throws Exception {
		FileMangerActivity files = open();
		menu(files, R.id.del, "Music");
		// Delete asks first through a custom dialog. Cancel keeps the folder, and OK removes it
		// with its content.
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_cancel).performClick();
		assertTrue(new File(root, "Music/a.txt").exists());

		menu(files, R.id.del, "Music");
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_ok).performClick();
		assertFalse(new File(root, "Music").exists());
		showing(files, root);
	}

	private static void rename(FileMangerActivity files, String from, String to) {
		menu(files, R.id.mod, from);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.rename_edit)).setText(to);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void create(FileMangerActivity files, String name, int kind) {
		files.findViewById(R.id.myButtion1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.add_file_dir)).setText(name);
		// kind is the id of the dialog's folder or file choice, pressed before OK.
		dialog.findViewById(kind).performClick();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void renameRefusesATakenNameAndNewMakesAFolderThenAFile() throws Exception {
		FileMangerActivity files = open();
		// Renaming onto a name already used in the folder leaves the file as it was.
		rename(files, "notes.txt", "Music");
		assertTrue(new File(root, "notes.txt").isFile());
		rename(files, "notes.txt", "memo.txt");
		showing(files, root);
		assertTrue(new File(root, "memo.txt").isFile());

		create(files, "Presets", R.id.dir);
		assertTrue(new File(root, "Presets").isDirectory());
		create(files, "todo.txt", R.id.file);
		assertTrue(new File(root, "todo.txt").isFile());
		showing(files, root);
	}
}
