/*
 * Looks up the AudioManager on every click and asks for one ADJUST_RAISE step on STREAM_MUSIC. At
 * maximum volume the level stays where it is.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

/**
 * Raises the music stream volume and shows the system volume UI.
 */
class VolumeUpClickListener implements View.OnClickListener {
    final MainActivity activity;

    VolumeUpClickListener(MainActivity m) {
        activity = m;
    }

    public void onClick(View v) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

}
