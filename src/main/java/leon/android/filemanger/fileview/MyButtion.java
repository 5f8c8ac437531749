package leon.android.filemanger.fileview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button of the file manager's bottom bar.
 */
public class MyButtion extends Button {
	public MyButtion(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
