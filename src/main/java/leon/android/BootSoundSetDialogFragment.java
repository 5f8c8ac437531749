/*
 * Dialog for picking the default boot sound source. Each of four buttons carries a source value
 * (1, 3, 2 or 5) in its tag. DataStruct.MCU decides which buttons and divider lines are visible,
 * and the button that matches RcvDeviceData.Default_sound_source starts highlighted. A tap passes
 * the tag value to the registered listener and moves the highlight to that button. All setup
 * happens in initView.
 */
package leon.android;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;

/**
 * Dialog for choosing the default sound source used at boot.
 */
public class BootSoundSetDialogFragment extends DialogFragment
{
	public static final int DataOPT_HP = 0x00;
	public static final int DataOPT_LP = 0x01;

	public static final String ST_Data = "Data";
	public static final String ST_DataOPT = "ST_DataOPT";

	private SetOnClickDialogListener mSetOnClickDialogListener;
	
	private Button Exit;
	/**
	 * Sized 6, but only indices 0 to 3 are filled, and the click loop covers just those four;
	 * lines uses only 0 to 2.
	 */
	private Button B_Item[] = new Button[6];
	private View lines[] = new View[6];

	private TextView Msg;
	
	public void OnSetOnClickDialogListener(SetOnClickDialogListener mSetOnClickDialogListener)
	{
		this.mSetOnClickDialogListener = mSetOnClickDialogListener;
	}

	private int data = 0;
	private int DataOPT = DataOPT_LP;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View v = inflater.inflate(R.layout.chs_dialog_music_set_booting_sound, container, false);

		initView(v);
		initData();
		initClick();

		return v;
	}

	private void initView(View view)
	{
		Exit = (Button) view.findViewById(R.id.id_chs_dialog_exit);
		Exit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				getDialog().cancel();
			}
		});

		Msg = (TextView) view.findViewById(R.id.id_text_msg);
		// init buttons; the tag holds the sound source value
		B_Item[0] = (Button) view.findViewById(R.id.id_chs_dialog_btn1);//1
		// Array order does not follow tag order: index 1 holds source 3 and index 2 holds source
		// 2, so the switch below maps tags back to these indices.
		B_Item[1] = (Button) view.findViewById(R.id.id_chs_dialog_btn2);//3
		B_Item[2] = (Button) view.findViewById(R.id.id_chs_dialog_btn3);//2
		B_Item[3] = (Button) view.findViewById(R.id.id_chs_dialog_btn0);//5
		B_Item[0].setTag(Integer.valueOf(1));
		B_Item[1].setTag(Integer.valueOf(3));
		B_Item[2].setTag(Integer.valueOf(2));
		B_Item[3].setTag(Integer.valueOf(5));
		
		// lines[0] and lines[1] are the dividers of btn0 and btn1, and lines[2] is the divider of
		// btn3.
		lines[0] = view.findViewById(R.id.id_chs_dialog_btn0_line);
		lines[1] = view.findViewById(R.id.id_chs_dialog_btn1_line);
		lines[2] = view.findViewById(R.id.id_chs_dialog_btn3_line);
		
		// With MCU 2, the buttons for sources 3 and 5 are shown and the one for 2 is hidden.
		// Otherwise 3 and 2 are hidden along with lines[1] and lines[2]. Button 0 is never touched
		// here, so it keeps the visibility the layout gives it.
		if(DataStruct.MCU == 2 )
		{
			B_Item[1].setVisibility(View.VISIBLE);
			B_Item[2].setVisibility(View.GONE);
			B_Item[3].setVisibility(View.VISIBLE);
			lines[1].setVisibility(View.GONE);
			lines[0].setVisibility(View.VISIBLE);
		}
		else
		{
			B_Item[1].setVisibility(View.GONE);
			B_Item[2].setVisibility(View.GONE);
			lines[1].setVisibility(View.GONE);
			lines[2].setVisibility(View.GONE);
		}
		
		Log.e("TAG", "alexd90---"+ControlPCActivity.RcvDeviceData.Default_sound_source);
		// A stored value other than 1, 5, 3 or 2 leaves every button in its normal colour.
		if(ControlPCActivity.RcvDeviceData.Default_sound_source == 1)
		{
			B_Item[0].setTextColor(getResources().getColor(R.color.color_dialogItemTextPress));
		}	
		else if(ControlPCActivity.RcvDeviceData.Default_sound_source == 5)
		{
			B_Item[3].setTextColor(getResources().getColor(R.color.color_dialogItemTextPress));
		}
		else if(ControlPCActivity.RcvDeviceData.Default_sound_source == 3)
		{
			B_Item[1].setTextColor(getResources().getColor(R.color.color_dialogItemTextPress));
		}
		else if(ControlPCActivity.RcvDeviceData.Default_sound_source == 2)
		{
			B_Item[2].setTextColor(getResources().getColor(R.color.color_dialogItemTextPress));
		}
		for (int id = 0; id < 4; id++)
		{
			B_Item[id].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// This id is the tag value, not the array index, and it shadows the loop
					// counter.
					int id = (Integer) view.getTag(); // get Button's ID

					// Without a listener a tap does nothing, and the highlight does not move
					// either. The callback gets the source with status true before the colours
					// change.
					if (mSetOnClickDialogListener != null)
					{
						mSetOnClickDialogListener.onClickDialogListener(id, true); // dialog click callback function

						Log.e("TAG", "alex106==="+id);
						// Tag 1 goes to index 0, 3 to 1, 2 to 2 and 5 to 3. For example, tapping
						// btn2 (tag 3) reports 3 and highlights B_Item[1], while the other three
						// turn normal.
						switch(id)
						{
							case 1:
								B_Item[0].setTextColor(getResources().getColor(R.color.color_dialogItemTextPress));
								B_Item[1].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								B_Item[2].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								B_Item[3].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								break;
							case 2:
								B_Item[0].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								B_Item[2].setTextColor(getResources().getColor(R.color.color_dialogItemTextPress));
								B_Item[1].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								B_Item[3].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								break;
							case 3:
								B_Item[0].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								B_Item[2].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								B_Item[1].setTextColor(getResources().getColor(R.color.color_dialogItemTextPress));
								B_Item[3].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								break;
							case 5:
								B_Item[0].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								B_Item[1].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								B_Item[2].setTextColor(getResources().getColor(R.color.color_dialogItemTextNormal));
								B_Item[3].setTextColor(getResources().getColor(R.color.color_dialogItemTextPress));
								break;
						}
					}
				}
			});
		}

	}

	/**
	 * Empty, as is initClick; all setup is done in initView.
	 */
	private void initData()
	{


	}

	private void initClick()
	{

	}

	public static interface SetOnClickDialogListener
	{
		public abstract void onClickDialogListener(int id, boolean status);
	}	

	@Override
	public void show(FragmentManager manager, String tag)
	{
		
		// Unlike BassPhaseSetDialogFragment, this class does not override dismiss, so only showing
		// allows state loss.
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);

		ft.commitAllowingStateLoss();
	}

}
