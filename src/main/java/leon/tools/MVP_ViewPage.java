package leon.tools;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off: setNoScroll(true) ignores swipes on the pager,
 * setNoScrollOnIntercept(true) also leaves them to the child views.
 */
public class MVP_ViewPage extends ViewPager {
	private boolean noScroll = false;
	private boolean noScrollOnIntercept = false;

	public MVP_ViewPage(Context context) {
		super(context);
	}

	public MVP_ViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	public void setNoScrollOnIntercept(boolean noScrollOnIntercept) {
		this.noScrollOnIntercept = noScrollOnIntercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return !noScroll && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return !noScroll && !noScrollOnIntercept && super.onInterceptTouchEvent(event);
	}
}
