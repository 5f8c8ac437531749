/*
 * Dialog that edits the eighth EQ band (index 7) of the output channel chosen by
 * ControlPCActivity.OutputChannelSel, writing straight into the shared RcvDeviceData. A seek bar
 * from 0 to 180 sets that band's freq, and the label shows the progress doubled as degrees. Each
 * change also calls the registered listener so the caller can act on the new value. Both show and
 * dismiss use the fragment calls that allow state loss.
 */
package leon.android;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;

import leon.android.chs_kp_sub_a8xs.R;
import leon.tools.MHS_SeekBar;

/**
 * Dialog for setting the bass phase of the selected output channel.
 */
public class BassPhaseSetDialogFragment extends DialogFragment
{
	public static final String ST_Data = "Data";
	public static final String ST_DataOPT = "ST_DataOPT";

	private SetOnClickDialogListener mSetOnClickDialogListener;

	private MHS_SeekBar seek_bar;
	private TextView txt_output_msg;
	private TextView txt_sub_poplar;
	private TextView txt_phase;
	
	private Button Exit;
	private Button B_Item[] = new Button[6];

	private TextView Msg;
	
	public void OnSetOnClickDialogListener(SetOnClickDialogListener mSetOnClickDialogListener)
	{
		this.mSetOnClickDialogListener = mSetOnClickDialogListener;
	}

	private int data = 0;
	private int DataOPT = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A clear background and no title bar leave only the inflated layout visible; the window
		// feature has to be requested before the content is set.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View v = inflater.inflate(R.layout.chs_dialog_bassphase, container, false);

		// initView must run first because it fills seek_bar and txt_phase. initData sets the
		// progress before initClick adds the listener, so opening the dialog neither writes back
		// to the device data nor calls the callback.
		initView(v);
		initData();
		initClick();

		return v;
	}

	private void initView(View view)
	{
		seek_bar = (MHS_SeekBar) view.findViewById(R.id.id_know_output_delay_seekbar);
		// Progress p maps to freq p + 20, so positions 1 to 179 give 21 to 199, while the two ends
		// store 4000 and 200.
		seek_bar.setProgressMax(180);
		txt_phase = (TextView) view.findViewById(R.id.phase_fine);
		
		Exit = (Button) view.findViewById(R.id.id_chs_dialog_exit);
		Exit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				// Cancelling only closes the dialog; values set while sliding are already in
				// RcvDeviceData.
				getDialog().cancel();
			}
		});

	}

	private void initData()
	{
		// Type 0 shows 0°. A freq below 20, or the 4000 that position 0 stores, shows 0°, and one
		// above 200 clamps to 180 (360°). Otherwise progress is freq - 20; for example, freq 65
		// gives progress 45, shown as 90°.
		if (ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].type == 0)
		{
			seek_bar.setProgress(0);
			txt_phase.setText("0°");
		}
		else if (ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].freq < 20
				|| ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].freq == 4000)
		{
			seek_bar.setProgress(0);
			txt_phase.setText("0°");
		}
		else if (ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].freq > 200)
		{
			seek_bar.setProgress(180);
			txt_phase.setText("360°");
		}
		else
		{
			seek_bar.setProgress(ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].freq - 20);
			txt_phase.setText((ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].freq - 20) * 2 + "°");
		}
	}
	
	private void initClick()
	{
		seek_bar.setOnSeekBarChangeListener(new MHS_SeekBar.OnMSBSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(MHS_SeekBar seekBar, int progress, boolean fromUser)
			{
				// Any nonzero position sets type 3 and bw 249. Moving to 0 leaves type and bw as
				// they were and only sets freq 4000, which initData reads back as 0°.
				if(progress != 0)
				{
					ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].type = 3;
					ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].bw = 249;
				}

				if(progress >= 180)
				{
					ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].freq = 200;
					txt_phase.setText("360°");
				}
				else if(progress <= 0)
				{
					ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].freq = 4000;
					txt_phase.setText("0°");
				}
				else
				{
					// For example, progress 100 stores freq 120 and shows 200°.
					ControlPCActivity.RcvDeviceData.OUT_CH[ControlPCActivity.OutputChannelSel].EQ[7].freq = progress+20;
					txt_phase.setText(String.valueOf(progress * 2) + "°");
				}

				// Called with id 0 and status false on every change, whatever fromUser says.
				if (mSetOnClickDialogListener != null)
				{
					mSetOnClickDialogListener.onClickDialogListener(0, false);
				}
				
			}
		});
	}
	
	public static interface SetOnClickDialogListener
	{
		public abstract void onClickDialogListener(int id, boolean status);
	}	
	
	@Override
	public void show(FragmentManager manager, String tag)
	{
		// Clears the shown/dismissed flags of a support-library DialogFragment instance via reflection
		try
	    {
	        Class<?> cs = Class.forName("android.support.v4.app.DialogFragment");
	        Object r = cs.getConstructor().newInstance();
	        Field mDismissed = cs.getDeclaredField("mDismissed");
	        mDismissed.setAccessible(true);
	        mDismissed.set(r, false);
	        Field mShownByMe = cs.getDeclaredField("mShownByMe");
	        mShownByMe.setAccessible(true);
	        mShownByMe.set(r, false);
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }

		// commitAllowingStateLoss lets the dialog be added even after the activity has saved its
		// state, but that add is lost if the saved state is later restored.
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);

		ft.commitAllowingStateLoss();
		
	}

	@Override
	public void dismiss()
	{
		// Matches show, so closing after the state is saved does not throw.
		dismissAllowingStateLoss();
	}	
}
