/*
 * A dialog with no title bar whose content is the custom_dialog layout. Setters fill its title and
 * message text views and give its OK and cancel buttons a label and a click listener.
 */
package leon.android.filemanger.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import leon.android.chs_kp_sub_a8xs.R;

/**
 * A dialog with a title, a message and two buttons (layout custom_dialog).
 */
public class CustomDialog extends Dialog {
	public CustomDialog(Context context, View focus) {
		super(context);
		// This must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
	}

	/**
	 * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding it.
	 * String calls land here and write into the layout's title view.
	 */
	public void setTitle(String title) {
		((TextView) findViewById(R.id.custom_dialog_title)).setText(title);
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.custom_dialog_content_text)).setText(message);
	}

	/**
	 * The button does not dismiss the dialog by itself. The listener must call dismiss if the
	 * dialog should close.
	 */
	public void setPositiveButton(String text, View.OnClickListener listener) {
		Button button = (Button) findViewById(R.id.custom_dialog_btn_ok);
		button.setText(text);
		button.setOnClickListener(listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		Button button = (Button) findViewById(R.id.custom_dialog_btn_cancel);
		button.setText(text);
		button.setOnClickListener(listener);
	}
}
