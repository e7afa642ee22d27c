/*
 * Exercises the player's controls under Robolectric by clicking views and reading back
 * MainActivity's fields, icons, toasts and dialogs. Before each test, launch writes four silent AU
 * files into a fresh temporary folder and registers them before the activity starts, so the song
 * list has rows to tap. The click helper performs a click and then drains the main looper, so work
 * posted to the UI thread has run before the next assertion. The icon helper compares drawables by
 * the resource id they were created from.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import garnera.products.apps.equalizeraudioplayer.AppStart;
import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.data.Song;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The player's buttons, the effects panel, volume, exit and the feature tick, clicked as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    /**
     * The activity, launched fresh for each test; the assertions read its fields directly.
     */
    MainActivity main;

    /**
     * Each test gets its own folder, so names such as 'Track 0.au' never clash between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Four AU files: the store lists them and the player skips loading them, so no track ends by itself. */
    @Before
    public void launch() throws Exception {
        // Each file is 400 frames of 16-bit mono at 8000 Hz, so the 800 zero bytes fill it
        // exactly: 400 × 2 bytes, 50 ms of silence.
        for (int i = 0; i < 4; i++) {
            byte[] pcm = new byte[800];
            AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, 400),
                    AudioFileFormat.Type.AU, folder.newFile("Track " + i + ".au"));
        }
        // The files are registered before launch, so the list built at start already holds the
        // four tracks.
        AppStart.addMedia(folder.getRoot());
        main = AppStart.launch();
    }

    void click(int id) {
        main.findViewById(id).performClick();
        // Draining the main looper lets posted UI updates (icons, text, toasts) land before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int icon(int id) {
        // Reads back the resource id the ImageView's drawable was built from, so an icon can be
        // compared with an R.drawable constant.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    String title() {
        return ((TextView) main.findViewById(R.id.songName)).getText().toString();
    }

    String title(int index) {
        // The expected title comes straight from trackList, the order the arrows step through.
        return ((Song) main.trackList.get(index)).getDisplayName();
    }

    /** Repeat and shuffle cycle; the arrows walk the list as shuffle and repeat say. */
    @Test
    public void arrowsFollowShuffleAndRepeat() {
        // Starting from mode 0, three clicks give modes 1, 2 and 0, so the icons are listed in
        // that order: repeat1, repeatall, then back to repeat.
        int[] repeatIcons = {R.drawable.repeat1, R.drawable.repeatall, R.drawable.repeat};
        for (int i = 0; i < 3; i++) {
            click(R.id.repeat);
            assertEquals((i + 1) % 3, main.repeatMode);
            assertEquals(repeatIcons[i], icon(R.id.repeat));
        }
        click(R.id.shuffle);
        assertEquals(1, main.shuffleMode);
        assertEquals(R.drawable.shuffled, icon(R.id.shuffle));
        click(R.id.shuffle);
        assertEquals(0, main.shuffleMode);
        assertEquals(R.drawable.shuffle, icon(R.id.shuffle));

        ListView songs = (ListView) MainActivity.songListFragment.getView().findViewById(R.id.allSongsList);
        // Tapping row 0 starts the first track, the fixed point that the arrow steps below are
        // counted from.
        songs.performItemClick(null, 0, 0);
        int last = main.trackList.size() - 1;
        assertEquals(title(0), title());
        click(R.id.forward);
        assertEquals(title(1), title());
        click(R.id.dockedForward);
        assertEquals(title(2), title());
        click(R.id.backward);
        assertEquals(title(1), title());
        click(R.id.dockedBackward);
        assertEquals(title(0), title());
        // With repeat off, back from index 0 has nowhere to go: a 'No Media Found' toast appears
        // and the title stays on track 0.
        click(R.id.backward);
        assertEquals("No Media Found", ShadowToast.getTextOfLatestToast());
        assertEquals(title(0), title());

        // Repeat one keeps forward on the same index.
        click(R.id.repeat); // repeat one
        click(R.id.dockedForward);
        assertEquals(0, main.currentTrackIndex);
        click(R.id.repeat); // repeat all
        // Repeat all wraps: back from 0 lands on the last track, and forward from the last lands
        // on 0.
        click(R.id.dockedBackward);
        assertEquals(title(last), title());
        click(R.id.forward);
        assertEquals(title(0), title());
        // Back from 0 under repeat all wraps again to the last track, so with repeat off the next
        // forward goes past the end.
        click(R.id.backward);
        click(R.id.repeat); // repeat off
        // Clears the earlier toast, so the assertion below can only see one raised by this click.
        ShadowToast.reset();
        click(R.id.dockedForward);
        assertEquals("No Media Found", ShadowToast.getTextOfLatestToast());
        assertEquals(title(last), title());

        // With shuffle on, the next track may be any in the list, so the test checks only
        // membership and that currentTrackIndex names the song shown.
        click(R.id.shuffle);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i <= last; i++) {
            titles.add(title(i));
        }
        click(R.id.forward);
        assertTrue(titles.contains(title()));
        assertEquals(title(main.currentTrackIndex), title());
    }

    /** The panel shows, toggles and hides; tabs list their names; a tap applies and marks its preset. */
    @Test
    public void effectsPanel() throws Exception {
        View player = main.findViewById(R.id.playerLayout);
        // A down event (action 0) at (1, 1) on the docked player is enough to open the full player
        // with its slide-up animation.
        main.findViewById(R.id.dockedAudioPlayer).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(main.slideUpAnim, lastAnimation(player));
        View panel = main.findViewById(R.id.EQEffectsLayout);
        click(R.id.eQMain);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(main.slideLeftAnim, lastAnimation(panel));
        // The panel's own click toggles it: hidden now, and shown again by the next click.
        click(R.id.EQEffectsLayout);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        click(R.id.EQEffectsLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(R.id.playerLayout);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(main.slideRightAnim, lastAnimation(panel));
        click(R.id.playerAlbumArt);
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(main.slideDownAnim, lastAnimation(player));

        ListView list = (ListView) main.findViewById(R.id.effectsList);
        // Each tab loads its names into the shared effectsList: eff3 the cons names, equalizer the
        // spec names, eff2 the reverb names. eff2 is clicked last, so the row taps below hit
        // reverb names.
        click(R.id.eff3);
        assertEquals(main.consNames, rows(list));
        click(R.id.equalizer);
        assertEquals(main.specNames, rows(list));
        click(R.id.eff2);
        assertEquals(main.reverbNames, rows(list));

        // Row 1 of the reverb list is 'Small Hall'. The reverb loads on reverbThread, so the test
        // joins that thread, for up to 5 s, before checking convIndex.
        list.performItemClick(null, 1, 1);
        assertEquals("Small Hall", ShadowToast.getTextOfLatestToast());
        main.reverbThread.join(5000);
        assertEquals(1, main.convIndex);
        assertEquals(Color.GREEN, rowColor(list, 1));
        // The green mark belongs to the list it was tapped in. The cons list shows row 1 white
        // until it is tapped there, and after that the reverb row 1 is white too.
        click(R.id.eff3);
        assertEquals(Color.WHITE, rowColor(list, 1));
        list.performItemClick(null, 1, 1);
        assertEquals("Studio", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.GREEN, rowColor(list, 1));
        click(R.id.eff2);
        assertEquals(Color.WHITE, rowColor(list, 1));
    }

    /**
     * The shadow keeps every animation started on the view; the last one is the one set off by the
     * latest click. The method throws if none has started.
     */
    static Animation lastAnimation(View view) {
        List<Animation> started = shadowOf(view).getAnimations();
        return started.get(started.size() - 1);
    }

    static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i));
        }
        return rows;
    }

    static int rowColor(ListView list, int position) {
        // Asks the adapter for a new row view, so the colour is the one the adapter sets for that
        // position now.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.trackName)).getCurrentTextColor();
    }

    /** The list starts on the reverb names: a tap there loads that reverb on its own thread, processing held meanwhile. */
    @Test
    public void firstTapLoadsReverbWhileProcessingHeld() throws Exception {
        ((ListView) main.findViewById(R.id.effectsList)).performItemClick(null, 3, 3);
        // No tab was clicked, so row 3 of the starting list is the reverb 'Large Hall'.
        assertEquals("Large Hall", ShadowToast.getTextOfLatestToast());
        Thread loader = main.reverbThread;
        // Spins until the loader thread either raises reverbBusy or ends. The assertion after it
        // then requires that the busy flag was seen while loading.
        while (loader.isAlive() && !main.reverbBusy) {
            Thread.yield();
        }
        assertTrue(main.reverbBusy);
        // Once the loader finishes, the flag must be down again and convIndex must name the tapped
        // row.
        loader.join(5000);
        assertFalse(main.reverbBusy);
        assertEquals(3, main.convIndex);
    }

    /** Volume up raises the music stream; the booster swaps its icon and doubles the output. */
    @Test
    public void volumeAndBooster() {
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 3, the eff1 button raises the music stream by exactly one step, to 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        click(R.id.eff1);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The native output is resumed before any samples are processed, so the checks below see
        // the booster's effect.
        main.nativeResumeOutput();
        click(R.id.volumeBooster);
        assertEquals(R.drawable.volumeboost_s, icon(R.id.volumeBooster));
        // The booster doubles a sample of 1000 to 2000; switched off, it returns the same sample
        // unchanged.
        assertEquals(2000, process(1000));
        click(R.id.volumeBooster);
        assertEquals(R.drawable.volumeboost, icon(R.id.volumeBooster));
        assertEquals(1000, process(1000));
    }

    int process(int sample) {
        // Packs the sample as one 16-bit little-endian frame: 1000 = 0x03E8 gives the bytes E8,
        // 03. The same array is both input and output, with a length of 2.
        byte[] pcm = {(byte) sample, (byte) (sample >> 8)};
        main.nativeAudioProcessor(pcm, pcm, 2);
        // The low byte is read unsigned and the high byte signed, and the short cast keeps the
        // sign: the bytes D0, 07 read back as 2000.
        return (short) ((pcm[0] & 0xff) | (pcm[1] << 8));
    }

    /** The ad button: with no ad loaded (the ad service reaches no network) it says so. */
    @Test
    public void adButtonWithoutAdSaysSo() {
        click(R.id.adViewButton);
        assertEquals("Advertaisement Failed", ShadowToast.getTextOfLatestToast());
    }

    /** Back asks 'EXIT' and finishes on yes. */
    @Test
    public void backAsksExit() {
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("EXIT", shadowOf(dialog).getTitle().toString());
        // Clicking yes and draining the looper must leave the activity finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    /** A track that cannot pause is the AudioTrack limit; its dialog's Exit releases and finishes. */
    @Test
    public void audioTrackLimitExit() {
        // The track is released before the tap, and allowUnknownFormat lets the AU file load, so
        // the load reaches a track that cannot pause.
        main.audioTrack.release();
        main.allowUnknownFormat = true;
        ListView songs = (ListView) MainActivity.songListFragment.getView().findViewById(R.id.allSongsList);
        songs.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("AudioTrack!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exit both nulls the track field and finishes the activity.
        assertNull(main.audioTrack);
        assertTrue(main.isFinishing());
    }

    /** The tick walks every feature list in turn and wraps round. */
    @Test
    public void tickStepsThroughFeatureLists() {
        // The runnable is run by hand 60 times rather than posted, so each run is exactly one
        // tick.
        UiTickRunnable tick = new UiTickRunnable(main);
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            tick.run();
            // Each tick sets specCount to the length of the current feature list and keeps
            // pageTotal between 1 and that length.
            assertEquals(((String[]) main.featureLists.get(main.pageIndex)).length, main.specCount);
            assertTrue(main.pageTotal >= 1 && main.pageTotal <= main.specCount);
            // Only page changes are recorded, so a run of ticks on one page adds a single entry.
            // The first eight changes must show five lists, 0 to 4, then a wrap back to 0.
            if (pages.isEmpty() || pages.get(pages.size() - 1) != main.pageIndex) {
                pages.add(main.pageIndex);
            }
        }
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 0, 1, 2), pages.subList(0, 8));
    }
}
