/*
 * A custom horizontal seek bar view that draws a rounded track, a rounded progress fill, a thumb
 * drawable and a popup bitmap above the thumb carrying a value label. Construction loads the popup
 * bitmap and paint, pads the view by the bitmap size, then reads styled attributes for thumb,
 * track thickness, corner radius, colors and maximum. onMeasure derives track geometry from view
 * width, popup width and thumb width; onDraw, seekTo and setProgress each turn mCurrentProgress
 * into a thumb x, so that field is the shared state. Touches map x to progress and notify the
 * listener only when the value changes; the label format is picked by the string given to
 * setTextUnit.
 */
package leon.tools;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;

public class MHS_SeekBar extends View {

	/** DEBUG */
	private final boolean DEBUG = false;
	private final String TAG = "MHS_SeekBar";

	/** Context */
	private Context mContext = null;

	private AttributeSet mAttrs = null;

	/** Thumb */
	private Drawable mThumbDrawable = null;
	/** Thumb HEIGHT */
	private int mThumbHeight = 0;
	/** Thumb WIDTH */
	private int mThumbWidth = 0;

	/**
	 * State sets for the thumb drawable; a negative attribute id requires that state to be absent.
	 * mThumbNormal is applied on release and mThumbPressed on down and move, in seekTo.
	 */
	private int[] mThumbNormal = null;
	private int[] mThumbPressed = null;

	/** 设置是否允许拖动 */
	private boolean CanTouch = true;

	/**最大值*/
	private float mSeekBarMax = 0;

	/**
	 * Left x of the thumb, always mhsprogress_set + mThumbWidth / 2; mThumbY is set in onMeasure
	 * so the thumb's bottom touches the view's bottom edge.
	 */
	private float mThumbX = 0;
	private float mThumbY = 0;

	private Paint mhsSeekBarBackgroundPaint = null;
	private Paint mhsSeekbarProgressPaint = null;
	private RectF RectF_mhsbg = null;
	private RectF RectF_mhsprogress = null;
	/**
	 * Track length in pixels; progress maps to pixels by mhsSeekbarLong / mSeekBarMax per step.
	 */
	private float mhsSeekbarLong = 0;
	/**
	 * Track thickness in pixels: it sets the top and bottom of both track rects and the dead zone
	 * at the left end in seekTo.
	 */
	private int mhsSeekbarWidth = 0;
	private int mhsSeekbarRound = 0;
	private float mhsprogress_set = 0;

	private int sb_left = 0;
	private int sb_top = 0;
	private int sb_right = 0;
	private int sb_bottom = 0;

	private int mViewHeight = 0;
	private int mViewWidth = 0;
	private int mSeekBarCenterY = 0;

	private String mText;
	private int mCurrentProgress = 0;
	/**
	 * Last value handed to the listener, so repeated touches on the same step do not call it
	 * again; setProgress does not update it.
	 */
	private int old_mCurrentProgress = 0;

	/**两个SeekBar互斥*/
	private int HLP_Flag = 0;
	/**
	 * HLP_Flag is 0 for no bound, 1 for a cap at HP_MaxP, 2 for a floor at LP_MinP; setHP_MaxP and
	 * setLP_MinP each overwrite the flag, so the last call wins.
	 */
	private int HP_MaxP = 0;
	private int LP_MinP = 0;

	private OnMSBSeekBarChangeListener mOnMSBSeekBarChangeListener = null;

	private Bitmap bm;
	private float mImgWidth, mImgHei;// 图片宽,高
	private Paint mPaint;// 画笔
	private boolean isMysetPadding = true;// 是否正在通过setPadding设置
	private int oldPaddingTop, oldPaddingLeft, oldPaddingRight, oldPaddingBottom;// 原始padding值
	private Resources res;
	private int textpaddingtop;
	private int textpaddingleft;
	private int imagepaddingtop;
	private int imagepaddingleft;
	private String unit_show = "";// 显示字符
	private int DelayUnit = 2;// delay显示 1为CM 2为MS 3为INCH
	private int textsize = 13;

	/**
	 * Lower limit applied only to the Hz label, whether that value comes from the table or from
	 * Freqhz.
	 */
	private int mmin = 0;
	private int showhz = 0;

	private int Freqhz = 0;
	/**
	 * When true, the Hz label shows Freqhz instead of the table entry; SetSeekbarFreq sets it and
	 * each ACTION_DOWN clears it.
	 */
	private boolean bool_showhz = false;

	/**
	 * init runs first so the popup size is known and padding is applied before the attributes are
	 * read.
	 */
	public MHS_SeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mAttrs = attrs;
		init();
		initView();
	}

	public MHS_SeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mAttrs = attrs;
		init();
		initView();
	}

	public MHS_SeekBar(Context context) {
		super(context);
		mContext = context;
		init();
		initView();
	}

	private void initView() {
		// Without a thumb attribute, as in a bar made in code, the layouts' usual thumb is used,
		// because its intrinsic size is read at once.
		TypedArray array = mContext.obtainStyledAttributes(mAttrs, R.styleable.mhsb_seekbar);
		mThumbDrawable = array.getDrawable(R.styleable.mhsb_seekbar_android_thumb);
		if (mThumbDrawable == null) mThumbDrawable = getResources().getDrawable(R.drawable.dialog_seekbar_thumb);
		mThumbWidth = mThumbDrawable.getIntrinsicWidth();
		mThumbHeight = mThumbDrawable.getIntrinsicHeight();

		mThumbNormal = new int[] { -android.R.attr.state_focused, -android.R.attr.state_pressed,
				-android.R.attr.state_selected, -android.R.attr.state_checked, };

		mThumbPressed = new int[] { android.R.attr.state_focused, android.R.attr.state_pressed,
				android.R.attr.state_selected, android.R.attr.state_checked };

		float mhsbSeekbarDefalutSize = 5;
		array.getDimension(R.styleable.mhsb_seekbar_mhs_progress_width, mhsbSeekbarDefalutSize);
		// Attribute dimensions are in pixels; without them the track is 5 px thick with a 4 px
		// corner radius.
		mhsSeekbarWidth = (int) array.getDimension(R.styleable.mhsb_seekbar_mhs_progress_width, mhsbSeekbarDefalutSize);
		mhsSeekbarRound = (int) array.getDimension(R.styleable.mhsb_seekbar_mhs_progress_bar_round, mhsbSeekbarDefalutSize - 1);
		int defaultBgColor = getResources().getColor(R.color.csb_bg);
		int defaultProgressColor = getResources().getColor(R.color.text_color_xoverset);
		defaultBgColor = array.getColor(R.styleable.mhsb_seekbar_mhs_progress_background_color, defaultBgColor);
		defaultProgressColor = array.getColor(R.styleable.mhsb_seekbar_mhs_progress_color, defaultProgressColor);
		// Maximum defaults to 60 and is kept as a float, so the pixel-per-step factor is not
		// truncated.
		mSeekBarMax = array.getInteger(R.styleable.mhsb_seekbar_mhs_progress_max, 60);
		mhsSeekBarBackgroundPaint = new Paint();
		mhsSeekbarProgressPaint = new Paint();

		mhsSeekBarBackgroundPaint.setColor(defaultBgColor);
		mhsSeekbarProgressPaint.setColor(defaultProgressColor);

		mhsSeekBarBackgroundPaint.setAntiAlias(true);

		mhsSeekbarProgressPaint.setAntiAlias(true);
		array.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(width, height);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mViewWidth = width;
		mViewHeight = height;

		mSeekBarCenterY = mViewHeight / 2;

		// Example: width 400, popup 60, thumb 40 give a 300 px track.
		mhsSeekbarLong = mViewWidth - mImgWidth - mThumbWidth;

		// Continuing the example, sb_left = 30 + 10 = 40 and sb_right = 340; with max 60 and
		// progress 30, mhsprogress_set = 150 and mThumbX = 170.
		sb_left = (int) (mImgWidth / 2) + mThumbWidth / 4;
		// The track is centred on the thumb's mid-height at the bottom of the view: height 100,
		// thumb 40, thickness 5 give top 78 and bottom 82 after integer division.
		sb_top = mViewHeight - mThumbHeight / 2 - mhsSeekbarWidth / 2;
		sb_right = (int) (sb_left + mhsSeekbarLong);
		sb_bottom = mViewHeight - mThumbHeight / 2 + mhsSeekbarWidth / 2;

		mhsprogress_set = mhsSeekbarLong / mSeekBarMax * mCurrentProgress;

		RectF_mhsbg = new RectF(sb_left, sb_top, sb_right, sb_bottom);
		// onDraw rebuilds the progress rect on every draw; the background rect built here is kept
		// until the next measure.
		RectF_mhsprogress = new RectF(sb_left, sb_top, mhsprogress_set, sb_bottom);

		mThumbX = mhsprogress_set + mThumbWidth / 2;
		mThumbY = mViewHeight - mThumbHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Only one bound applies at a time: 1 caps progress at HP_MaxP, 2 keeps it at least
		// LP_MinP. A touch is clamped before the listener hears it; this also clamps setProgress.
		if (HLP_Flag == 1) {
			if (mCurrentProgress >= HP_MaxP)
				mCurrentProgress = HP_MaxP;
		}
		else if (HLP_Flag == 2) {
			if (mCurrentProgress <= LP_MinP)
				mCurrentProgress = LP_MinP;
		}

		// Recomputed after clamping so the drawn position follows the bounded value.
		mhsprogress_set = mhsSeekbarLong / mSeekBarMax * mCurrentProgress;
		mThumbX = mhsprogress_set + mThumbWidth / 2;

		if (unit_show.equals("dB")) {
			mText = String.valueOf(getProgress());
		}
		else if (unit_show.equals("Hz")) {

			if (bool_showhz == false) {
				// Progress indexes the table directly, so every step up to the maximum must be a
				// valid index.
				showhz = (int) DataStruct.FREQ241[mCurrentProgress];
			}
			else {
				showhz = Freqhz;
			}

			if (showhz < mmin)
				showhz = mmin;

			mText = String.valueOf(showhz) + unit_show;
		}
		else if (unit_show.equals("Delay")) {
			mText = ChannelShowDelay(getProgress());
		}
		else if (unit_show.equals("BW")) {
			// Bandwidth runs against the bar: progress 0 reads index 295 and progress 295 reads
			// index 0, so progress must stay within 0..295.
			mText = ChangeBWValume(295 - getProgress());
		}
		else if (unit_show.equals("GainEQ")) {
			// Worked values: progress 120 gives "0.0dB", 0 gives "-12.0dB", 150 gives "3.0dB".
			mText = ChangeGainValume(getProgress());
		}
		else
			mText = String.valueOf(getProgress());

		// The popup bitmap sits directly above the thumb, its left edge shifted by a third of the
		// thumb width.
		canvas.drawBitmap(bm, mThumbX - mThumbWidth / 3, mThumbY - mImgHei, mPaint);
		// The label uses its own white paint at textsize; mPaint is only passed to drawBitmap.
		Paint rectPaint = new Paint();
		rectPaint.setColor(Color.WHITE);
		rectPaint.setTextSize(textsize);

		// The label baseline is at the popup's mid-height; dB labels start a quarter popup width
		// further right.
		if (unit_show.equals("dB")) canvas.drawText(mText, mThumbX + mImgWidth / 4, mThumbY - mImgHei / 2, rectPaint);
		else
			canvas.drawText(mText, mThumbX, mThumbY - mImgHei / 2, rectPaint);

		// 每次绘制时按当前进度重新计算进度条区域
		RectF_mhsprogress = new RectF(sb_left, sb_top, (int) (mhsprogress_set + mThumbWidth + mThumbWidth / 2), sb_bottom);
		// Background, then fill, then thumb, so the thumb is drawn over the track. The fill ends
		// 1.5 thumb widths past mhsprogress_set, e.g. 150 + 60 = 210.
		canvas.drawRoundRect(RectF_mhsbg, mhsSeekbarRound, mhsSeekbarRound, mhsSeekBarBackgroundPaint);
		canvas.drawRoundRect(RectF_mhsprogress, mhsSeekbarRound, mhsSeekbarRound, mhsSeekbarProgressPaint);
		drawThumbBitmap(canvas);

		super.onDraw(canvas);
	}

	private void drawThumbBitmap(Canvas canvas) {
		// Bounds start half a thumb right of mThumbX: mThumbX 170 with a 40 px thumb gives left
		// 190, right 230.
		mThumbDrawable.setBounds((int) mThumbX + mThumbWidth / 2, (int) mThumbY,// 左边位置
				(int) (mThumbX + mThumbWidth + mThumbWidth / 2),// 右边位置
				(int) (mThumbY + mThumbHeight));
		mThumbDrawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every event so the view keeps the whole gesture; actions other than
		// down and move, such as cancel, are handled like up.
		float touchX = event.getX();
		float touchY = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			bool_showhz = false;
			seekTo(touchX, touchY, false, false);
			break;

		case MotionEvent.ACTION_MOVE:
			seekTo(touchX, touchY, false, true);
			break;

		case MotionEvent.ACTION_UP:
			seekTo(touchX, touchY, true, false);
			break;

		default:
			seekTo(touchX, touchY, true, false);
			break;
		}
		return true;
	}

	private void seekTo(float touchX, float touchY, boolean isActionUP, boolean isMove) {
		// 触摸位置减去左侧弹出图片与滑块的偏移
		float plusX = touchX - mThumbWidth / 4 - mImgWidth / 2;

		// While touch is disabled the position is ignored and only a progress change since the
		// last callback is reported.
		if (CanTouch == true) {
			if (!isActionUP) {
				mThumbDrawable.setState(mThumbPressed);
				// Example: popup 60, thumb 40, track 300, max 60; touchX 190 gives plusX 150 and
				// progress 30. Past the track end gives the maximum and below a quarter of the
				// track thickness gives 0; a plusX exactly on either limit leaves progress as it
				// was.
				if (plusX > (mhsSeekbarWidth / 4) && plusX < mhsSeekbarLong) mCurrentProgress = (int) (mSeekBarMax * plusX / mhsSeekbarLong);
				else if (plusX > mhsSeekbarLong) mCurrentProgress = (int) mSeekBarMax;
				else if (plusX < (mhsSeekbarWidth / 4)) mCurrentProgress = 0;
				// Clamped here as well so the listener never receives a value outside the bound.
				if (HLP_Flag == 1 && mCurrentProgress >= HP_MaxP) mCurrentProgress = HP_MaxP;
				else if (HLP_Flag == 2 && mCurrentProgress <= LP_MinP) mCurrentProgress = LP_MinP;

				// fromUser carries isMove, so it is true only for ACTION_MOVE; a down that changes
				// the value reports false.
				if (mOnMSBSeekBarChangeListener != null)
					if (mCurrentProgress != old_mCurrentProgress) {
						old_mCurrentProgress = mCurrentProgress;
						mOnMSBSeekBarChangeListener.onProgressChanged(this, mCurrentProgress, isMove);
					}

				mhsprogress_set = mhsSeekbarLong / mSeekBarMax * mCurrentProgress;
				mThumbX = mhsprogress_set + mThumbWidth / 2;

				invalidate();
			}
			else {
				// Release only restores the normal thumb state; progress keeps the last down or
				// move value.
				mThumbDrawable.setState(mThumbNormal);
				invalidate();
			}
		}
		else if (!CanTouch) {
			if (mOnMSBSeekBarChangeListener != null)
				if (mCurrentProgress != old_mCurrentProgress) {
					old_mCurrentProgress = mCurrentProgress;
					mOnMSBSeekBarChangeListener.onProgressChanged(this, mCurrentProgress, isMove);
				}
		}
	}

	public void setTouch(boolean canTouch) {
		CanTouch = canTouch;
	}

	/**
	 * Re-enables touch and clamps to 0..max (max 60 turns 75 into 60); the listener is not called,
	 * and the HP/LP bound is applied at the next draw.
	 */
	public void setProgress(int progress) {
		CanTouch = true;

		if (progress > mSeekBarMax) progress = (int) mSeekBarMax;
		if (progress < 0) progress = 0;

		mCurrentProgress = progress;

		mhsprogress_set = mhsSeekbarLong / mSeekBarMax * mCurrentProgress;
		mThumbX = mhsprogress_set + mThumbWidth / 2;

		invalidate();// 瞬时画图
	}

	private String ChangeBWValume(int progress) {
		DecimalFormat f = new DecimalFormat("0.000");
		// Progress indexes EQ_BW directly; the value is printed with three decimals.
		return f.format(DataStruct.EQ_BW[progress]);
	}

	private String ChangeGainValume(int progress) {
		DecimalFormat f = new DecimalFormat("0.0");
		return f.format(0 - (120 - progress) / 10.0) + "dB";
	}

	public void SetSeekbarGain(int progress) {
		// The caller's scale is shifted by 480 first, so 600 becomes 120 and reads "0.0dB".
		mText = ChangeGainValume(progress - 480);
		invalidate();// 瞬时画图
	}

	public void SetSeekbarBW(int progress) {
		mText = ChangeBWValume(progress);
		invalidate();// 瞬时画图
	}

	/**
	 * The given frequency is shown in the Hz label until the next touch down.
	 */
	public void SetSeekbarFreq(int frequency) {
		bool_showhz = true;
		Freqhz = frequency;
		invalidate();// 瞬时画图
	}

	// 现在的
	public int getProgress() {
		return mCurrentProgress;
	}

	// 设置最大
	public void setProgressMax(int Max) {
		// Neither clamps the current progress nor redraws; the new maximum takes effect at the
		// next measure or draw.
		mSeekBarMax = Max;
	}

	public void setHP_MaxP(int HP_Progress) {
		HLP_Flag = 1;
		HP_MaxP = HP_Progress;
	}

	public void setLP_MinP(int LP_Progress) {
		HLP_Flag = 2;
		LP_MinP = LP_Progress;
	}

	// 获取最大
	public int getProgressMax() {
		return (int) mSeekBarMax;
	}

	// 换钮的资源
	public void setProgressThumb(int ResId) {
		// Only the stored size changes; layout uses the new size at the next measure.
		mThumbDrawable = mContext.getResources().getDrawable(ResId);
		mThumbWidth = mThumbDrawable.getIntrinsicWidth();
		mThumbHeight = mThumbDrawable.getIntrinsicHeight();
	}

	public void setProgressBackgroundColor(int ResId) {
		// The argument is used directly as a color value, as is the one to setProgressFrontColor.
		mhsSeekBarBackgroundPaint.setColor(ResId);
	}

	public void setProgressFrontColor(int ResId) {
		mhsSeekbarProgressPaint.setColor(ResId);
	}

	public void setOnSeekBarChangeListener(OnMSBSeekBarChangeListener OnSBChangeListener) {
		mOnMSBSeekBarChangeListener = OnSBChangeListener;
	}

	public interface OnMSBSeekBarChangeListener {
		public void onProgressChanged(MHS_SeekBar seekbar, int progress, boolean fromUser);
	}

	/**
	 * initBitmap must run before setPadding, because the padding is derived from the bitmap size.
	 */
	private void init() {
		res = getResources();
		initBitmap();
		initDraw();
		setPadding();
	}

	private void initDraw() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTypeface(Typeface.DEFAULT);
		mPaint.setTextSize(textsize); // 字体大小，只能使用像素单位
		mPaint.setColor(0xFF23FC4F);
	}

	private void initBitmap() {
		// If decoding fails the popup size is 0, so padding and track geometry ignore it.
		bm = BitmapFactory.decodeResource(res, R.drawable.popwindow_bg1);
		if (bm != null) {
			mImgWidth = bm.getWidth();
			mImgHei = bm.getHeight();
		}
		else {
			mImgWidth = 0;
			mImgHei = 0;
		}
	}

	private String ChannelShowDelay(int nProgress) {
		String temString = new String();

		// A DelayUnit other than 1, 2 or 3 yields an empty label.
		switch (DelayUnit) {
			case 1:
				temString = CountDelayCM(nProgress);
				break;

			case 2:
				temString = CountDelayMs(nProgress);
				break;

			case 3:
				temString = CountDelayInch(nProgress);
				break;
		}

		return temString;
	}

	private String CountDelayCM(int delaydata) {
		float curr_delay, curr_temp, currcomm;
		int delayvalue;
		DecimalFormat df = new DecimalFormat("0");
		curr_temp = 25;
		// currcomm = 331 + 25 * 0.6 = 346; the same factor is used by CountDelayInch.
		currcomm = (float) (331 + curr_temp * 0.6);
		curr_delay = (float) ((float) (delaydata / 48.0) * (currcomm / 1000.0));
		// Example: 480 steps give 480 / 48 * 0.346 = 3.46, about 3460 here, which rounds on the
		// last digit to "346".
		delayvalue = (int) (100.0f * curr_delay * 10.0f);

		if (delayvalue % 10 >= 5) return df.format(delayvalue / 10 + 1);
		else
			return df.format(delayvalue / 10);

	}

	private String CountDelayMs(int delaydata) {
		double curr_delay;
		DecimalFormat df = new DecimalFormat("0.000");
		// Scaled by ten to round on the last digit: 100 steps give 20833, which rounds down to
		// 2083 and prints "2.083".
		int delayvalue = (int) (delaydata * 10000 / 48.0); // 扩大10倍


		if (delayvalue % 10 >= 5) curr_delay = delayvalue / 10 + 1;
		else
			curr_delay = delayvalue / 10;

		return df.format(curr_delay / 1000.0);

	}

	private String CountDelayInch(int delaydata) {
		float curr_delay, curr_temp, currcomm;
		int delayvalue;
		DecimalFormat df = new DecimalFormat("0");
		curr_temp = 25;
		currcomm = (float) (331 + curr_temp * 0.6);
		curr_delay = (float) ((float) (delaydata / 48.0) * (currcomm / 1000.0));
		// Example: 480 steps give 3.46 * 3.2808 * 12 ≈ 136.2, so delayvalue is 1362 and the label
		// is "136".
		delayvalue = (int) ((float) (curr_delay * 3.2808 * 12) * 10);

		if (delayvalue % 10 >= 5) return df.format(delayvalue / 10 + 1);
		else
			return df.format(delayvalue / 10);

	}

	/**
	 * Adds half the bitmap width to each side and its full height on top, over the base padding
	 * stored by setMyPadding (0 until then).
	 */
	private void setPadding() {
		int left = oldPaddingLeft + getBitmapWidth() / 2;
		int top = oldPaddingTop + getBitmapHeigh();
		int right = oldPaddingRight + getBitmapWidth() / 2;
		int buttom = oldPaddingBottom;
		isMysetPadding = true;
		this.setPadding(left, top, right, buttom);
		isMysetPadding = false;
	}

	public void setBitmap(int retid) {
		bm = BitmapFactory.decodeResource(res, retid);
		if (bm != null) {
			mImgWidth = bm.getWidth();
			mImgHei = bm.getHeight();
		}
		else {
			mImgWidth = 0;
			mImgHei = 0;
		}
		setPadding();

	}

	/**
	 * 用于控制累加使用，不设置会将oldpadding值初始化为0.
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param buttom
	 */
	public void setMyPadding(int left, int top, int right, int buttom) {
		// Base values are kept so that setBitmap can recompute the padding without stacking the
		// bitmap offset twice.
		oldPaddingTop = top;
		oldPaddingLeft = left;
		oldPaddingRight = right;
		oldPaddingBottom = buttom;

		left += getBitmapWidth() / 2;
		top += getBitmapHeigh();
		right += getBitmapWidth() / 2;
		isMysetPadding = true;
		this.setPadding(left, top, right, buttom);
		isMysetPadding = false;

	}

	public void setIsShowProgressText(boolean isShowTop) {
	}

	public void setTextSize(int size) {
		textsize = size;
		mPaint.setTextSize(textsize); // 字体大小
	}

	public void setTextUnit(String s) {
		unit_show = s;
	}

	public void setDelayUnit(int nType) {
		DelayUnit = nType;
	}

	public void setTextColor(int color) {
		mPaint.setColor(color);
	}

	public void setTextPadding(int top, int left) {
		textpaddingleft = left;
		textpaddingtop = top;
	}

	public void setImagePadding(int top, int left) {
		imagepaddingleft = left;
		imagepaddingtop = top;
	}

	private int getBitmapWidth() {
		// Rounds the float bitmap size up so the padding is never smaller than the image.
		return (int) Math.ceil(mImgWidth);
	}

	private int getBitmapHeigh() {
		return (int) Math.ceil(mImgHei);
	}

	public int getTextpaddingleft() {
		return textpaddingleft;
	}

	public int getTextpaddingtop() {
		return textpaddingtop;
	}

	public int getImagepaddingleft() {
		return imagepaddingleft;
	}

	public int getImagepaddingtop() {
		return imagepaddingtop;
	}

	public int getTextsize() {
		return textsize;
	}

	public void SetSeekbarMin(int min) {
		mmin = min;
	}
}
