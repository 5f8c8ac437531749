/*
 * Drives the equalizer screen and two main-screen dialogs under Robolectric and checks both the
 * labels shown and the static device data in DataStruct they edit. setUp resets the buffer, store
 * and default copies of every output channel, then builds the main screen. open reaches a
 * channel's equalizer through the main screen's CH button, building the activity from the intent
 * the click recorded. Tests act through clicks, single touch events or text ended with the Done
 * action, and read bands through band, which points into DataStructBuf; the bass phase tests use
 * ControlPCActivity.RcvDeviceData, whose band 8 one assertion shows is the buffer's band 8.
 */
package leon.android;

import static leon.android.Screens.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.DataStruct_EQ;
import leon.android.DataStruct.DataStruct_IOS;
import leon.android.DataStruct.DataStruct_Output;
import leon.android.chs_kp_sub_a8xs.R;
import leon.tools.MHS_SeekBar;
import leon.tools.MVP_ViewPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
	private ControlPCActivity main;

	/** The data is static: every test starts from fresh channels. */
	private static void reset(DataStruct_IOS data) {
		// Defaults come from a freshly constructed DataStruct_Output. Only the mode, the link
		// group and each band's freq, level, bw and type are put back, so any other channel field
		// keeps what an earlier test left.
		for (int i = 0; i < DataStruct.OUT_CH_MAX; i++) {
			DataStruct_Output fresh = new DataStruct_Output();
			data.OUT_CH[i].eq_mode = fresh.eq_mode;
			// Set to 0 rather than copied, so only the channels a test gives a group are linked;
			// channel 2 keeping 600 in the drag test relies on this.
			data.OUT_CH[i].linkgroup_num = 0;
			for (int j = 0; j < DataStruct.OUT_CH_EQ_MAX; j++) {
				// Values are copied into the existing band objects instead of swapping in new
				// ones, so code still holding a band sees the reset values.
				copy(fresh.EQ[j], data.OUT_CH[i].EQ[j]);
			}
		}
	}

	private static void copy(DataStruct_EQ from, DataStruct_EQ to) {
		to.freq = from.freq;
		to.level = from.level;
		to.bw = from.bw;
		to.type = from.type;
	}

	@Before
	public void setUp() {
		// All three copies are reset because tests read each of them: the screen edits the buffer,
		// recover copies from the store, and set-default copies from the default.
		reset(DataStruct.DataStructBuf);
		reset(DataStruct.DataStructStore);
		reset(DataStruct.DataStructDefault);
		// The boot sound test sets MCU to another value, so it and the sound source are put back
		// before mainScreen builds the activity.
		DataStruct.MCU = 0;
		DataStruct.DataStructBuf.Default_sound_source = 1;
		main = mainScreen();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the equalizer of channel ch (0-based) through the main screen's button. */
	private Equalizer_Activity open(int ch) {
		// Button labels are 1-based, so ch 0 presses CH1. The click only records a start intent
		// and creates no activity.
		clickText(main.findViewById(R.id.id_lly_main_buttons), "CH" + (ch + 1));
		Intent intent = shadowOf(main).getNextStartedActivity();
		// After setup, idle runs posted work such as layout, which the drag test checks through
		// the slider's non-zero height.
		Equalizer_Activity eq = Robolectric.buildActivity(Equalizer_Activity.class, intent).setup().get();
		idle();
		return eq;
	}

	/**
	 * Looks only at the direct children of root. It presses the first Button whose text matches
	 * exactly and fails the test when none does.
	 */
	private static void clickText(View root, String text) {
		ViewGroup group = (ViewGroup) root;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
				child.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * The x and y are relative to the view, so (width / 2, 0) is the top centre.
	 */
	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Fires the Done editor action after setting the text, as a keyboard would, so code listening
	 * for that action sees the new value.
	 */
	private static void type(Activity a, int id, String value) {
		EditText edit = (EditText) a.findViewById(id);
		edit.setText(value);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	private static DataStruct_EQ band(int ch, int n) {
		return DataStruct.DataStructBuf.OUT_CH[ch].EQ[n];
	}

	@Test
	public void dragBandSetsLevelLabelAndLinkGroup() {
		DataStruct.DataStructBuf.OUT_CH[1].linkgroup_num = 2;
		DataStruct.DataStructBuf.OUT_CH[3].linkgroup_num = 2;
		Equalizer_Activity eq = open(1);
		assertEquals("CH2", text(eq, R.id.id_tv_channel));
		assertEquals(1, ControlPCActivity.OutputChannelSel);

		View slider = eq.findViewById(R.id.id_mvs_equalizer_one_1);
		assertTrue(slider.getHeight() > 0);
		// Pressing at the slider's top gives level 720. The labels in these tests read 600 as
		// 0.0dB and count 10 steps per dB, so 720 shows 12.0dB.
		touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 0);
		assertEquals(720, band(1, 0).level);
		assertEquals("12.0dB", text(eq, R.id.id_tv_gain_equalizer_one_1));
		assertEquals(720, band(3, 0).level);
		assertEquals(600, band(2, 0).level);
	}

	@Test
	public void bandTapOpensFreqBwPanelOnlyInPeq() {
		Equalizer_Activity eq = open(0);
		View panel = eq.findViewById(R.id.id_llyout_equalizer_eq_set_freq_bw);
		eq.findViewById(R.id.id_tv_gain_equalizer_one_5).performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());

		eq.findViewById(R.id.id_b_equalizer_set_eqmode).performClick();
		assertEquals(0, DataStruct.DataStructBuf.OUT_CH[0].eq_mode);
		assertEquals("PEQ", text(eq, R.id.id_b_equalizer_set_eqmode));
		eq.findViewById(R.id.id_tv_q_equalizer_one_5).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("EQ5", text(eq, R.id.id_tv_equalizer_eq_num));
		assertEquals("50", text(eq, R.id.id_et_equalizer_Freq));
	}

	@Test
	public void typedBwAndFreqMapToTheTables() {
		Equalizer_Activity eq = open(0);
		// Tapping band 3's frequency label makes it the band the edit fields write to, hence the
		// asserts on band(0, 2).
		eq.findViewById(R.id.id_tv_freq_equalizer_one_3).performClick();

		// Values in DataStruct.EQ_BW fall as the index rises. So 100 maps to index 0 and 0 maps to
		// the last index, 295.
		type(eq, R.id.id_et_equalizer_bw, "100");
		assertEquals(0, band(0, 2).bw);
		type(eq, R.id.id_et_equalizer_bw, "0");
		assertEquals(295, band(0, 2).bw);
		// between the last two table values, and below the last one: the narrowest end, not the widest
		type(eq, R.id.id_et_equalizer_bw, String.valueOf((DataStruct.EQ_BW[294] + DataStruct.EQ_BW[295]) / 2));
		assertEquals(295, band(0, 2).bw);
		// Index 0 is set first, so the next 295 comes from typing half of EQ_BW[295] and not from
		// the value already stored.
		type(eq, R.id.id_et_equalizer_bw, "100");
		type(eq, R.id.id_et_equalizer_bw, String.valueOf(DataStruct.EQ_BW[295] / 2));
		assertEquals(295, band(0, 2).bw);
		type(eq, R.id.id_et_equalizer_bw, "4.0");
		// For 4.0 the stored index is the first one whose table value is below 4.0; the entry
		// before it is 4.0 or more.
		assertTrue(DataStruct.EQ_BW[band(0, 2).bw - 1] >= 4.0f && DataStruct.EQ_BW[band(0, 2).bw] < 4.0f);
		assertEquals(text(eq, R.id.id_et_equalizer_bw), text(eq, R.id.id_tv_q_equalizer_one_3));

		// Frequencies are clamped to 20..20000. So 5 becomes 20 and 30000 becomes 20000, while
		// 1234 is kept and labelled 1234Hz.
		type(eq, R.id.id_et_equalizer_Freq, "5");
		assertEquals(20, band(0, 2).freq);
		type(eq, R.id.id_et_equalizer_Freq, "30000");
		assertEquals(20000, band(0, 2).freq);
		type(eq, R.id.id_et_equalizer_Freq, "1234");
		assertEquals(1234, band(0, 2).freq);
		assertEquals("1234Hz", text(eq, R.id.id_tv_freq_equalizer_one_3));
		// text that is no number leaves the band as it was
		type(eq, R.id.id_et_equalizer_Freq, "99999999999");
		assertEquals(1234, band(0, 2).freq);
		int bw = band(0, 2).bw;
		type(eq, R.id.id_et_equalizer_bw, ".");
		assertEquals(bw, band(0, 2).bw);
	}

	@Test
	public void resetTogglesFlatAndBack() {
		band(0, 1).level = 650;
		Equalizer_Activity eq = open(0);
		View reset = eq.findViewById(R.id.id_ly_reset_eqg_one_2);
		reset.performClick();
		assertEquals(600, band(0, 1).level);
		assertEquals("0.0dB", text(eq, R.id.id_tv_gain_equalizer_one_2));
		reset.performClick();
		assertEquals(650, band(0, 1).level);
		assertEquals("5.0dB", text(eq, R.id.id_tv_gain_equalizer_one_2));
	}

	@Test
	public void defaultResetsThisChannelAndRecoverAllFromStore() {
		DataStruct.DataStructDefault.OUT_CH[0].EQ[4].level = 500;
		DataStruct.DataStructStore.OUT_CH[0].EQ[4].level = 700;
		DataStruct.DataStructStore.OUT_CH[5].EQ[4].level = 710;
		band(5, 4).level = 620;
		Equalizer_Activity eq = open(0);
		View setDefault = eq.findViewById(R.id.id_b_equalizer_set_default);
		touch(setDefault, MotionEvent.ACTION_DOWN, 1, 1);
		touch(setDefault, MotionEvent.ACTION_UP, 1, 1);
		assertEquals(500, band(0, 4).level);
		assertEquals(620, band(5, 4).level);

		View recover = eq.findViewById(R.id.id_b_equalizer_set_recover);
		touch(recover, MotionEvent.ACTION_DOWN, 1, 1);
		touch(recover, MotionEvent.ACTION_UP, 1, 1);
		assertEquals(700, band(0, 4).level);
		assertEquals(710, band(5, 4).level);
		assertEquals("10.0dB", text(eq, R.id.id_tv_gain_equalizer_one_5));
	}

	@Test
	public void modeBackToGeqRestoresDefaultsOnTheLinkGroup() {
		DataStruct.DataStructBuf.OUT_CH[0].linkgroup_num = 1;
		DataStruct.DataStructBuf.OUT_CH[2].linkgroup_num = 1;
		Equalizer_Activity eq = open(0);
		View mode = eq.findViewById(R.id.id_b_equalizer_set_eqmode);
		mode.performClick();
		assertEquals(0, DataStruct.DataStructBuf.OUT_CH[2].eq_mode);
		band(0, 6).freq = 77;
		band(2, 6).freq = 77;
		mode.performClick();
		assertEquals(1, DataStruct.DataStructBuf.OUT_CH[0].eq_mode);
		assertEquals(1, DataStruct.DataStructBuf.OUT_CH[2].eq_mode);
		assertEquals(80, band(0, 6).freq);
		assertEquals(80, band(2, 6).freq);
	}

	@Test
	public void arrowsTurnPagesAndBackReportsToTheMainScreen() {
		Equalizer_Activity eq = open(0);
		MVP_ViewPage pager = (MVP_ViewPage) eq.findViewById(R.id.id_vp_equalizer);
		View right = eq.findViewById(R.id.id_b_equalizer_viewpage_right);
		// A release alone turns the page. Three presses from page 0 leave the pager at 2, so the
		// right arrow stops there.
		for (int i = 0; i < 3; i++) {
			touch(right, MotionEvent.ACTION_UP, 1, 1);
		}
		assertEquals(2, pager.getCurrentItem());
		touch(eq.findViewById(R.id.id_b_equalizer_viewpage_left), MotionEvent.ACTION_UP, 1, 1);
		assertEquals(1, pager.getCurrentItem());

		eq.findViewById(R.id.id_lly_equalizer_back).performClick();
		assertTrue(eq.isFinishing());
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("BoardCast_FlashEQUI", sent.getStringExtra("msg"));
	}

	/**
	 * The dialog fragment's transaction completes only when the looper runs, so idle comes before
	 * reading fragment 0. Callers dismiss each dialog, so index 0 stays the newest.
	 */
	private View showDialog(int buttonId) {
		main.findViewById(buttonId).performClick();
		idle();
		return ((DialogFragment) main.getFragmentManager().getFragments().get(0)).getView();
	}

	@Test
	public void bassPhaseShowsAndWritesBand8OfTheSelectedChannel() {
		ControlPCActivity.OutputChannelSel = 2;
		DataStruct_EQ phase = ControlPCActivity.RcvDeviceData.OUT_CH[2].EQ[7];
		phase.type = 3;
		phase.freq = 65;
		View dialog = showDialog(R.id.id_b_output_bass_phase_ch0);
		assertEquals("90°", ((TextView) dialog.findViewById(R.id.phase_fine)).getText().toString());

		View bar = dialog.findViewById(R.id.id_know_output_delay_seekbar);
		// A press at the bar's full width writes freq 200 and bw 249 and shows 360°.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth(), 1);
		assertEquals(200, phase.freq);
		assertEquals(249, phase.bw);
		assertEquals("360°", ((TextView) dialog.findViewById(R.id.phase_fine)).getText().toString());
		// the equalizer edits the same data: band 8 of channel 3
		assertEquals(200, band(2, 7).freq);

		// a bar with an upper bound reports the bound, not the dragged position
		((MHS_SeekBar) bar).setHP_MaxP(50);
		// With the bound at 50, the same press stores 70 and shows 100°.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth(), 1);
		assertEquals(70, phase.freq);
		assertEquals("100°", ((TextView) dialog.findViewById(R.id.phase_fine)).getText().toString());
		// one made in code takes the usual thumb
		assertEquals(0, new MHS_SeekBar(main).getProgress());
	}

	@Test
	public void bassPhaseClamps() {
		DataStruct_EQ phase = ControlPCActivity.RcvDeviceData.OUT_CH[0].EQ[7];
		ControlPCActivity.OutputChannelSel = 0;
		// 4000 is what position 0 stores
		int[][] cases = { { 0, 150, 0 }, { 3, 10, 0 }, { 3, 1000, 360 }, { 3, 4000, 0 }, { 3, 20, 0 }, { 3, 200, 360 } };
		for (int[] c : cases) {
			phase.type = c[0];
			phase.freq = c[1];
			// A new dialog is opened per case, so the value is read from the band as just set. The
			// dismiss and idle below remove it before the next case.
			View dialog = showDialog(R.id.id_b_output_bass_phase_ch0);
			assertEquals(c[2] + "°", ((TextView) dialog.findViewById(R.id.phase_fine)).getText().toString());
			((DialogFragment) main.getFragmentManager().getFragments().get(0)).dismiss();
			idle();
		}
	}

	@Test
	public void bootSoundHighlightsTheStoredSourceAndStoresTheTap() {
		DataStruct.MCU = 2;
		ControlPCActivity.RcvDeviceData.Default_sound_source = 5;
		View dialog = showDialog(R.id.id_b_boot_sound);
		int press = main.getResources().getColor(R.color.color_dialogItemTextPress);
		Button source5 = (Button) dialog.findViewById(R.id.id_chs_dialog_btn0);
		Button source3 = (Button) dialog.findViewById(R.id.id_chs_dialog_btn2);
		assertEquals(press, source5.getCurrentTextColor());
		assertEquals(View.GONE, dialog.findViewById(R.id.id_chs_dialog_btn3).getVisibility());

		source3.performClick();
		assertEquals(3, ControlPCActivity.RcvDeviceData.Default_sound_source);
		assertEquals(press, source3.getCurrentTextColor());
		assertNotEquals(press, source5.getCurrentTextColor());
	}
}
