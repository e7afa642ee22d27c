package garnera.products.apps.equalizeraudioplayer.view;

import android.support.v4.view.dg;

class PageChangeListener implements dg {

	final MainActivity activity;
	PageChangeListener(MainActivity m) { activity = m; }

	@Override
	public void a(int state) { 
		activity.pageEventReceived = true;
		activity.selectPage(state);             
	}

	@Override
	public void a(int viewId, float positionOffset, int offsetPixels) { 
		activity.pageEventReceived = true;
	}

	@Override
	public void b(int offset) { 
		activity.pageEventReceived = true;
	}
}
