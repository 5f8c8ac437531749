/*
 * Adapts a list of strings for a ListView, showing each string as one text row in the platform's
 * simple_list_item_1 layout.
 */
package leon.tools;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 弹出列表: 每行一个名字.
 */
public class PopListViewAdapter extends ArrayAdapter<String> {
	public PopListViewAdapter(Context context, ArrayList<String> names, int type) {
		super(context, android.R.layout.simple_list_item_1, names);
	}
}
