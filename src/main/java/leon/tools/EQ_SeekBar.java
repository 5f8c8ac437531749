/*
 * Draws a vertical track, a filled part below the thumb and a thumb drawable, and turns touches
 * into an int progress. Styled attributes set the thumb, colours, corner radius, track width and
 * maximum. thumbY maps progress to a y position, and onTouchEvent maps a y back to progress. Both
 * use the height minus one thumb, so the thumb stays fully inside the view. setProgress changes
 * the value without calling the listener, while a touch calls it.
 */
package leon.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import leon.android.chs_kp_sub_a8xs.R;

/**
 * Vertical seek bar of one EQ band: progress runs from 0 at the bottom to mSeekBarMax at the top.
 */
public class EQ_SeekBar extends View {
	private Drawable mThumbDrawable = null;
	private Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Used when the attribute is absent; it is also the divisor in thumbY, so it must be above
	 * zero.
	 */
	private int mSeekBarMax = 240;
	private int mSeekBarWidth = 6;
	private int mSeekBarRound = 3;
	private int mCurrentProgress = 0;

	private OnMSBEQSeekBarChangeListener mOnMSBEQSeekBarChangeListener = null;

	public EQ_SeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attributes are read once here, and the TypedArray is recycled after the last read.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.eq_seekbar);
		mThumbDrawable = array.getDrawable(R.styleable.eq_seekbar_android_thumb);
		mBackgroundPaint.setColor(array.getColor(R.styleable.eq_seekbar_eq_progress_background_color, getResources().getColor(R.color.csb_bg)));
		mSeekBarRound = (int) array.getDimension(R.styleable.eq_seekbar_eq_progress_bar_round, mSeekBarRound);
		mProgressPaint.setColor(array.getColor(R.styleable.eq_seekbar_eq_progress_color, getResources().getColor(R.color.text_color_xoverset)));
		mSeekBarMax = array.getInteger(R.styleable.eq_seekbar_eq_progress_max, mSeekBarMax);
		mSeekBarWidth = (int) array.getDimension(R.styleable.eq_seekbar_eq_progress_width, mSeekBarWidth);
		array.recycle();
	}

	private int thumbHeight() {
		return mThumbDrawable == null ? 0 : mThumbDrawable.getIntrinsicHeight();
	}

	/** Distance in px from the top of the track to the thumb's centre. */
	private float thumbY() {
		float track = getHeight() - thumbHeight();
		// With height 300 and a 20 px thumb, track is 280: progress 120 of 240 gives 10 + 280 -
		// 140 = 150, the middle; 0 gives 290 and 240 gives 10.
		return thumbHeight() / 2f + track - track * mCurrentProgress / mSeekBarMax;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		// The track runs from half a thumb below the top to half a thumb above the bottom,
		// matching the range of thumbY.
		float top = thumbHeight() / 2f, bottom = getHeight() - thumbHeight() / 2f, y = thumbY();
		canvas.drawRoundRect(new RectF(cx - mSeekBarWidth / 2f, top, cx + mSeekBarWidth / 2f, bottom), mSeekBarRound,
				mSeekBarRound, mBackgroundPaint);
		// The filled part spans from the thumb centre down to the bottom, so it grows as progress
		// rises.
		canvas.drawRoundRect(new RectF(cx - mSeekBarWidth / 2f, y, cx + mSeekBarWidth / 2f, bottom), mSeekBarRound,
				mSeekBarRound, mProgressPaint);
		if (mThumbDrawable != null) {
			int w = mThumbDrawable.getIntrinsicWidth(), h = thumbHeight();
			// The thumb's bounds are centred on (cx, y) at its intrinsic size.
			mThumbDrawable.setBounds((int) (cx - w / 2f), (int) (y - h / 2f), (int) (cx + w / 2f), (int) (y + h / 2f));
			mThumbDrawable.draw(canvas);
		}
	}

	/** A touch moves the thumb to the finger and reports a changed progress to the listener. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float track = getHeight() - thumbHeight();
		// The inverse of thumbY: with the numbers above, y = 150 gives round(240 * 140 / 280) =
		// 120; a view no taller than the thumb gives 0 instead of dividing by zero.
		int progress = track <= 0 ? 0 : Math.round(mSeekBarMax * (track - (event.getY() - thumbHeight() / 2f)) / track);
		// Touches above or below the track are clamped to max or 0.
		progress = Math.max(0, Math.min(mSeekBarMax, progress));
		// The listener hears only a changed value, always with fromUser true.
		if (progress != mCurrentProgress) {
			mCurrentProgress = progress;
			invalidate();
			if (mOnMSBEQSeekBarChangeListener != null) {
				mOnMSBEQSeekBarChangeListener.onProgressChanged(this, progress, true);
			}
		}
		// Returning true for every action, including ACTION_DOWN, keeps the following move events
		// coming to this view.
		return true;
	}

	/** Sets the progress, clamped to 0..max, without calling the listener. */
	public void setProgress(int progress) {
		mCurrentProgress = Math.max(0, Math.min(mSeekBarMax, progress));
		invalidate();
	}

	public int getProgress() {
		return mCurrentProgress;
	}

	public void setProgressMax(int max) {
		// Takes effect at the next draw; the current progress keeps its value, and the new max
		// must be above zero.
		mSeekBarMax = max;
	}

	public void setOnSeekBarChangeListener(OnMSBEQSeekBarChangeListener listener) {
		mOnMSBEQSeekBarChangeListener = listener;
	}

	public interface OnMSBEQSeekBarChangeListener {
		public void onProgressChanged(EQ_SeekBar seekBar, int progress, boolean fromUser);
	}
}
