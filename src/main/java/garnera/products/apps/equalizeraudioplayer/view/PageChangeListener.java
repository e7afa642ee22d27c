/*
 * Pager listener that sets the activity's pageScrollLocked flag on every page callback. When a
 * page is selected, it then passes that page's index to onTabSelected.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;
	PageChangeListener(MainActivity m) { activity = m; }

	@Override
	public void onPageSelected(int position) { 
		activity.pageScrollLocked = true;
		activity.onTabSelected(position);             
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
		activity.pageScrollLocked = true;
	}

	@Override
	public void onPageScrollStateChanged(int state) { 
		activity.pageScrollLocked = true;
	}
}
