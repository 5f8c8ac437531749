/*
 * Lets the user edit the equalizer bands of one output channel, chosen by the "OutputChannel"
 * intent extra, and writes every change straight into the shared DataStruct.DataStructBuf. The
 * band sliders and labels are spread over three pager pages, and tapping a slider or label makes
 * that band the selected one in EQ_Num, which the frequency and bandwidth panel then edits. Each
 * edit first stores its kind in UI_Type, then calls SyncEQ_Valume to copy the changed field to
 * linked channels, then calls FlashEQUI to redraw the graph views. The default and recover buttons
 * reload whole band sets from DataStructDefault or DataStructStore. Leaving the screen sends a
 * broadcast with the message "BoardCast_FlashEQUI".
 */
package leon.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;
import leon.tools.EQ;
import leon.tools.EQ_SeekBar;
import leon.tools.EQ_SeekBar.OnMSBEQSeekBarChangeListener;
import leon.tools.MHS_SeekBar;
import leon.tools.MHS_SeekBar.OnMSBSeekBarChangeListener;
import leon.tools.MVP_ViewPage;

/**
 * Keeps per-band widget arrays indexed by band number (0 to OUT_CH_EQ_MAX - 1) and shared
 * selection state in EQ_Num and VP_NUM; every listener reads and writes these fields on the UI
 * thread.
 */
public class Equalizer_Activity extends Activity {

	public MVP_ViewPage VP_Equalizer_Pager;
	/**
	 * Current pager page, 0 to 2; it is set by onPageSelected and by the arrow buttons, and it
	 * decides which EQ_V1 views FlashEQUI redraws.
	 */
	private int VP_NUM = 0;// 当前VP_Pager 页数

	View Equalizer_Pager1;
	View Equalizer_Pager2;
	View Equalizer_Pager3;
	private Button B_SetDefault;
	private Button B_SetRecover;
	private Button B_SetEQMode;
	public LinearLayout LLY_EQ_Left;
	public LinearLayout LLY_EQ_Right;
	private TextView TV_EQ_Leve_Max;
	private TextView TV_EQ_Leve_Min;
	private Button B_EQ_Left;
	private Button B_EQ_Right;
	public LinearLayout LLY_EQ_Back;
	public LinearLayout LLyout_SetFreqBw;
	// 参数Activity组件
	private TextView TV_EQ_Num;
	private EditText ET_BW;
	private EditText ET_Freq;
	private MHS_SeekBar SB_BW;
	private MHS_SeekBar SB_Freq;

	private TextView TV_EQ_CHName;

	// Equalizer_Viewpage 子页面控件

	private EQ_SeekBar MVS_SeekBar[] = new EQ_SeekBar[DataStruct.OUT_CH_EQ_MAX];
	/**
	 * The band selected last, shared by the panel listeners (SB_BW, SB_Freq, ET_BW, ET_Freq); it
	 * starts at 0, so panel edits go to band 1 until another band is tapped.
	 */
	private int EQ_Num = 0;

	/**
	 * Zero-based index into OUT_CH; the title shows it plus one, so channel 0 reads "CH1".
	 */
	private int OutputChannel = 0;
	private Button B_Gain[] = new Button[DataStruct.OUT_CH_EQ_MAX];
	private Button B_Freq[] = new Button[DataStruct.OUT_CH_EQ_MAX];
	private Button B_BW[] = new Button[DataStruct.OUT_CH_EQ_MAX];
	private Button B_ID[] = new Button[DataStruct.OUT_CH_EQ_MAX];
	private Button B_ResetEQ[] = new Button[DataStruct.OUT_CH_EQ_MAX];
	private LinearLayout LY_ResetEQ[] = new LinearLayout[DataStruct.OUT_CH_EQ_MAX];

	/**
	 * Per-band level saved by the reset toggle so a second tap can put it back; EQ_LEVEL_DEFAULT
	 * in a slot means nothing is saved.
	 */
	private int GainBuf[] = new int[DataStruct.OUT_CH_EQ_MAX];

	/**
	 * Codes for UI_Type that tell SyncEQ_Valume which single field to copy to linked channels:
	 * bandwidth, frequency, level, or the channel's eq_mode.
	 */
	private static final int UI_EQ_BW = 1;
	private static final int UI_EQ_Freq = 2;
	private static final int UI_EQ_Level = 3;
	private static final int UI_EQ_G_P_MODE_EQ = 4;

	/**
	 * One graph view per page; each draws the whole channel but is given its own span (0-80,
	 * 80-160, 160-240) through SetStartEnd.
	 */
	private EQ EQ_V1[] = new EQ[3];

	private final int AutoLinkGMax = 10;
	/**
	 * Rows are indexed by link group number 1 to 10 (row 0 is never filled); each row lists member
	 * channel indices from column 0 onward, with EndFlag in the unused slots.
	 */
	private int LinkGroupMem[][] = new int[AutoLinkGMax + 1][10];
	/**
	 * Holds each channel's link group, or EndFlag when the channel is in no group; EndFlag is a
	 * compile-time static constant, so it can be used here before its declaration.
	 */
	private int OCLHadLinkBuf[] = new int[] { EndFlag, EndFlag, EndFlag, EndFlag, EndFlag, EndFlag, EndFlag, EndFlag,
			EndFlag, EndFlag };
	/**
	 * Marks an empty slot in LinkGroupMem and OCLHadLinkBuf, and a missing group in SyncEQ_Valume.
	 */
	public static final int EndFlag = 0xee;

	/**
	 * True while the channel's eq_mode is 1 and false while it is 0; the frequency and bandwidth
	 * panel is only shown when it is false.
	 */
	private boolean bool_EQ_ModeFlag = true;
	/**
	 * Set by each listener just before SyncEQ_Valume(…, false); it must hold the right code at
	 * that moment, or a different field would be copied.
	 */
	private int UI_Type = 0;

	@Override
	// 重写onCreate
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this order is
		// required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.equalizer);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Read before InitViewPager because InitViewEqualizer loads the labels and sliders of this
		// channel.
		OutputChannel = getIntent().getExtras().getInt("OutputChannel");

		// Must run before the lines below, which use TV_EQ_CHName and B_SetEQMode that it looks
		// up.
		InitViewPager();

		TV_EQ_CHName.setText("CH" + String.valueOf(OutputChannel + 1));

		// eq_mode 1 shows R.string.GEQ_MODE and keeps the panel hidden, and 0 shows
		// R.string.PEQ_MODE. Any other value leaves the button as the layout set it and the flag
		// at its initial true.
		if (DataStruct.DataStructBuf.OUT_CH[OutputChannel].eq_mode == 1) {
			bool_EQ_ModeFlag = true;
			B_SetEQMode.setText(R.string.GEQ_MODE);
			B_SetEQMode.setBackgroundResource(R.drawable.btn_eq_set_normal);
			B_SetEQMode.setTextColor(getResources().getColor(R.color.equalizer_set_color));
		} else if (DataStruct.DataStructBuf.OUT_CH[OutputChannel].eq_mode == 0) {
			B_SetEQMode.setText(R.string.PEQ_MODE);
			bool_EQ_ModeFlag = false;
			B_SetEQMode.setBackgroundResource(R.drawable.btn_eq_set_press);
			B_SetEQMode.setTextColor(getResources().getColor(R.color.equalizer_set));
		}
		// VP_NUM is still 0 here, so only the first two graph views get the channel data.
		FlashEQUI();
		// Gives each page's graph its own window of the 0 to 240 range, matching the three page
		// layouts.
		EQ_V1[0].SetStartEnd(0, 80);
		EQ_V1[1].SetStartEnd(80, 160);
		EQ_V1[2].SetStartEnd(160, 240);

		// Clears every saved reset level, so the first reset-toggle tap on any band can only zero
		// it, not restore it.
		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
			GainBuf[i] = DataStruct.EQ_LEVEL_DEFAULT;
		}

	}

	/**
	 * Builds the three pages, attaches them to the pager, and then calls the three setup steps in
	 * their needed order: first look up the widgets, then fill them from the buffer, then attach
	 * listeners.
	 */
	public void InitViewPager() {
		VP_Equalizer_Pager = (MVP_ViewPage) findViewById(R.id.id_vp_equalizer);
		VP_Equalizer_Pager.setNoScroll(false);
		// The title label is looked up here because onCreate sets its text straight after this
		// method returns.
		TV_EQ_CHName = (TextView) findViewById(R.id.id_tv_channel);

		LayoutInflater mInflater = LayoutInflater.from(this);

		ArrayList<View> AllPortPage = new ArrayList<View>();

		// The pages are inflated by hand, with no parent, so that AddViewEqualizer_Pager can
		// search each page view for its band widgets before the adapter shows them.
		Equalizer_Pager1 = mInflater.inflate(R.layout.equalizer_child_one, null);
		Equalizer_Pager2 = mInflater.inflate(R.layout.equalizer_child_two, null);
		Equalizer_Pager3 = mInflater.inflate(R.layout.equalizer_child_three, null);

		AllPortPage.add(Equalizer_Pager1);
		AllPortPage.add(Equalizer_Pager2);
		AllPortPage.add(Equalizer_Pager3);

		CHS_PageAdapter mAdapter = new CHS_PageAdapter(AllPortPage);

		VP_Equalizer_Pager.setAdapter(mAdapter);
		VP_Equalizer_Pager.setCurrentItem(0);
		// The arrow buttons and the redraw logic depend on VP_NUM, which this listener keeps equal
		// to the shown page.
		VP_Equalizer_Pager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Must come before InitViewEqualizer, which calls methods on the arrays this fills; a null
		// entry there would throw.
		AddViewEqualizer_Pager();
		InitViewEqualizer();
		AddSetEqualizerListener();

	}

	/**
	 * Keeps VP_NUM, the arrow button images and the graph windows in step with the page the user
	 * lands on. Any scroll also hides the panel and clears the band highlight.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Hides the panel and clears the highlight, because the selected band may sit on a
			// page that is no longer shown.
			LLyout_SetFreqBw.setVisibility(View.INVISIBLE);
			ResetEQColor();

			// Written here as well as by the arrow buttons, so a swipe also updates VP_NUM before
			// FlashEQUI reads it.
			Equalizer_Activity.this.VP_NUM = position;
			switch (VP_NUM) {
			// Page 0 disables the left arrow and refreshes graphs 0 and 1, the same pair FlashEQUI
			// redraws for this page.
			case 0:
				B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_off);
				B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_normal);
				EQ_V1[0].SetStartEnd(0, 80);
				EQ_V1[1].SetStartEnd(80, 160);
				FlashEQUI();
				break;
			// Middle page: both arrows are active and all three graph windows are set again before
			// the redraw.
			case 1:
				B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_normal);
				B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_normal);
				EQ_V1[0].SetStartEnd(0, 80);
				EQ_V1[1].SetStartEnd(80, 160);
				EQ_V1[2].SetStartEnd(160, 240);
				FlashEQUI();
				break;
			// Last page: the right arrow is shown disabled and graphs 1 and 2 are refreshed.
			case 2:
				B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_normal);
				B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_off);
				EQ_V1[1].SetStartEnd(80, 160);
				EQ_V1[2].SetStartEnd(160, 240);
				FlashEQUI();
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Runs many times during a swipe, so the panel and highlight are already gone before a
			// new page is selected.
			LLyout_SetFreqBw.setVisibility(View.INVISIBLE);
			ResetEQColor();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			LLyout_SetFreqBw.setVisibility(View.INVISIBLE);
			ResetEQColor();
		}

	}

	/*
	 * 初始化Equalizer页面所有的View控件
	 */
	private void AddViewEqualizer_Pager() {

		// Buttons in the main layout are looked up on the activity, while every band widget below
		// is looked up inside the page view that holds it.
		B_SetDefault = (Button) findViewById(R.id.id_b_equalizer_set_default);
		B_SetRecover = (Button) findViewById(R.id.id_b_equalizer_set_recover);
		B_SetEQMode = (Button) findViewById(R.id.id_b_equalizer_set_eqmode);

		LLY_EQ_Left = (LinearLayout) findViewById(R.id.id_lly_equalizer_viewpage_left);
		LLY_EQ_Right = (LinearLayout) findViewById(R.id.id_lly_equalizer_viewpage_right);

		TV_EQ_Leve_Max = (TextView) findViewById(R.id.id_tv_eq_leve_max);
		TV_EQ_Leve_Min = (TextView) findViewById(R.id.id_tv_eq_leve_min);
		// Each graph sits in its own page layout, so it must be found through that page and not
		// through the activity.
		EQ_V1[0] = (EQ) Equalizer_Pager1.findViewById(R.id.id_eq_v1);
		EQ_V1[1] = (EQ) Equalizer_Pager2.findViewById(R.id.id_eq_v2);
		EQ_V1[2] = (EQ) Equalizer_Pager3.findViewById(R.id.id_eq_v3);
		// SetHideBg(true) is set on all three graph views.
		EQ_V1[0].SetHideBg(true);
		EQ_V1[1].SetHideBg(true);
		EQ_V1[2].SetHideBg(true);

		// Fixed labels for the slider ends; they agree with ChangeGainValume, which maps progress
		// 240 to 12.0dB and progress 0 to -12.0dB.
		TV_EQ_Leve_Max.setText("+" + String.valueOf(12) + "dB");
		TV_EQ_Leve_Min.setText("-" + String.valueOf(12) + "dB");

		B_EQ_Left = (Button) findViewById(R.id.id_b_equalizer_viewpage_left);
		B_EQ_Right = (Button) findViewById(R.id.id_b_equalizer_viewpage_right);
		LLY_EQ_Back = (LinearLayout) findViewById(R.id.id_lly_equalizer_back);

		// The frequency and bandwidth panel, shared by all bands; it always edits band EQ_Num.
		LLyout_SetFreqBw = (LinearLayout) findViewById(R.id.id_llyout_equalizer_eq_set_freq_bw);
		TV_EQ_Num = (TextView) findViewById(R.id.id_tv_equalizer_eq_num);
		ET_BW = (EditText) findViewById(R.id.id_et_equalizer_bw);
		ET_Freq = (EditText) findViewById(R.id.id_et_equalizer_Freq);
		SB_BW = (MHS_SeekBar) findViewById(R.id.id_sb_equalizer_bw);
		SB_Freq = (MHS_SeekBar) findViewById(R.id.id_sb_equalizer_Freq);

		// Bands 0-9 live on page one, bands 10-19 on page two, and bands 20-30 on page three. Only
		// 31 slots are filled, so OUT_CH_EQ_MAX above 31 would leave null entries for the loops
		// elsewhere.
		B_ID[0] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_id_equalizer_one_1);
		B_ID[1] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_id_equalizer_one_2);
		B_ID[2] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_id_equalizer_one_3);
		B_ID[3] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_id_equalizer_one_4);
		B_ID[4] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_id_equalizer_one_5);
		B_ID[5] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_id_equalizer_one_6);
		B_ID[6] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_id_equalizer_one_7);
		B_ID[7] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_id_equalizer_one_8);
		B_ID[8] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_id_equalizer_one_9);
		B_ID[9] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_id_equalizer_one_10);
		B_ID[10] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_id_equalizer_one_11);
		B_ID[11] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_id_equalizer_one_12);
		B_ID[12] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_id_equalizer_one_13);
		B_ID[13] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_id_equalizer_one_14);
		B_ID[14] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_id_equalizer_one_15);
		B_ID[15] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_id_equalizer_one_16);
		B_ID[16] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_id_equalizer_one_17);
		B_ID[17] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_id_equalizer_one_18);
		B_ID[18] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_id_equalizer_one_19);
		B_ID[19] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_id_equalizer_one_20);
		B_ID[20] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_21);
		B_ID[21] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_22);
		B_ID[22] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_23);
		B_ID[23] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_24);
		B_ID[24] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_25);
		B_ID[25] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_26);
		B_ID[26] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_27);
		B_ID[27] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_28);
		B_ID[28] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_29);
		B_ID[29] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_30);
		B_ID[30] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_id_equalizer_one_31);

		// Slider index equals band number, and the same holds for B_Gain, B_BW, B_Freq, B_ResetEQ
		// and LY_ResetEQ, which the listeners rely on when they match a view to its band.
		MVS_SeekBar[0] = (EQ_SeekBar) Equalizer_Pager1.findViewById(R.id.id_mvs_equalizer_one_1);
		MVS_SeekBar[1] = (EQ_SeekBar) Equalizer_Pager1.findViewById(R.id.id_mvs_equalizer_one_2);
		MVS_SeekBar[2] = (EQ_SeekBar) Equalizer_Pager1.findViewById(R.id.id_mvs_equalizer_one_3);
		MVS_SeekBar[3] = (EQ_SeekBar) Equalizer_Pager1.findViewById(R.id.id_mvs_equalizer_one_4);
		MVS_SeekBar[4] = (EQ_SeekBar) Equalizer_Pager1.findViewById(R.id.id_mvs_equalizer_one_5);
		MVS_SeekBar[5] = (EQ_SeekBar) Equalizer_Pager1.findViewById(R.id.id_mvs_equalizer_one_6);
		MVS_SeekBar[6] = (EQ_SeekBar) Equalizer_Pager1.findViewById(R.id.id_mvs_equalizer_one_7);
		MVS_SeekBar[7] = (EQ_SeekBar) Equalizer_Pager1.findViewById(R.id.id_mvs_equalizer_one_8);
		MVS_SeekBar[8] = (EQ_SeekBar) Equalizer_Pager1.findViewById(R.id.id_mvs_equalizer_one_9);
		MVS_SeekBar[9] = (EQ_SeekBar) Equalizer_Pager1.findViewById(R.id.id_mvs_equalizer_one_10);

		MVS_SeekBar[10] = (EQ_SeekBar) Equalizer_Pager2.findViewById(R.id.id_mvs_equalizer_one_11);
		MVS_SeekBar[11] = (EQ_SeekBar) Equalizer_Pager2.findViewById(R.id.id_mvs_equalizer_one_12);
		MVS_SeekBar[12] = (EQ_SeekBar) Equalizer_Pager2.findViewById(R.id.id_mvs_equalizer_one_13);
		MVS_SeekBar[13] = (EQ_SeekBar) Equalizer_Pager2.findViewById(R.id.id_mvs_equalizer_one_14);
		MVS_SeekBar[14] = (EQ_SeekBar) Equalizer_Pager2.findViewById(R.id.id_mvs_equalizer_one_15);
		MVS_SeekBar[15] = (EQ_SeekBar) Equalizer_Pager2.findViewById(R.id.id_mvs_equalizer_one_16);
		MVS_SeekBar[16] = (EQ_SeekBar) Equalizer_Pager2.findViewById(R.id.id_mvs_equalizer_one_17);
		MVS_SeekBar[17] = (EQ_SeekBar) Equalizer_Pager2.findViewById(R.id.id_mvs_equalizer_one_18);
		MVS_SeekBar[18] = (EQ_SeekBar) Equalizer_Pager2.findViewById(R.id.id_mvs_equalizer_one_19);
		MVS_SeekBar[19] = (EQ_SeekBar) Equalizer_Pager2.findViewById(R.id.id_mvs_equalizer_one_20);

		MVS_SeekBar[20] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_21);
		MVS_SeekBar[21] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_22);
		MVS_SeekBar[22] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_23);
		MVS_SeekBar[23] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_24);
		MVS_SeekBar[24] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_25);
		MVS_SeekBar[25] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_26);
		MVS_SeekBar[26] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_27);
		MVS_SeekBar[27] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_28);
		MVS_SeekBar[28] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_29);
		MVS_SeekBar[29] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_30);
		MVS_SeekBar[30] = (EQ_SeekBar) Equalizer_Pager3.findViewById(R.id.id_mvs_equalizer_one_31);

		B_Gain[0] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_gain_equalizer_one_1);
		B_Gain[1] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_gain_equalizer_one_2);
		B_Gain[2] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_gain_equalizer_one_3);
		B_Gain[3] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_gain_equalizer_one_4);
		B_Gain[4] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_gain_equalizer_one_5);
		B_Gain[5] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_gain_equalizer_one_6);
		B_Gain[6] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_gain_equalizer_one_7);
		B_Gain[7] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_gain_equalizer_one_8);
		B_Gain[8] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_gain_equalizer_one_9);
		B_Gain[9] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_gain_equalizer_one_10);

		B_Gain[10] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_gain_equalizer_one_11);
		B_Gain[11] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_gain_equalizer_one_12);
		B_Gain[12] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_gain_equalizer_one_13);
		B_Gain[13] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_gain_equalizer_one_14);
		B_Gain[14] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_gain_equalizer_one_15);
		B_Gain[15] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_gain_equalizer_one_16);
		B_Gain[16] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_gain_equalizer_one_17);
		B_Gain[17] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_gain_equalizer_one_18);
		B_Gain[18] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_gain_equalizer_one_19);
		B_Gain[19] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_gain_equalizer_one_20);

		B_Gain[20] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_21);
		B_Gain[21] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_22);
		B_Gain[22] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_23);
		B_Gain[23] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_24);
		B_Gain[24] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_25);
		B_Gain[25] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_26);
		B_Gain[26] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_27);
		B_Gain[27] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_28);
		B_Gain[28] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_29);
		B_Gain[29] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_30);
		B_Gain[30] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_gain_equalizer_one_31);

		B_BW[0] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_q_equalizer_one_1);
		B_BW[1] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_q_equalizer_one_2);
		B_BW[2] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_q_equalizer_one_3);
		B_BW[3] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_q_equalizer_one_4);
		B_BW[4] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_q_equalizer_one_5);
		B_BW[5] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_q_equalizer_one_6);
		B_BW[6] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_q_equalizer_one_7);
		B_BW[7] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_q_equalizer_one_8);
		B_BW[8] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_q_equalizer_one_9);
		B_BW[9] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_q_equalizer_one_10);
		B_BW[10] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_q_equalizer_one_11);
		B_BW[11] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_q_equalizer_one_12);
		B_BW[12] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_q_equalizer_one_13);
		B_BW[13] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_q_equalizer_one_14);
		B_BW[14] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_q_equalizer_one_15);
		B_BW[15] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_q_equalizer_one_16);
		B_BW[16] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_q_equalizer_one_17);
		B_BW[17] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_q_equalizer_one_18);
		B_BW[18] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_q_equalizer_one_19);
		B_BW[19] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_q_equalizer_one_20);
		B_BW[20] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_21);
		B_BW[21] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_22);
		B_BW[22] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_23);
		B_BW[23] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_24);
		B_BW[24] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_25);
		B_BW[25] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_26);
		B_BW[26] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_27);
		B_BW[27] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_28);
		B_BW[28] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_29);
		B_BW[29] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_30);
		B_BW[30] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_q_equalizer_one_31);

		B_Freq[0] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_freq_equalizer_one_1);
		B_Freq[1] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_freq_equalizer_one_2);
		B_Freq[2] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_freq_equalizer_one_3);
		B_Freq[3] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_freq_equalizer_one_4);
		B_Freq[4] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_freq_equalizer_one_5);
		B_Freq[5] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_freq_equalizer_one_6);
		B_Freq[6] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_freq_equalizer_one_7);
		B_Freq[7] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_freq_equalizer_one_8);
		B_Freq[8] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_freq_equalizer_one_9);
		B_Freq[9] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_freq_equalizer_one_10);

		B_Freq[10] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_freq_equalizer_one_11);
		B_Freq[11] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_freq_equalizer_one_12);
		B_Freq[12] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_freq_equalizer_one_13);
		B_Freq[13] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_freq_equalizer_one_14);
		B_Freq[14] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_freq_equalizer_one_15);
		B_Freq[15] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_freq_equalizer_one_16);
		B_Freq[16] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_freq_equalizer_one_17);
		B_Freq[17] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_freq_equalizer_one_18);
		B_Freq[18] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_freq_equalizer_one_19);
		B_Freq[19] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_freq_equalizer_one_20);
		B_Freq[20] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_21);
		B_Freq[21] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_22);
		B_Freq[22] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_23);
		B_Freq[23] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_24);
		B_Freq[24] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_25);
		B_Freq[25] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_26);
		B_Freq[26] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_27);
		B_Freq[27] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_28);
		B_Freq[28] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_29);
		B_Freq[29] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_30);
		B_Freq[30] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_freq_equalizer_one_31);

		// Each reset icon has its own surrounding layout; the layout takes the tap and the button
		// only shows the state.
		B_ResetEQ[0] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_reset_eqg_one_1);
		B_ResetEQ[1] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_reset_eqg_one_2);
		B_ResetEQ[2] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_reset_eqg_one_3);
		B_ResetEQ[3] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_reset_eqg_one_4);
		B_ResetEQ[4] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_reset_eqg_one_5);
		B_ResetEQ[5] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_reset_eqg_one_6);
		B_ResetEQ[6] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_reset_eqg_one_7);
		B_ResetEQ[7] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_reset_eqg_one_8);
		B_ResetEQ[8] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_reset_eqg_one_9);
		B_ResetEQ[9] = (Button) Equalizer_Pager1.findViewById(R.id.id_tv_reset_eqg_one_10);

		B_ResetEQ[10] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_reset_eqg_one_11);
		B_ResetEQ[11] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_reset_eqg_one_12);
		B_ResetEQ[12] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_reset_eqg_one_13);
		B_ResetEQ[13] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_reset_eqg_one_14);
		B_ResetEQ[14] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_reset_eqg_one_15);
		B_ResetEQ[15] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_reset_eqg_one_16);
		B_ResetEQ[16] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_reset_eqg_one_17);
		B_ResetEQ[17] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_reset_eqg_one_18);
		B_ResetEQ[18] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_reset_eqg_one_19);
		B_ResetEQ[19] = (Button) Equalizer_Pager2.findViewById(R.id.id_tv_reset_eqg_one_20);

		B_ResetEQ[20] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_21);
		B_ResetEQ[21] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_22);
		B_ResetEQ[22] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_23);
		B_ResetEQ[23] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_24);
		B_ResetEQ[24] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_25);
		B_ResetEQ[25] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_26);
		B_ResetEQ[26] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_27);
		B_ResetEQ[27] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_28);
		B_ResetEQ[28] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_29);
		B_ResetEQ[29] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_30);
		B_ResetEQ[30] = (Button) Equalizer_Pager3.findViewById(R.id.id_tv_reset_eqg_one_31);
		LY_ResetEQ[0] = (LinearLayout) Equalizer_Pager1.findViewById(R.id.id_ly_reset_eqg_one_1);
		LY_ResetEQ[1] = (LinearLayout) Equalizer_Pager1.findViewById(R.id.id_ly_reset_eqg_one_2);
		LY_ResetEQ[2] = (LinearLayout) Equalizer_Pager1.findViewById(R.id.id_ly_reset_eqg_one_3);
		LY_ResetEQ[3] = (LinearLayout) Equalizer_Pager1.findViewById(R.id.id_ly_reset_eqg_one_4);
		LY_ResetEQ[4] = (LinearLayout) Equalizer_Pager1.findViewById(R.id.id_ly_reset_eqg_one_5);
		LY_ResetEQ[5] = (LinearLayout) Equalizer_Pager1.findViewById(R.id.id_ly_reset_eqg_one_6);
		LY_ResetEQ[6] = (LinearLayout) Equalizer_Pager1.findViewById(R.id.id_ly_reset_eqg_one_7);
		LY_ResetEQ[7] = (LinearLayout) Equalizer_Pager1.findViewById(R.id.id_ly_reset_eqg_one_8);
		LY_ResetEQ[8] = (LinearLayout) Equalizer_Pager1.findViewById(R.id.id_ly_reset_eqg_one_9);
		LY_ResetEQ[9] = (LinearLayout) Equalizer_Pager1.findViewById(R.id.id_ly_reset_eqg_one_10);

		LY_ResetEQ[10] = (LinearLayout) Equalizer_Pager2.findViewById(R.id.id_ly_reset_eqg_one_11);
		LY_ResetEQ[11] = (LinearLayout) Equalizer_Pager2.findViewById(R.id.id_ly_reset_eqg_one_12);
		LY_ResetEQ[12] = (LinearLayout) Equalizer_Pager2.findViewById(R.id.id_ly_reset_eqg_one_13);
		LY_ResetEQ[13] = (LinearLayout) Equalizer_Pager2.findViewById(R.id.id_ly_reset_eqg_one_14);
		LY_ResetEQ[14] = (LinearLayout) Equalizer_Pager2.findViewById(R.id.id_ly_reset_eqg_one_15);
		LY_ResetEQ[15] = (LinearLayout) Equalizer_Pager2.findViewById(R.id.id_ly_reset_eqg_one_16);
		LY_ResetEQ[16] = (LinearLayout) Equalizer_Pager2.findViewById(R.id.id_ly_reset_eqg_one_17);
		LY_ResetEQ[17] = (LinearLayout) Equalizer_Pager2.findViewById(R.id.id_ly_reset_eqg_one_18);
		LY_ResetEQ[18] = (LinearLayout) Equalizer_Pager2.findViewById(R.id.id_ly_reset_eqg_one_19);
		LY_ResetEQ[19] = (LinearLayout) Equalizer_Pager2.findViewById(R.id.id_ly_reset_eqg_one_20);

		LY_ResetEQ[20] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_21);
		LY_ResetEQ[21] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_22);
		LY_ResetEQ[22] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_23);
		LY_ResetEQ[23] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_24);
		LY_ResetEQ[24] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_25);
		LY_ResetEQ[25] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_26);
		LY_ResetEQ[26] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_27);
		LY_ResetEQ[27] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_28);
		LY_ResetEQ[28] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_29);
		LY_ResetEQ[29] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_30);
		LY_ResetEQ[30] = (LinearLayout) Equalizer_Pager3.findViewById(R.id.id_ly_reset_eqg_one_31);

	}

	/**
	 * Loads the slider, gain, BW, frequency and number labels of every band for OutputChannel from
	 * the buffer. OUT_CH_EQ_MAX must not exceed 31, the bands that the layouts hold.
	 */
	private void InitViewEqualizer() {

		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {

			// Progress 0 to 240 stands for levels 480 to 720; for example, level 600 gives
			// progress 120, the middle of the slider.
			MVS_SeekBar[i].setProgressMax(240);
			MVS_SeekBar[i].setProgress(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[i].level - 480);

			// Gain text is built from the same offset progress, so level 600 shows "0.0dB".
			B_Gain[i].setText(ChangeGainValume(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[i].level - 480));
			B_BW[i].setText(ChangeBWValume(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[i].bw));
			// The frequency is shown as the raw stored integer with "Hz" appended.
			B_Freq[i].setText(String.valueOf(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[i].freq) + "Hz");
			B_ID[i].setText(String.valueOf(i + 1));
			// The reset icon shows the normal image only when the level equals EQ_LEVEL_DEFAULT;
			// any other level shows the pressed image.
			if (DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[i].level == DataStruct.EQ_LEVEL_DEFAULT) {
				B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_normal);
			} else {
				B_ResetEQ[i].setBackgroundResource(R.drawable.eq_resetg_press);
			}
		}
		// Redraws the graphs for the current page after all band widgets are filled.
		FlashEQUI();
	}

	/**
	 * Copies freq, level, bw, shf_db and type of every band of every output channel, not only
	 * OutputChannel, from DataStructStore back into the working buffer.
	 */
	private void RestoreEQTo_EQ_Buf_Form_EQ_Store() {
		for (int i = 0; i < DataStruct.OUT_CH_MAX; i++) {
			for (int j = 0; j < DataStruct.OUT_CH_EQ_MAX; j++) {
				DataStruct.DataStructBuf.OUT_CH[i].EQ[j].freq = DataStruct.DataStructStore.OUT_CH[i].EQ[j].freq;
				DataStruct.DataStructBuf.OUT_CH[i].EQ[j].level = DataStruct.DataStructStore.OUT_CH[i].EQ[j].level;
				DataStruct.DataStructBuf.OUT_CH[i].EQ[j].bw = DataStruct.DataStructStore.OUT_CH[i].EQ[j].bw;
				DataStruct.DataStructBuf.OUT_CH[i].EQ[j].shf_db = DataStruct.DataStructStore.OUT_CH[i].EQ[j].shf_db;
				DataStruct.DataStructBuf.OUT_CH[i].EQ[j].type = DataStruct.DataStructStore.OUT_CH[i].EQ[j].type;
			}
		}
	}

	/**
	 * Resets only OutputChannel's bands to DataStructDefault and clears each GainBuf slot, so no
	 * reset-toggle undo survives a default.
	 */
	private void RestoreEQTo_EQ_Buf_Form_EQ_Default() {
		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
			DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[i].freq = DataStruct.DataStructDefault.OUT_CH[OutputChannel].EQ[i].freq;
			DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[i].level = DataStruct.DataStructDefault.OUT_CH[OutputChannel].EQ[i].level;
			DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[i].bw = DataStruct.DataStructDefault.OUT_CH[OutputChannel].EQ[i].bw;
			DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[i].shf_db = DataStruct.DataStructDefault.OUT_CH[OutputChannel].EQ[i].shf_db;
			DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[i].type = DataStruct.DataStructDefault.OUT_CH[OutputChannel].EQ[i].type;
			GainBuf[i] = DataStruct.EQ_LEVEL_DEFAULT;
		}
		// With Default true, SyncEQ_Valume copies the whole default band set into every channel
		// linked to this one; the band number passed in is not used on that path.
		SyncEQ_Valume(EQ_Num, true);
	}

	/**
	 * Reverts the buffer to the stored set and reloads every band widget of this channel; the
	 * frequency and bandwidth panel is not refreshed here.
	 */
	private void Set_Revover() {
		RestoreEQTo_EQ_Buf_Form_EQ_Store();
		InitViewEqualizer();
		FlashEQUI();
	}

	/**
	 * After the defaults are loaded, the panel is refilled for the selected band so its text and
	 * sliders match the new values.
	 */
	private void Set_Default() {
		RestoreEQTo_EQ_Buf_Form_EQ_Default();
		InitViewEqualizer();
		ET_BW.setText(ChangeBWValume(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw));
		ET_Freq.setText(String.valueOf(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq));
		FlashFreqSeekBarProgress(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq);

		// The bandwidth slider runs opposite to the table index: progress = 295 - bw, so bw 0 puts
		// the slider at 295.
		SB_BW.setProgress(295 - DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw);

		FlashEQUI();
	}

	/**
	 * Turns slider progress into a gain text by subtracting 120 and dividing by 10. For example,
	 * progress 150 gives 3.0, "3.0dB", and progress 0 gives "-12.0dB".
	 */
	private String ChangeGainValume(int Data) {
		DecimalFormat mDecimalFormat = new DecimalFormat("0.0"); // 构造方法的字符格式这里如果小数不足1位,会以0补足.
		double Temp = (-(120 - Data)) / 10.0;
		return (mDecimalFormat.format(Temp) + "dB");
	}

	/**
	 * Data is an index into the EQ_BW table, not a bandwidth; it must be a valid index, and the
	 * code elsewhere uses 0 to 295.
	 */
	private String ChangeBWValume(int Data) {
		DecimalFormat mDecimalFormat = new DecimalFormat("0.000"); // 构造方法的字符格式这里如果小数不足3位,会以0补足.
		return mDecimalFormat.format(DataStruct.EQ_BW[Data]);
	}

	/**
	 * Pushes the channel's current buffer into the graph views for the shown page and its
	 * neighbours; views for pages two steps away are not updated.
	 */
	private void FlashEQUI() {
		if (VP_NUM == 0) {
			EQ_V1[0].SetEQData(DataStruct.DataStructBuf.OUT_CH[OutputChannel]);
			EQ_V1[1].SetEQData(DataStruct.DataStructBuf.OUT_CH[OutputChannel]);

		} else if (VP_NUM == 1) {
			EQ_V1[0].SetEQData(DataStruct.DataStructBuf.OUT_CH[OutputChannel]);
			EQ_V1[1].SetEQData(DataStruct.DataStructBuf.OUT_CH[OutputChannel]);
			EQ_V1[2].SetEQData(DataStruct.DataStructBuf.OUT_CH[OutputChannel]);
		} else if (VP_NUM == 2) {
			EQ_V1[1].SetEQData(DataStruct.DataStructBuf.OUT_CH[OutputChannel]);
			EQ_V1[2].SetEQData(DataStruct.DataStructBuf.OUT_CH[OutputChannel]);
		}
	}

	/**
	 * Wires every control. Each editing listener writes the buffer, updates its labels, sets
	 * UI_Type, calls SyncEQ_Valume and then FlashEQUI, in that order.
	 */
	private void AddSetEqualizerListener() {
		B_SetDefault.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touch listeners are used only to swap the pressed and normal images; returning
				// false lets the button's own handling of the touch still run.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_SetDefault.setBackgroundResource(R.drawable.btn_eq_set_press);
					break;
				// The reset runs when the finger lifts, so a press that is cancelled instead of
				// lifted falls to the default branch and only resets the image.
				case MotionEvent.ACTION_UP:
					Set_Default();
					B_SetDefault.setBackgroundResource(R.drawable.btn_eq_set_normal);
					break;
				case MotionEvent.ACTION_MOVE:
					B_SetDefault.setBackgroundResource(R.drawable.btn_eq_set_press);
					break;
				default:
					B_SetDefault.setBackgroundResource(R.drawable.btn_eq_set_normal);
					break;
				}
				return false;
			}
		});

		B_SetRecover.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_SetRecover.setBackgroundResource(R.drawable.btn_eq_set_press);
					break;
				// Reloads every channel from the stored set, then refreshes this screen.
				case MotionEvent.ACTION_UP:
					Set_Revover();
					B_SetRecover.setBackgroundResource(R.drawable.btn_eq_set_normal);
					break;
				case MotionEvent.ACTION_MOVE:
					B_SetRecover.setBackgroundResource(R.drawable.btn_eq_set_press);
					break;
				default:
					B_SetRecover.setBackgroundResource(R.drawable.btn_eq_set_normal);
					break;
				}
				return false;
			}
		});

		// Toggles this channel's eq_mode between 1 and 0 and then copies the new mode to linked
		// channels. Values other than 0 or 1 change nothing, but the sync and redraw still run.
		B_SetEQMode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going from 1 to 0 only changes the mode and the button look; the band values
				// stay as they are.
				if (DataStruct.DataStructBuf.OUT_CH[OutputChannel].eq_mode == 1) {
					B_SetEQMode.setBackgroundResource(R.drawable.btn_eq_set_press);
					B_SetEQMode.setTextColor(getResources().getColor(R.color.equalizer_set));
					DataStruct.DataStructBuf.OUT_CH[OutputChannel].eq_mode = 0;
					B_SetEQMode.setText(R.string.PEQ_MODE);
					bool_EQ_ModeFlag = false;
				} else if (DataStruct.DataStructBuf.OUT_CH[OutputChannel].eq_mode == 0) {
					B_SetEQMode.setBackgroundResource(R.drawable.btn_eq_set_normal);
					B_SetEQMode.setTextColor(getResources().getColor(R.color.equalizer_set_color));
					// Going from 0 to 1 hides the panel and calls Set_Default, which replaces this
					// channel's bands, and those of linked channels, with the defaults.
					DataStruct.DataStructBuf.OUT_CH[OutputChannel].eq_mode = 1;
					bool_EQ_ModeFlag = true;
					B_SetEQMode.setText(R.string.GEQ_MODE);
					LLyout_SetFreqBw.setVisibility(View.INVISIBLE);
					Set_Default();
				}

				// Set after Set_Default returns, so the sync below copies eq_mode to every linked
				// channel.
				UI_Type = UI_EQ_G_P_MODE_EQ;

				SyncEQ_Valume(EQ_Num, false);
				FlashEQUI();
			}
		});

		// Changes the bandwidth of the selected band while the slider moves.
		SB_BW.setOnSeekBarChangeListener(new OnMSBSeekBarChangeListener() {
			@Override
			public void onProgressChanged(MHS_SeekBar seekBar, int progress, boolean fromUser) {

				// Reverses the slider into a table index; for example, progress 0 gives index 295
				// and progress 295 gives index 0. Progress must stay within 0 to 295 for the index
				// to stay in the range used here.
				int BW_Valume = 295 - progress;

				DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw = BW_Valume;
				ET_BW.setText(ChangeBWValume(BW_Valume));
				B_BW[EQ_Num].setText(ChangeBWValume(BW_Valume));

				UI_Type = UI_EQ_BW;
				SyncEQ_Valume(EQ_Num, false);
				FlashEQUI();
			}

		});

		// Sets the selected band's frequency from the slider position, looked up in FREQ241.
		SB_Freq.setOnSeekBarChangeListener(new OnMSBSeekBarChangeListener() {
			@Override
			public void onProgressChanged(MHS_SeekBar seekBar, int progress, boolean fromUser) {

				// Clamping keeps the index inside 0 to 240, the only FREQ241 slots this code
				// reads.
				if (progress < 0) {
					progress = 0;
				} else if (progress > 240) {
					progress = 240;
				}

				// The table value is cast to int before storing, so any fraction is dropped and
				// the stored value matches the text shown.
				DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq = (int) DataStruct.FREQ241[progress];
				ET_Freq.setText(String.valueOf((int) DataStruct.FREQ241[progress]));
				B_Freq[EQ_Num].setText(String.valueOf((int) DataStruct.FREQ241[progress]) + "Hz");

				UI_Type = UI_EQ_Freq;
				SyncEQ_Valume(EQ_Num, false);
				FlashEQUI();
			}
		});

		// On lift it moves one page left unless already on page 0; at page 0 it only shows the
		// disabled image.
		B_EQ_Left.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (VP_NUM == 0) {
						B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_off);
					} else {
						B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_press);
					}
					break;
				// VP_NUM is lowered before setCurrentItem, so the images below already reflect the
				// target page; onPageSelected later writes the same value again.
				case MotionEvent.ACTION_UP:
					if (VP_NUM != 0) {
						VP_NUM--;
						VP_Equalizer_Pager.setCurrentItem(VP_NUM, true);
					}
					if (VP_NUM == 0) {
						B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_off);
					} else {
						B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_normal);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (VP_NUM == 0) {
						B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_off);
					} else {
						B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_press);
					}
					break;
				default:
					if (VP_NUM == 0) {
						B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_off);
					} else {
						B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_normal);
					}
					break;
				}

				// Once any page left of the last is shown, the right arrow is set back to its
				// active image.
				if (VP_NUM != 2) {
					B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_normal);
				}

				return false;
			}
		});
		// Mirror of the left arrow: on lift it moves one page right unless already on page 2.
		B_EQ_Right.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (VP_NUM == 2) {
						B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_off);
					} else {
						B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_press);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (VP_NUM != 2) {
						VP_NUM++;
						VP_Equalizer_Pager.setCurrentItem(VP_NUM, true);
					}
					if (VP_NUM == 2) {
						B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_off);
					} else {
						B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_normal);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (VP_NUM == 2) {
						B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_off);
					} else {
						B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_press);
					}
					break;
				default:
					if (VP_NUM == 2) {
						B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_off);
					} else {
						B_EQ_Right.setBackgroundResource(R.drawable.eq_vp_right_normal);

					}
					break;
				}

				// After a move right the left arrow is no longer at its limit, so its active image
				// is set again.
				if (VP_NUM != 0) {
					B_EQ_Left.setBackgroundResource(R.drawable.eq_vp_left_normal);
				}

				return false;
			}

		});

		// Asks the receiver behind this broadcast action to refresh, then closes the activity; the
		// back key sends the same broadcast.
		LLY_EQ_Back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent broadcast = new Intent();
				broadcast.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");
				broadcast.putExtra("msg", "BoardCast_FlashEQUI");
				sendBroadcast(broadcast);
				Equalizer_Activity.this.finish();

			}
		});

		// ----------------MVS_SeekBar Listener--------------------------

		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
			// Each slider gets its own listener, but the band is found by matching view ids, so
			// the ids of the slider views must all differ.
			MVS_SeekBar[i].setOnSeekBarChangeListener(new OnMSBEQSeekBarChangeListener() {
				@Override
				public void onProgressChanged(EQ_SeekBar seekBar, int progress, boolean fromUser) {

					// The first slider whose id matches wins; if none matches, EQ_Num keeps its
					// last value and the change lands on that band.
					for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
						if (seekBar.getId() == MVS_SeekBar[i].getId()) {
							EQ_Num = i;
							break;
						}
					}

					// Moving the slider drops any level saved by the reset toggle, so a later
					// toggle tap zeroes the band instead of restoring an old level.
					GainBuf[EQ_Num] = DataStruct.EQ_LEVEL_DEFAULT;
					// Reverses the display offset; for example, progress 150 stores level 630 and
					// shows "3.0dB".
					DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].level = progress + 480;
					B_Gain[EQ_Num].setText(ChangeGainValume(progress));

					if (DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].level == DataStruct.EQ_LEVEL_DEFAULT) {
						B_ResetEQ[EQ_Num].setBackgroundResource(R.drawable.eq_resetg_normal);
					} else {
						B_ResetEQ[EQ_Num].setBackgroundResource(R.drawable.eq_resetg_press);
					}

					// Highlights the selected band and, when the flag is false, opens the panel
					// filled with that band's bandwidth and frequency.
					setEQColor(EQ_Num);
					if (bool_EQ_ModeFlag == false) {
						LLyout_SetFreqBw.setVisibility(View.VISIBLE);
					}

					TV_EQ_Num.setText("EQ" + (EQ_Num + 1));

					ET_BW.setText(ChangeBWValume(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw));
					ET_Freq.setText(String.valueOf(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq));
					FlashFreqSeekBarProgress(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq);

					SB_BW.setProgress(295 - DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw);

					// Only the level is copied to linked channels for this band.
					UI_Type = UI_EQ_Level;
					SyncEQ_Valume(EQ_Num, false);
					FlashEQUI();
				}
			});
		}

		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
			// Tapping a gain, bandwidth or frequency label only selects its band and fills the
			// panel; no buffer value changes and nothing is synced.
			B_Gain[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
						if (v.getId() == B_Gain[i].getId()) {
							EQ_Num = i;
							break;
						}
					}
					setEQColor(EQ_Num);
					if (bool_EQ_ModeFlag == false) {
						LLyout_SetFreqBw.setVisibility(View.VISIBLE);
					}
					TV_EQ_Num.setText("EQ" + (EQ_Num + 1));

					ET_BW.setText(ChangeBWValume(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw));
					ET_Freq.setText(String.valueOf(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq));
					FlashFreqSeekBarProgress(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq);

					SB_BW.setProgress(295 - DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw);

				}
			});
		}

		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
			B_BW[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
						if (v.getId() == B_BW[i].getId()) {
							EQ_Num = i;
							break;
						}
					}
					setEQColor(EQ_Num);
					if (bool_EQ_ModeFlag == false) {
						LLyout_SetFreqBw.setVisibility(View.VISIBLE);
					}
					TV_EQ_Num.setText("EQ" + (EQ_Num + 1));

					ET_BW.setText(ChangeBWValume(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw));
					ET_Freq.setText(String.valueOf(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq));
					FlashFreqSeekBarProgress(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq);

					SB_BW.setProgress(295 - DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw);

				}
			});
		}

		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
			B_Freq[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
						if (v.getId() == B_Freq[i].getId()) {
							EQ_Num = i;
							break;
						}
					}
					setEQColor(EQ_Num);
					if (bool_EQ_ModeFlag == false) {
						LLyout_SetFreqBw.setVisibility(View.VISIBLE);
					}
					TV_EQ_Num.setText("EQ" + (EQ_Num + 1));

					ET_BW.setText(ChangeBWValume(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw));
					ET_Freq.setText(String.valueOf(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq));
					FlashFreqSeekBarProgress(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq);

					SB_BW.setProgress(295 - DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw);

				}
			});
		}

		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
			// The button is made not clickable so the tap is not consumed by it and reaches its
			// surrounding LY_ResetEQ layout, whose listener does the work.
			B_ResetEQ[i].setClickable(false);
			// Toggles a band between its level and EQ_LEVEL_DEFAULT, with GainBuf holding the
			// level that was set aside.
			LY_ResetEQ[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
						if (v.getId() == LY_ResetEQ[i].getId()) {
							EQ_Num = i;
							break;
						}
					}
					setEQColor(EQ_Num);
					// Second tap: the level is at default and a saved level exists, so the saved
					// level comes back and the slot is cleared.
					if (DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].level == DataStruct.EQ_LEVEL_DEFAULT
							&& GainBuf[EQ_Num] != DataStruct.EQ_LEVEL_DEFAULT) {
						DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].level = GainBuf[EQ_Num];
						GainBuf[EQ_Num] = DataStruct.EQ_LEVEL_DEFAULT;
						B_ResetEQ[EQ_Num].setBackgroundResource(R.drawable.eq_resetg_press);
					} else if (DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].level != DataStruct.EQ_LEVEL_DEFAULT
							&& GainBuf[EQ_Num] == DataStruct.EQ_LEVEL_DEFAULT) {
						// First tap: a non-default level with nothing saved is stored in GainBuf
						// and the band goes to default. When both are default, or both are
						// non-default, nothing changes.
						B_ResetEQ[EQ_Num].setBackgroundResource(R.drawable.eq_resetg_normal);
						GainBuf[EQ_Num] = DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].level;
						DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].level = DataStruct.EQ_LEVEL_DEFAULT;
					}

					if (bool_EQ_ModeFlag == false) {
						LLyout_SetFreqBw.setVisibility(View.VISIBLE);
					}

					// The slider and gain text are reloaded from the buffer, so they show
					// whichever branch ran.
					MVS_SeekBar[EQ_Num].setProgress(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].level
							- 480);
					B_Gain[EQ_Num].setText(ChangeGainValume(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].level
							- 480));
					TV_EQ_Num.setText("EQ" + (EQ_Num + 1));

					ET_BW.setText(ChangeBWValume(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw));
					ET_Freq.setText(String.valueOf(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq));
					FlashFreqSeekBarProgress(DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq);

					SB_BW.setProgress(295 - DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw);

					FlashEQUI();
				}
			});
		}

		ET_BW.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Index 0 remains the result if no pair of table entries brackets the input.
				int Index = 0;

				// Empty text, or text that is no number such as ".", leaves the band untouched.
				if (v.getText().length() > 0) {
					float Target_Temp;
					try {
						Target_Temp = Float.parseFloat(String.valueOf(v.getText()));
					} catch (NumberFormatException e) {
						return false;
					}

					// Inputs at or above 28.852 map to index 0, and inputs at or below EQ_BW[295]
					// map to index 295. Otherwise the loop picks i + 1 where EQ_BW[i] >= input >
					// EQ_BW[i + 1]. With no break, the last matching pair wins.
					if (Target_Temp >= 28.852) {
						Index = 0;
					} else if (Target_Temp <= DataStruct.EQ_BW[295]) {
						Index = 295;
					} else {
						// 查找输入值落在哪两个相邻BW表值之间
						for (int i = 0; i < 295; i++) {
							float Temp_1 = DataStruct.EQ_BW[i] - Target_Temp;
							float Temp_2 = DataStruct.EQ_BW[i + 1] - Target_Temp;
							if (Temp_2 < 0 && Temp_1 >= 0) {
								Index = i + 1;
							}
						}
					}

					// The stored bandwidth is the table index found, not the typed number.
					DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].bw = Index;

					// Rewrites the field with the table value for the chosen index, so the user
					// sees the snapped bandwidth instead of the typed one.
					ET_BW.setText(ChangeBWValume(Index));
					B_BW[EQ_Num].setText(ChangeBWValume(Index));
					// Uses the same reversed mapping as the bandwidth slider; for example, index
					// 11 puts the slider at 284.
					SB_BW.setProgress(295 - Index);

					UI_Type = UI_EQ_BW;
					SyncEQ_Valume(EQ_Num, false);
					FlashEQUI();
				}
				return false;
			}
		});

		// Applies a typed frequency to the selected band when the keyboard action fires.
		ET_Freq.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				int Temp = 0;

				if (v.getText().length() > 0) {
					try {
						Temp = Integer.parseInt(String.valueOf(v.getText()));
					} catch (NumberFormatException e) {
						// Text that is no int, such as too many digits, leaves the band untouched.
						return false;
					}

					// Clamps to 20 to 20000; for example, 15 becomes 20 and 25000 becomes 20000,
					// and the field is rewritten with the clamped value.
					if (Temp < 20) {
						Temp = 20;
					} else if (Temp > 20000) {
						Temp = 20000;
					}

					ET_Freq.setText(String.valueOf(Temp));
					DataStruct.DataStructBuf.OUT_CH[OutputChannel].EQ[EQ_Num].freq = Temp;
					B_Freq[EQ_Num].setText(String.valueOf(Temp) + "Hz");
					// Moves the frequency slider to the table slot that holds the typed value; the
					// stored frequency stays the exact typed number.
					FlashFreqSeekBarProgress(Temp);

					UI_Type = UI_EQ_Freq;
					SyncEQ_Valume(EQ_Num, false);
					FlashEQUI();
				}
				return false;
			}
		});
	}

	/**
	 * Gives the four labels of every band their normal colours, which clears any band highlight.
	 */
	private void ResetEQColor() {
		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
			B_Freq[i].setTextColor(getResources().getColor(R.color.equalizer_freq_color));
			B_BW[i].setTextColor(getResources().getColor(R.color.equalizer_q_color));
			B_Gain[i].setTextColor(getResources().getColor(R.color.equalizer_gain_color));
			B_ID[i].setTextColor(getResources().getColor(R.color.equalizer_id_color));
		}
	}

	/**
	 * Resets all labels first so only one band is highlighted at a time, then colours the chosen
	 * band's labels.
	 */
	private void setEQColor(int EQ_Num) {
		ResetEQColor();
		B_Freq[EQ_Num].setTextColor(getResources().getColor(R.color.equalizer_eq_progress_color));
		B_BW[EQ_Num].setTextColor(getResources().getColor(R.color.equalizer_eq_progress_color));
		B_Gain[EQ_Num].setTextColor(getResources().getColor(R.color.equalizer_eq_progress_color));
		B_ID[EQ_Num].setTextColor(getResources().getColor(R.color.equalizer_eq_progress_color));
	}

	/**
	 * Sets the frequency slider to i + 1 for the first i in 0 to 239 where FREQ241[i] <= Num <=
	 * FREQ241[i + 1]. For example, a value between slots 9 and 10 gives progress 10; if no pair
	 * matches, the slider is left where it was.
	 */
	void FlashFreqSeekBarProgress(int Num) {
		for (int i = 0; i < 240; i++) {
			if (Num >= (int) DataStruct.FREQ241[i] && Num <= (int) DataStruct.FREQ241[i + 1]) {
				SB_Freq.setProgress(i + 1);
				break;
			}
		}
	}

	/**
	 * Copies a change on OutputChannel to the other channels of its link group. With Default
	 * false, only the field named by UI_Type in band EQNum is copied; with Default true, every
	 * band of every member is reset from DataStructDefault of this channel.
	 */
	private void SyncEQ_Valume(int EQNum, boolean Default) {
		int MEM_TOTLE_NUM = 0;
		int passID = EndFlag;
		int Target = EndFlag;
		int Target_Total = 0;

		// 计算linkgroup_num 有没有用，没有就退出
		for (int i = 0; i < DataStruct.OUT_CH_MAX; i++) {
			// Adds up the link group numbers of all channels; a sum of 0 means no channel is
			// linked, so the method returns before rebuilding the tables.
			Target_Total = Target_Total + DataStruct.DataStructBuf.OUT_CH[i].linkgroup_num;
		}

		if (Target_Total == 0) {
			return;
		}

		// Rebuilds LinkGroupMem from the current buffer on every call, so link changes made
		// elsewhere are picked up.
		GetLinkMenb();
		// 获取本通道在哪个link

		passID = DataStruct.DataStructBuf.OUT_CH[OutputChannel].linkgroup_num;
		// Column 1 is filled only when the group has at least two members, so a channel with no
		// partner copies nothing. Group 0 always stops here because row 0 is never filled, and the
		// group number must be at most 10 to index a row.
		if (LinkGroupMem[passID][1] != EndFlag) {

			// This channel is the source; it is also in its own row, so copying onto itself leaves
			// its values as they are.
			Target = OutputChannel;

			// Members are stored from column 0 with no gaps, so counting the non-EndFlag slots
			// gives how many leading entries to visit; OUT_CH_MAX must not exceed 10, the number
			// of columns.
			for (int i = 0; i < DataStruct.OUT_CH_MAX; i++) {
				if (LinkGroupMem[passID][i] != EndFlag) {
					MEM_TOTLE_NUM++;
				}
			}

			// A UI_Type that matches none of the four codes copies nothing.
			if (Default == false) {
				if (UI_Type == UI_EQ_BW) {
					for (int i = 0; i < MEM_TOTLE_NUM; i++) {
						DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[passID][i]].EQ[EQNum].bw = DataStruct.DataStructBuf.OUT_CH[Target].EQ[EQNum].bw;
					}
				} else if (UI_Type == UI_EQ_Freq) {
					for (int i = 0; i < MEM_TOTLE_NUM; i++) {
						DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[passID][i]].EQ[EQNum].freq = DataStruct.DataStructBuf.OUT_CH[Target].EQ[EQNum].freq;
					}
				} else if (UI_Type == UI_EQ_Level) {
					for (int i = 0; i < MEM_TOTLE_NUM; i++) {
						DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[passID][i]].EQ[EQNum].level = DataStruct.DataStructBuf.OUT_CH[Target].EQ[EQNum].level;
					}
				} else if (UI_Type == UI_EQ_G_P_MODE_EQ) {
					for (int i = 0; i < MEM_TOTLE_NUM; i++) {
						DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[passID][i]].eq_mode = DataStruct.DataStructBuf.OUT_CH[Target].eq_mode;
					}
				}
			} else {
				// Each member gets the default bands of this channel, not its own defaults.
				for (int i = 0; i < MEM_TOTLE_NUM; i++) {
					for (int j = 0; j < DataStruct.OUT_CH_EQ_MAX; j++) {
						DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[passID][i]].EQ[j].freq = DataStruct.DataStructDefault.OUT_CH[Target].EQ[j].freq;
						DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[passID][i]].EQ[j].level = DataStruct.DataStructDefault.OUT_CH[Target].EQ[j].level;
						DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[passID][i]].EQ[j].bw = DataStruct.DataStructDefault.OUT_CH[Target].EQ[j].bw;
						DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[passID][i]].EQ[j].shf_db = DataStruct.DataStructDefault.OUT_CH[Target].EQ[j].shf_db;
						DataStruct.DataStructBuf.OUT_CH[LinkGroupMem[passID][i]].EQ[j].type = DataStruct.DataStructDefault.OUT_CH[Target].EQ[j].type;
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the group membership tables from each channel's linkgroup_num. For example,
	 * channels 0 and 2 in group 1 and channel 1 in group 3 give row 1 = {0, 2, EndFlag…} and row 3
	 * = {1, EndFlag…}.
	 */
	private void GetLinkMenb() {
		int LinkGroupMemNum1 = 0;
		int LinkGroupMemNum2 = 0;
		int LinkGroupMemNum3 = 0;
		int LinkGroupMemNum4 = 0;
		int LinkGroupMemNum5 = 0;
		int LinkGroupMemNum6 = 0;
		int LinkGroupMemNum7 = 0;
		int LinkGroupMemNum8 = 0;
		int LinkGroupMemNum9 = 0;
		int LinkGroupMemNum10 = 0;
		// Clears all 11 rows and 10 columns so members of an earlier call do not linger.
		for (int i = 0; i < AutoLinkGMax + 1; i++) {
			for (int j = 0; j < AutoLinkGMax; j++) {
				LinkGroupMem[i][j] = EndFlag;
			}
		}
		for (int i = 0; i < AutoLinkGMax; i++) {
			OCLHadLinkBuf[i] = EndFlag;
		}
		for (int i = 0; i < DataStruct.OUT_CH_MAX; i++) {
			// Only group numbers from 1 to OUT_CH_MAX count as linked; 0 or any larger value is
			// stored as EndFlag. Channel indices must be below 10, the buffer's length.
			if (DataStruct.DataStructBuf.OUT_CH[i].linkgroup_num <= DataStruct.OUT_CH_MAX
					&& DataStruct.DataStructBuf.OUT_CH[i].linkgroup_num != 0) {
				OCLHadLinkBuf[i] = DataStruct.DataStructBuf.OUT_CH[i].linkgroup_num;
			} else {
				OCLHadLinkBuf[i] = EndFlag;
			}
		}

		// Appends each linked channel to the row of its group in channel order; the separate
		// counters keep the next free column for each group.
		for (int i = 0; i < DataStruct.OUT_CH_MAX; i++) {
			switch (OCLHadLinkBuf[i]) {
			case 1:
				LinkGroupMem[1][LinkGroupMemNum1++] = i;
				break;
			case 2:
				LinkGroupMem[2][LinkGroupMemNum2++] = i;
				break;
			case 3:
				LinkGroupMem[3][LinkGroupMemNum3++] = i;
				break;
			case 4:
				LinkGroupMem[4][LinkGroupMemNum4++] = i;
				break;
			case 5:
				LinkGroupMem[5][LinkGroupMemNum5++] = i;
				break;
			case 6:
				LinkGroupMem[6][LinkGroupMemNum6++] = i;
				break;
			case 7:
				LinkGroupMem[7][LinkGroupMemNum7++] = i;
				break;
			case 8:
				LinkGroupMem[8][LinkGroupMemNum8++] = i;
				break;
			case 9:
				LinkGroupMem[9][LinkGroupMemNum9++] = i;
				break;
			case 10:
				LinkGroupMem[10][LinkGroupMemNum10++] = i;
				break;
			// Group numbers above 10, and EndFlag, are not placed in any row.
			default:
				break;
			}
		}
	}

	// 重写onKeyDown
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sends the same refresh broadcast as the back layout, then lets the base
		// class handle the key, which closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent broadcast = new Intent();
			broadcast.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");
			broadcast.putExtra("msg", "BoardCast_FlashEQUI");
			sendBroadcast(broadcast);
			return super.onKeyDown(keyCode, event);
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// Life
	@Override
	protected void onStart() {
		// Only forwards to the base class; the screen reads no fresh data when it becomes visible
		// again.
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
