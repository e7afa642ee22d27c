package garnera.products.apps.equalizeraudioplayer.view;

class InterstitialAdHandler extends com.google.android.gms.ads.a_2 {

	final MainActivity activity;
	InterstitialAdHandler(MainActivity m) {
		super();
		activity = m;
	} 
    @Override
    public void a() {
       // Forwards a() to the activity with no arguments.
       activity.loadAd(); 
    }

}
