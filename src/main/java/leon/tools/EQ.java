/*
 * Draws the summed gain curve of the EQ bands in the DataStruct_Output given to SetEQData, across
 * the view's width. onDraw samples one frequency per pixel column on a log scale from
 * FREQ241[mStart] towards FREQ241[mEnd]. For each column it gets the total dB from GainAt, clamps
 * it to plus or minus 12 and joins the points into one path. Each setter calls invalidate, so a
 * change redraws the curve.
 */
package leon.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.DataStruct_Output;

/**
 * Response curve of one output channel's EQ: the sum of its peaking bands (freq, gain
 * (level - 600) / 10 dB, Q = EQ_BW[bw]) between FREQ241[start] and FREQ241[end] on a log axis,
 * +-12 dB high.
 */
public class EQ extends View {
	private DataStruct_Output mOutput = null;
	private int mStart = 0;
	/**
	 * mStart and mEnd are indices into DataStruct.FREQ241 and must stay within that table.
	 */
	private int mEnd = 240;
	private boolean mHideBg = false;
	private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mFramePaint = new Paint();

	public EQ(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLinePaint.setColor(Color.rgb(0x23, 0xFC, 0x4F));
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setStrokeWidth(3);
		mFramePaint.setColor(Color.GRAY);
		mFramePaint.setStyle(Paint.Style.STROKE);
	}

	public void SetEQData(DataStruct_Output output) {
		mOutput = output;
		invalidate();
	}

	public void SetStartEnd(int start, int end) {
		mStart = start;
		mEnd = end;
		invalidate();
	}

	/** true: only the curve, without frame and 0 dB line. */
	public void SetHideBg(boolean hide) {
		mHideBg = hide;
		invalidate();
	}

	/** Gain in dB of all bands at frequency f. */
	private static double GainAt(DataStruct_Output output, double f) {
		double db = 0;
		// Adding each band's dB multiplies their linear gains.
		for (int i = 0; i < DataStruct.OUT_CH_EQ_MAX; i++) {
			// At a band's own frequency, r is 1 and d is 0, so the term reduces to 40*log10(a),
			// which is (level - EQ_LEVEL_DEFAULT)/10 dB; a level 60 above the default peaks at 6
			// dB.
			double a = Math.pow(10, (output.EQ[i].level - DataStruct.EQ_LEVEL_DEFAULT) / 10.0 / 40.0);
			double q = DataStruct.EQ_BW[output.EQ[i].bw];
			double r = f / output.EQ[i].freq;
			double d = (1 - r * r) * (1 - r * r);
			// Far from the band's freq, d dominates both sums, the ratio tends to 1 and the band
			// adds about 0 dB; a larger q from EQ_BW[bw] narrows the peak.
			db += 10 * Math.log10((d + Math.pow(r * a / q, 2)) / (d + Math.pow(r / (a * q), 2)));
		}
		return db;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		if (!mHideBg) {
			canvas.drawRect(0, 0, w - 1, h - 1, mFramePaint);
			canvas.drawLine(0, h / 2f, w, h / 2f, mFramePaint);
		}
		// The frame is still drawn without data; the w == 0 check skips drawing before layout has
		// given a width.
		if (mOutput == null || w == 0) {
			return;
		}
		double f0 = DataStruct.FREQ241[mStart], f1 = DataStruct.FREQ241[mEnd];
		Path path = new Path();
		for (int x = 0; x < w; x++) {
			// x/w runs from 0 to (w-1)/w, so f1 itself is never sampled; with w = 100, x = 50
			// samples f0*sqrt(f1/f0), the geometric middle.
			double db = Math.max(-12, Math.min(12, GainAt(mOutput, f0 * Math.pow(f1 / f0, x / (double) w))));
			// +12 dB maps to y = 0, 0 dB to the middle and -12 dB to y = h.
			float y = (float) (h / 2.0 - db / 12.0 * h / 2.0);
			if (x == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		canvas.drawPath(path, mLinePaint);
	}
}
