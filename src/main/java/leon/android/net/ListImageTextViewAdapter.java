/*
 * Binds a list of ImageText_Data rows to imagetextview_item views. Each row shows the name, and
 * the picture decoded from img_path is shown only when flag is "1". A tap on a row's id_ly_item
 * area goes to the listener set through setOnListImageTextAdpterOnItemClick, with that view id and
 * the row's position.
 */
package leon.android.net;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.bean.ImageText_Data;

/**
 * 图片加文字的列表, 点击一行 (id_ly_item) 交给 setListImageTextAdpterOnItemClick.
 */
public class ListImageTextViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<ImageText_Data> mList;
	private setListImageTextAdpterOnItemClick mOnItemClick;

	public ListImageTextViewAdapter(Context context, List<ImageText_Data> list) {
		mContext = context;
		mList = list;
	}

	public void setOnListImageTextAdpterOnItemClick(setListImageTextAdpterOnItemClick onItemClick) {
		mOnItemClick = onItemClick;
	}

	public interface setListImageTextAdpterOnItemClick {
		void onAdpterClick(int viewid, int position, View v);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position in the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled convertView keeps the previous row's state, so every view below is set on
		// each call, including visibility in both directions.
		View row = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.imagetextview_item, parent, false);
		ImageText_Data data = mList.get(position);
		ImageView image = (ImageView) row.findViewById(R.id.id_v_pic);
		image.setVisibility(data.get_flag().equals("1") ? View.VISIBLE : View.GONE);
		image.setImageBitmap(BitmapFactory.decodeFile(data.get_img_path()));
		((TextView) row.findViewById(R.id.id_tv_name)).setText(data.get_name());
		// A new listener is set on each bind and captures this call's position, so a recycled row
		// reports the row it now shows.
		row.findViewById(R.id.id_ly_item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, the tap is ignored.
				if (mOnItemClick != null) {
					mOnItemClick.onAdpterClick(R.id.id_ly_item, position, v);
				}
			}
		});
		return row;
	}
}
