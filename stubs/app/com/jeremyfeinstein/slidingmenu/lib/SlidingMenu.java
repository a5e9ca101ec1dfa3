/*
 * Stand-in for the SlidingMenu library's SlidingMenu, which no package registry
 * serves: only the members LigaGol calls. The menu (behind) and the content
 * (above) stand in one view; toggle() slides the content aside to show the menu,
 * keeping the behind offset of the content in sight, or slides it back.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final LinearLayout behind;
	private final FrameLayout above;
	private final View shadow;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		behind = new LinearLayout(context);
		shadow = new View(context);
		behind.addView(shadow, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
		behind.setVisibility(GONE);
		addView(behind);
		above = new FrameLayout(context);
		// the content covers the menu with the window's background, not its own transparency
		TypedArray theme = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
		above.setBackgroundResource(theme.getResourceId(0, 0));
		theme.recycle();
		addView(above);
	}

	public void setMenu(View menu) {
		behind.addView(menu, 0, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public void setContent(View content) {
		above.removeAllViews();
		above.addView(content);
	}

	public void toggle() {
		boolean showing = behind.getVisibility() == VISIBLE;
		behind.setVisibility(showing ? GONE : VISIBLE);
		// Unlike the library's toggle(), which animates the slide, this one moves the content at
		// once.
		above.setTranslationX(showing ? 0 : getWidth() - behindOffset);
	}

	public void setShadowWidthRes(int resID) {
		shadow.getLayoutParams().width = getResources().getDimensionPixelSize(resID);
	}

	public void setShadowDrawable(int resID) {
		shadow.setBackgroundResource(resID);
	}

	public void setBehindOffsetRes(int resID) {
		behindOffset = getResources().getDimensionPixelSize(resID);
		((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
	}

	public void setFadeDegree(float degree) {
		// the stand-in shows the menu at once: there is no sliding to fade
	}

	public void setTouchModeAbove(int mode) {
		// the stand-in opens the menu through toggle() only, not by swiping
	}
}
