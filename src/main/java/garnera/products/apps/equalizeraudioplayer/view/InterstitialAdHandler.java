package garnera.products.apps.equalizeraudioplayer.view;

class InterstitialAdHandler extends com.google.android.gms.ads.AdListener {

	final MainActivity activity;
	InterstitialAdHandler(MainActivity m) {
		super();
		activity = m;
	} 
    @Override
    public void onAdClosed() {
       // A closed ad is followed by a fresh load.
       activity.loadAd(); 
    }

}
