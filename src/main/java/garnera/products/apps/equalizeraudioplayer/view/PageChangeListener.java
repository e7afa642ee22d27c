package garnera.products.apps.equalizeraudioplayer.view;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;
	PageChangeListener(MainActivity m) { activity = m; }

	@Override
	public void onPageSelected(int state) { 
		activity.pageScrollLocked = true;
		activity.onTabSelected(state);             
	}

	@Override
	public void onPageScrolled(int viewId, float positionOffset, int offsetPixels) { 
		activity.pageScrollLocked = true;
	}

	@Override
	public void onPageScrollStateChanged(int offset) { 
		activity.pageScrollLocked = true;
	}
}
