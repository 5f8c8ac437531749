/*
 * Backs a list of files. Each row is recycled or inflated from local_file_item, shows a folder or
 * file icon with the name, and is highlighted when its position equals selectedPosition.
 */
package leon.android.filemanger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import leon.android.chs_kp_sub_a8xs.R;

/**
 * The file manager's rows: an icon for a folder or a file, and the name; the selected row is
 * marked.
 */
public class LocalFileAdapter extends BaseAdapter {
	private Context mContext;
	private List<File> files;
	/**
	 * -1 marks no selection, because list positions start at 0.
	 */
	private int selectedPosition = -1;

	public LocalFileAdapter(Context context, List<File> files) {
		mContext = context;
		this.files = files;
	}

	/**
	 * The list only redraws after the caller calls notifyDataSetChanged.
	 */
	public void setFiles(List<File> files) {
		this.files = files;
	}

	public List<File> getFiles() {
		return files;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return files == null ? 0 : files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so every field below must be set again for the new file.
		View row = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.local_file_item, parent, false);
		File file = files.get(position);
		((ImageView) row.findViewById(R.id.id_v_pic)).setImageResource(file.isDirectory() ? R.drawable.folder : R.drawable.file);
		((TextView) row.findViewById(R.id.id_tv_name)).setText(file.getName());
		// Every row sets its background, including unselected ones (0x00000000 is transparent).
		// Without this, a recycled row could keep an old highlight.
		row.setBackgroundColor(position == selectedPosition ? 0xFFBBDEFB : 0x00000000);
		return row;
	}
}
