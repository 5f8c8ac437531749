/*
 * Lists the contents of external storage and lets the user move between directories, then open,
 * copy, paste, delete, rename or create files and folders. The class-wide pathStack tracks the
 * directories entered, and its top is the directory on screen. Each listing is loaded off the UI
 * thread by searchViewData, which stores the result in the list field and hands it to the adapter.
 * The copy menu item saves a source path and a name in the map, and a later paste reads them back.
 * The OpenSend intent extra decides whether tapping a file sends a broadcast or opens the file.
 */
package leon.android.filemanger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import leon.android.BaseActivity;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.filemanger.adapter.LocalFileAdapter;
import leon.android.filemanger.common.AppManager;
import leon.android.filemanger.common.CustomDialog;
import leon.android.filemanger.common.FileUtil;
import leon.android.filemanger.fileview.MyButtion;

public class FileMangerActivity extends BaseActivity implements View.OnClickListener{
	View view;
	private List<File> list;
	private LocalFileAdapter adapter;
	private ListView listView;
	private ImageButton returnBtn;
	private TextView titleView;
	private LinearLayout layout;
	private MyButtion addButtion;
	private MyButtion searchButtion;
	private MyButtion menuButtion;
	private File root_chs;
	/**
	 * Static, so the stack is shared by every instance of this activity and keeps its entries
	 * after one is destroyed; addPath creates it on first use.
	 */
	private static Stack<String> pathStack;
	private File root;
	/**
	 * Holds the choice in the create dialog's radio group and is passed to createDirorFile.
	 */
	private int check = 0;
	/**
	 * Works as a clipboard between copy and paste: "fromPath" is the full source path and "name"
	 * is the last path segment. An empty map means nothing has been copied yet.
	 */
	private Map<String, String> map = null;
	/**
	 * Read from the intent in onCreate, and defaults to 1 when the extra is missing; selectItem
	 * acts only on 0 or 1.
	 */
	private int OpenSend = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.local_file_dialog);
		// Without mounted external storage there is no root to browse, so the activity closes
		// before building any views.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
		}else{
			FileMangerActivity.this.finish();
			return;
		}
		OpenSend = getIntent().getIntExtra("OpenSend", 1);
		initView();
	}
	
	/**
	 * Updates the title right away, but the list refreshes only when the background task finishes.
	 * The title text is later reused as the path to reload after a delete.
	 */
	public void searchData(String path) {
		searchViewData(path);
		titleView.setText(path);
	}

	public void searchViewData(final String path) {
		// The lambda-free AsyncTask fills the shared list field on a worker thread; onPostExecute
		// runs on the UI thread, so only it touches the adapter.
		putAsyncTask((new AsyncTask<Void, Void, Boolean>() {
					@Override
					protected Boolean doInBackground(Void... params) {
						
						try {
							list = FileUtil.getFileListByPath(path);
						} catch (Exception e) {
							// Any exception from the listing call becomes false, which leaves the
							// old rows in place and shows a long toast instead.
							return false;
						}
						return true;
					}

					@Override
					protected void onPostExecute(Boolean success) {
						super.onPostExecute(success);
						if (success) {
							adapter.setFiles(list);
							// Positions from the previous listing no longer match the new rows, so
							// the selection is reset to -1.
							adapter.setSelectedPosition(-1);
							adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(FileMangerActivity.this, "\ufffd\ufffd\u046f\u02a7\ufffd\ufffd",
									Toast.LENGTH_LONG).show();
						}
					}
				}));
	}

	private void initView() {
		layout = (LinearLayout) this.findViewById(R.id.local_File_lin);
		listView = (ListView) this.findViewById(R.id.local_File_drawer);
		// The list field is still null at this point and is filled by the first searchViewData
		// run.
		adapter = new LocalFileAdapter(FileMangerActivity.this, list);
		listView.setAdapter(adapter);
		map = new HashMap<String, String>();
		 // Set the list's click listener
		listView.setOnItemClickListener(new DrawerItemClickListener());
		this.registerForContextMenu(listView);
		returnBtn = (ImageButton) this.findViewById(R.id.local_File_return_btn);
		returnBtn.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.local_File_title);
		
		addButtion = (MyButtion) this.findViewById(R.id.myButtion1);
		searchButtion = (MyButtion) this.findViewById(R.id.myButtion2);
		menuButtion = (MyButtion) this.findViewById(R.id.myButtion3);
		addButtion.setOnClickListener(this);
		searchButtion.setOnClickListener(this);
		menuButtion.setOnClickListener(this);
		// The root is pushed before it is loaded, so the return button's root test works from the
		// first screen.
		addPath(root.getAbsolutePath());
		searchData(root.getAbsolutePath());
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		this.getMenuInflater().inflate(R.menu.file_item, menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		// The position comes from the long-pressed row, and every case below acts on
		// adapter.getFiles().get(position).
		final int position = ((AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo()).position;
		final List<File> list = adapter.getFiles();
		String filepath = list.get(position).getPath();
		System.out.println("-----"+filepath+"-------");
		switch (item.getItemId()) {
		case R.id.cancel://取消操作
			if (!map.isEmpty()) {
				map.clear();
				Toast.makeText(FileMangerActivity.this, "\ufffd\ufffd\u0221\ufffd\ufffd", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(FileMangerActivity.this, "\u00fb\ufffd\u0438\ufffd\ufffd\u01b5\ufffd\u013f\u00bc\ufffd\ufffd\ufffd\u013c\ufffd", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.copy://复制文件或者文件夹
			System.out.println("\ufffd\ufffd\ufffd\ufffd\u013f\u00bc");
			String sPath = list.get(position).getPath();
			System.out.println(list.get(position).getPath());
			map.put("fromPath", sPath);
			System.out.println("\ufffd\ufffd"+getLastPath());
			System.out.println(map.get("fromPath"));
			// Cuts the current directory and its separator off the source path. For example, with
			// last path /sdcard/Music (13 chars) and source /sdcard/Music/a.mp3, substring(14)
			// gives a.mp3.
			String name = map.get("fromPath").substring(getLastPath().length()+1, map.get("fromPath").length());
			map.put("name", name);
			System.out.println(name);
			break;
		case R.id.del://文件的删除操作
			CustomDialog customDialog = new CustomDialog(this, getCurrentFocus());
			customDialog.setTitle("\ufffd\ufffd\u02be");
			customDialog.setMessage("\u0237\ufffd\ufffd\u027e\ufffd\ufffd?");
			customDialog.setPositiveButton("\u0237\ufffd\ufffd", new View.OnClickListener() {
				public void onClick(View v) {
					customDialog.dismiss();
					File file = null;
					// A plain file is deleted directly, while a directory goes through
					// FileUtil.deleteDir.
					if(list.get(position).isFile()){
						file = list.get(position);
						file.delete();
					}else{
						file = list.get(position);
						FileUtil.deleteDir(list.get(position));
					}
					
						// Success is judged by whether the file still exists afterward. Only on
						// success is the listing reloaded, using the path shown in the title.
						if (file != null && file.exists()) {
							Toast.makeText(FileMangerActivity.this, "\u027e\ufffd\ufffd\u02a7\ufffd\ufffd", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(FileMangerActivity.this, "\u027e\ufffd\ufffd\ufffd\u0279\ufffd", Toast.LENGTH_SHORT).show();
							searchData(titleView.getText().toString());
						}
					
				}
			});
			customDialog.setNegativeButton("\u0221\ufffd\ufffd", new View.OnClickListener() {
				public void onClick(View v) {
					customDialog.dismiss();
					
				}
			});
			customDialog.show();
			break;
		case R.id.mod://文件的重命名

			AlertDialog.Builder builder = new AlertDialog.Builder(FileMangerActivity.this);
			builder.setTitle("\ufffd\ufffd\u02be\ufffd\u053b\ufffd\ufffd\ufffd");
			// 获取布局 
			LayoutInflater inflater = LayoutInflater.from(FileMangerActivity.this);
			View myView = inflater.inflate(R.layout.mydialog, null);
			// 设置我们自己定义的布局文件作为弹出框的Content 
			builder.setView(myView); 
			final EditText toEditText = (EditText) myView.findViewById(R.id.rename_edit);
			builder.setPositiveButton("\u0237\ufffd\ufffd", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The current directory is passed as the parent so FileUtil.renameFile can
					// build the new path from the typed name.
					boolean bvar = FileUtil.renameFile(list.get(position), getLastPath(), toEditText.getText().toString());
					if (bvar) {
						Toast.makeText(FileMangerActivity.this,
								"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0279\ufffd", Toast.LENGTH_SHORT).show();
						searchData(getLastPath());
					} else {
						Toast.makeText(FileMangerActivity.this,
								"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("\u0221\ufffd\ufffd", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			
			
			break;
		case R.id.stick://文件的粘贴操作
			System.out.println("\u0573\ufffd\ufffd");
			if (!map.isEmpty()) {
				// The long-pressed row is the paste target, and the copy is created inside it
				// under the saved name.
				File formFile = new File(map.get("fromPath"));
				if (formFile.isFile()) {
					FileUtil.copyFile(formFile, map.get("name"), list.get(position));
					File file = new File(list.get(position),map.get("name"));
					if (file.exists()) {
						Toast.makeText(FileMangerActivity.this, "\ufffd\ufffd\ufffd\ufffd\ufffd\u013c\ufffd\ufffd\u0279\ufffd", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(FileMangerActivity.this, "\ufffd\ufffd\ufffd\ufffd\ufffd\u013c\ufffd\u02a7\ufffd\ufffd", Toast.LENGTH_SHORT).show();
					}
				} else {
					// For folders the destination is built here and handed to copyFolder. The
					// result is then checked by testing whether that path exists.
					File topFile = new File(list.get(position),map.get("name"));
					FileUtil.copyFolder(formFile,topFile);
					File file = new File(list.get(position),map.get("name"));
					if (file.exists()) {
						Toast.makeText(FileMangerActivity.this, "\ufffd\ufffd\ufffd\ufffd\u013f\u00bc\ufffd\u0279\ufffd", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(FileMangerActivity.this, "\ufffd\ufffd\ufffd\ufffd\u013f\u00bc\u02a7\ufffd\ufffd", Toast.LENGTH_SHORT).show();
					}
					
				}
				// Clearing the map means each copy can be pasted only once.
				map.clear();
				searchData(getLastPath());
			}else{
				Toast.makeText(FileMangerActivity.this, "\ufffd\ufffd\u00fb\ufffd\ufffd\u0461\ufffd\ufffd\u04aa\ufffd\ufffd\ufffd\u01b5\ufffd\ufffd\u013c\ufffd\ufffd\ufffd\u013f\u00bc", Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
		
		// Runs for every menu item, after the case has done its work.
		return super.onMenuItemSelected(featureId, item);
	}

	public void addPath(String filePath) {
		if (pathStack == null) {
			pathStack = new Stack<String>();
		}
		// Duplicates are allowed; the stack just records each directory in the order it was
		// entered.
		pathStack.add(filePath);
	}

	public String getLastPath() {
		// Stack.lastElement throws NoSuchElementException on an empty stack instead of returning
		// null.
		return pathStack.lastElement();
	}

	public void removeLastPath() {
		// Drops the top entry, the directory on screen.
		pathStack.pop();
	}

	/**
	 * List的OnItemClick在此处理
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Marks the tapped row before selectItem, which may replace the whole listing.
			adapter.setSelectedPosition(position);
			selectItem(position);
		}
	}

	private void selectItem(int position) {
		String filePath = adapter.getFiles().get(position).getAbsolutePath();
		String fileName = adapter.getFiles().get(position).getName();

		// Opening a directory starts the async reload and pushes the path. The push happens at
		// once, so getLastPath already names the new directory while its rows are still loading.
		if (adapter.getFiles().get(position).isDirectory()) {
			searchData(filePath);
			addPath(filePath);
		} else if (adapter.getFiles().get(position).isFile()) {
			// With 0, the file's absolute path is broadcast for a receiver to load. With 1,
			// FileUtil.openFile opens the file. With any other value a tap on a file does nothing.
			if (OpenSend == 0) {
				System.out.println("fileName  -\ufffd\ufffd" + filePath);
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");
				intent.putExtra("msg", "BoardCast_Load_LocalJson");
				intent.putExtra("filePath", filePath);
				sendBroadcast(intent);
			} else if (OpenSend == 1) {
				FileUtil.openFile(FileMangerActivity.this, fileName,
						adapter.getFiles().get(position));
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.local_File_return_btn:
			if (getLastPath() == null) {
				FileMangerActivity.this.finish();
			} else if (getLastPath().equals(root.getAbsolutePath())) {
				FileMangerActivity.this.finish();
			} else {
				removeLastPath();
				searchData(getLastPath());
			}
			break;
		case R.id.myButtion1:
			oncreateAlertDialog().show();
			
			break;

		default:
			break;
		}

	}
	/**
	 * Builds a fresh dialog on each press of myButtion1, so its views, listeners and the reset of
	 * check never carry over from one dialog to the next.
	 */
	public AlertDialog oncreateAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(FileMangerActivity.this);
		builder.setTitle("\ufffd\ufffd\u02be\ufffd\u053b\ufffd\ufffd\ufffd");
		// 获取布局 
		LayoutInflater inflater = LayoutInflater.from(FileMangerActivity.this);
		View myView = inflater.inflate(R.layout.myadd_dialog, null);
		// 设置我们自己定义的布局文件作为弹出框的Content 
		builder.setView(myView);
		final EditText toText = (EditText) myView.findViewById(R.id.add_file_dir);
		RadioGroup radioGroup = (RadioGroup) myView.findViewById(R.id.radioGroup1);
		// 对话框打开时选中的是文件
		check = 0;
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.file:
					// 0 asks createDirorFile for a file and 1 for a directory. Each dialog starts at 0.
					check = 0;
					System.out.println(check);
					break;
				case R.id.dir:
					check = 1;
					System.out.println(check);
					break;
				default:
					break;
				}
			}
		});

		builder.setPositiveButton("\u0237\ufffd\ufffd", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Creation is skipped when the typed name is empty, but the current directory is
				// reloaded either way.
				if (!(toText.getText().toString().equals("") || toText
						.getText().toString() == null)){
						FileUtil.createDirorFile(getLastPath(),
								toText.getText().toString(), FileMangerActivity.this,check);
				}
					
				searchData(getLastPath());
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("\u0221\ufffd\ufffd", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});
		return builder.create();
	}
	
	@Override
	protected void onDestroy() {
		// The activity is handed to AppManager before the superclass teardown runs.
		AppManager.getAppManager().finishActivity(this);
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK, so Back closes the activity at once and ignores pathStack.
		// The return button, by contrast, walks up one level at a time.
		if (keyCode == 4) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
