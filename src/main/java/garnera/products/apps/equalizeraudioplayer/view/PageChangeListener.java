package garnera.products.apps.equalizeraudioplayer.view;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;
	PageChangeListener(MainActivity m) { activity = m; }

	@Override
	public void onPageSelected(int state) { 
		activity.pageEventReceived = true;
		activity.selectPage(state);             
	}

	@Override
	public void onPageScrolled(int viewId, float positionOffset, int offsetPixels) { 
		activity.pageEventReceived = true;
	}

	@Override
	public void onPageScrollStateChanged(int offset) { 
		activity.pageEventReceived = true;
	}
}
