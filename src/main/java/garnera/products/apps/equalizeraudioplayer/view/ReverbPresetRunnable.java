/*
 * Loads one reverb preset on its own thread. It raises reverbBusy, waits 200 ms and calls the
 * native method that matches convIndex. It then clears reverbBusy and boostPending, so playback
 * resumes processing with the new preset.
 */
package garnera.products.apps.equalizeraudioplayer.view;

/**
 * Applies the reverb preset chosen in activity.convIndex. AudioPlaybackTask stops calling
 * nativeAudioProcessor while reverbBusy is set.
 */
class ReverbPresetRunnable implements Runnable
{
    final MainActivity activity;

    ReverbPresetRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // reverbBusy is raised before the pause, so buffers written during the pause and during
        // the preset load go out unprocessed.
        activity.reverbBusy = true;

        try
        {
            Thread.sleep(200);
        }
        catch( InterruptedException ie )
        {

        }

        // Index 2 bypasses all effects instead of loading a preset. Indices outside 0 to 13 call
        // nothing, but the flags below are still cleared.
        switch( activity.convIndex )
        {
            case 0:
                activity.nativeConvMusicRoom();
                break;
            case 1:
                activity.nativeConvSmallHall();
                break;
            case 2:
                activity.nativeBypassEffects();
                break;
            case 3:
                activity.nativeConvLargeHall();
                break;
            case 4:
                activity.nativeConvCarParking();
                break;
            case 5:
                activity.nativeConvCinemaRoom();
                break;
            case 6:
                activity.nativeConvConcertHall();
                break;
            case 7:
                activity.nativeConvEchoPlates();
                break;
            case 8:
                activity.nativeConvGatedChamber();
                break;
            case 9:
                activity.nativeConvHillSide();
                break;
            case 10:
                activity.nativeConvLargeWoodenRoom();
                break;
            case 11:
                activity.nativeConvMyDream();
                break;
            case 12:
                activity.nativeConvNorthChurch();
                break;
            case 13:
                activity.nativeConvShortHall();
                break;
        }

        activity.reverbBusy = false;
        activity.boostPending = false;
    }
}
