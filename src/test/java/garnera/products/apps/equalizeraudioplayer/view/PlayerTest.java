/*
 * Runs the playback engine end to end on Robolectric's media shadows. A test taps a song or hands
 * one to onTracksChanged, and each PCM chunk the engine writes to the AudioTrack is caught by a
 * listener into written. The listener blocks its writer while written holds hold bytes or more, so
 * a test can let exactly N chunks through, pause, and release more by raising hold. idleUntil
 * polls a condition while draining the main looper, and SeekingExtractor records every seek.
 * @After lifts hold and cancels the engine's tasks so no blocked thread outlives the test.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.AudioTrack;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.coremedia.iso.boxes.HandlerBox;
import com.coremedia.iso.boxes.MediaBox;
import com.coremedia.iso.boxes.MediaInformationBox;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.SampleSizeBox;
import com.coremedia.iso.boxes.SampleTableBox;
import com.coremedia.iso.boxes.TrackBox;

import garnera.products.apps.equalizeraudioplayer.AppStart;
import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.data.Song;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.media.MediaStoreProvider;

/** The playback engine on the media shadows: load, pause, track end, seek, invalid files and video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.SeekingExtractor.class)
public class PlayerTest {
    /** The media extractor as a device has it for seeks: it records them and lands 20 ms after the target. */
    @Implements(MediaExtractor.class)
    public static class SeekingExtractor extends ShadowMediaExtractor {
        /**
         * Static and thread-safe because decoder threads make the seeks while the test thread
         * reads the list; it is cleared before each test.
         */
        static final List<Long> seeks = new CopyOnWriteArrayList<>();
        /**
         * Kept per extractor instance, so each decoder's extractor reports its own last landing
         * point.
         */
        long landed;

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            seeks.add(timeUs);
            // A seek to 5153000 µs lands at 5173000, and a seek to 0 stays at 0; getSampleTime
            // below returns this landing point.
            landed = timeUs > 0 ? timeUs + 20000 : 0;
        }

        @Implementation
        protected long getSampleTime() {
            return landed;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    MainActivity main;
    MediaStoreProvider store;
    /**
     * The AudioTrack's writer thread writes here and the test reads; ByteArrayOutputStream's
     * methods are synchronized.
     */
    final ByteArrayOutputStream written = new ByteArrayOutputStream();
    /** The AudioTrack takes at most this many bytes until it is raised: a device playing in real time. */
    volatile int hold = Integer.MAX_VALUE;
    /**
     * The check comes before the write. With 4096-byte chunks and hold = 11 × 4096, exactly eleven
     * chunks go through and the twelfth waits in this loop until hold is raised.
     */
    final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        while (written.size() >= hold) {
            sleep(5);
        }
        written.write(data, 0, data.length);
    };

    @Before
    public void addMedia() throws Exception {
        SeekingExtractor.seeks.clear();
        // Media come from the directory named by the media.dir system property, or else from
        // "samples" relative to the working directory.
        store = AppStart.addMedia(new File(System.getProperty("media.dir", "samples")));
        // The listener is registered statically on the shadow, so stopTasks must remove it or it
        // would go on collecting in later tests.
        ShadowAudioTrack.addAudioDataListener(listener);
    }

    @After
    public void stopTasks() {
        // Raising hold first frees any writer thread still waiting in the listener, so the
        // cancelled tasks can end.
        hold = Integer.MAX_VALUE;
        ShadowAudioTrack.removeAudioDataListener(listener);
        // main is null when a test failed before launching; then there is nothing to cancel.
        for (AsyncTask task : main == null ? new AsyncTask[0]
                : new AsyncTask[] {main.audioDecoderTask, main.audioPlaybackTask, main.videoDecoderTask}) {
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of a wait silently cut short.
            throw new AssertionError(e);
        }
    }

    static void idleUntil(String what, BooleanSupplier done) {
        // Up to 3000 rounds of 10 ms, about 30 s in all, each followed by draining the main looper
        // so results posted back to the UI thread are applied.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A song of the media store: its track(s), its duration if any, its row in All Songs. */
    String add(String name, String duration, MediaFormat format, byte[] data) {
        String path = new File(folder.getRoot(), name).getPath();
        // With no format, the file gets no extractor track and so cannot be decoded.
        if (format != null) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, data);
        }
        // With a duration, the duration string is stored under key 9. Without one, key 7 is given
        // the name instead, so the file still has metadata but no duration.
        ShadowMediaMetadataRetriever.addMetadata(path, duration == null ? 7 : 9, duration == null ? name : duration);
        store.addMedia(path, name, "Tests", "Tester", null);
        return path;
    }

    Song tap(String path) {
        ListView songs = (ListView) MainActivity.songListFragment.getView().findViewById(R.id.allSongsList);
        for (int i = 0; i < songs.getAdapter().getCount(); i++) {
            // A null path taps the first row. The Song returned is read from trackList at the same
            // index as the row.
            if (path == null || ((Song) songs.getAdapter().getItem(i)).getPath().equals(path)) {
                songs.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return (Song) main.trackList.get(i);
            }
        }
        // The path was not in All Songs.
        throw new AssertionError(path);
    }

    void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int icon(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static byte[] pcm(String path) throws Exception {
        // The file is opened twice: once for its format, and once to convert it to 16-bit signed
        // little-endian at the same rate and channel count. This gives the reference PCM that the
        // written bytes are compared with.
        AudioFormat f = AudioSystem.getAudioInputStream(new File(path)).getFormat();
        return AudioSystem.getAudioInputStream(new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false),
                AudioSystem.getAudioInputStream(new File(path))).readAllBytes();
    }

    /** A tapped song shows in both players and its PCM reaches the AudioTrack through the effects. */
    @Test
    public void tappedSongLoadsAndPlaysThroughTheEffects() throws Exception {
        main = AppStart.launch();
        hold = 0; // the first chunk waits at the AudioTrack until the load has resumed the output it muted
        main.nativeEnableVolumeBooster();
        ListView songs = (ListView) MainActivity.songListFragment.getView().findViewById(R.id.allSongsList);
        try {
            songs.performItemClick(null, 0, 0);
            // After the tap, hold allows eleven chunks through; the loop waits on the play state
            // without draining the looper.
            hold = 11 * 4096;
            // The looper stays still meanwhile: no other test's leftover task can mute the effect chain.
            for (int i = 0; i < 2000 && main.audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING; i++) {
                sleep(10);
            }
        } finally {
            // The booster is turned off even if the wait throws, so it cannot stay on for later
            // tests.
            main.nativeDisableVolumeBooster();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly eleven 4096-byte chunks, 45056 bytes, were accepted.
        assertEquals(hold, written.size());
        Song song = (Song) main.trackList.get(0);
        assertEquals(Arrays.asList(song.getDisplayName(), song.getDisplayName(), song.getAlbum(), song.getAlbum(),
                        song.getArtist()),
                Arrays.asList(text(R.id.songName), text(R.id.dockedSong), text(R.id.Album), text(R.id.dockedAlbum),
                        text(R.id.artist)));
        assertEquals(R.drawable.missed, icon(R.id.playerAlbumArt));
        assertEquals(R.drawable.missed, icon(R.id.dockedImage));
        assertEquals(R.drawable.pause, icon(R.id.play));
        assertEquals(R.drawable.pause, icon(R.id.dockedPlay));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is no longer showing once playback runs.
        assertFalse(loading.isShowing());
        byte[] in = pcm(song.getPath()), out = written.toByteArray();
        for (int i = 4096; i < out.length; i += 2) { // the booster of the effect chain doubles each sample
            // The comparison starts at byte 4096, which skips the first chunk. A sample of 20000
            // doubles to 40000 and is clipped to 32767; -20000 gives -32768.
            int sample = (short) ((in[i] & 0xff) | (in[i + 1] << 8)) * 2;
            assertEquals(Math.max(-32768, Math.min(32767, sample)), (short) ((out[i] & 0xff) | (out[i + 1] << 8)));
        }
    }

    /** Play/pause on the player pauses the track, the docked one resumes it. */
    @Test
    public void eitherPlayButtonPausesAndResumes() throws Exception {
        main = AppStart.launch();
        // hold lets eleven chunks through before the pause.
        hold = 11 * 4096;
        Song song = tap(null);
        idleUntil("playing", () -> written.size() >= hold);
        click(R.id.play);
        assertTrue(main.paused);
        assertEquals(R.drawable.play_circle, icon(R.id.play));
        assertEquals(R.drawable.play_circle, icon(R.id.dockedPlay));
        assertEquals(AudioTrack.PLAYSTATE_PAUSED, main.audioTrack.getPlayState());
        hold = Integer.MAX_VALUE; // the chunk being written ends, then nothing more while paused
        sleep(300);
        // The chunk waiting in the listener at the pause completes, making twelve, and no more
        // arrive in the next 300 ms.
        assertEquals(12 * 4096, written.size());
        click(R.id.dockedPlay);
        assertTrue(main.playing);
        // Resume continues the same path rather than loading another song.
        assertEquals(song.getPath(), main.currentPath);
        assertEquals(R.drawable.pause, icon(R.id.play));
        assertEquals(R.drawable.pause, icon(R.id.dockedPlay));
        idleUntil("resumed", () -> written.size() > 12 * 4096);
    }

    /** At a track's end the next one plays; past the last one with repeat off: 'No Media Found'. */
    @Test
    public void trackEndPlaysTheNext() throws Exception {
        main = AppStart.launch();
        ListView songs = (ListView) MainActivity.songListFragment.getView().findViewById(R.id.allSongsList);
        // The next-to-last row is tapped so that its end leads into the last row, whose end with
        // repeat off raises 'No Media Found'.
        int last = songs.getAdapter().getCount() - 1;
        Song next = (Song) songs.getAdapter().getItem(last);
        Song song = tap(((Song) songs.getAdapter().getItem(last - 1)).getPath());
        idleUntil("the end of the list", () -> main.currentTrackIndex == last && !main.playing
                && "No Media Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(next.getDisplayName(), text(R.id.songName));
        // hold is unlimited here, so both tracks' PCM should reach the AudioTrack; two chunks,
        // 8192 bytes, of slack are allowed.
        assertTrue(written.size() >= pcm(song.getPath()).length + pcm(next.getPath()).length - 2 * 4096);
        assertEquals(R.drawable.play_circle, icon(R.id.play));
    }

    /** The last track of a one-song list starts again and stays paused at its start. */
    @Test
    public void oneSongListEndsPausedAtItsStart() throws Exception {
        main = AppStart.launch();
        Song song = (Song) ((ListView) MainActivity.songListFragment.getView().findViewById(R.id.allSongsList))
                .getAdapter().getItem(0);
        int length = pcm(song.getPath()).length;
        // onTracksChanged replaces the queue with a one-song list and starts index 0 directly,
        // without going through the list view.
        main.onTracksChanged(new ArrayList<>(Arrays.asList(song)), 0);
        // Requiring more than half the PCM to be written ensures playback really ran before the
        // pause at the start is accepted.
        idleUntil("paused at the start", () -> main.paused && written.size() > length / 2);
        assertEquals(0, main.seekBar.getProgress());
        assertEquals(R.drawable.play_circle, icon(R.id.play));
    }

    /** A drag of the seek bar while a song plays goes on from that time; the elapsed text follows the bar. */
    @Test
    public void draggingTheSeekBarWhilePlayingGoesOnFromThere() throws Exception {
        // The file is 2,000,000 zero bytes of stereo raw audio at 44100 Hz, with a metadata
        // duration of 11337 ms.
        String path = add("Long.wav", "11337", MediaFormat.createAudioFormat("audio/raw", 44100, 2), new byte[2000000]);
        main = AppStart.launch();
        hold = 11 * 4096;
        tap(null); // another song, decoded to its end while it plays
        idleUntil("first song decoded", () -> main.audioDecodeDone);
        tap(path);
        // Long.wav's decoder must fill its PCM queue past 150 entries, running ahead of the held
        // output, before playback is released.
        idleUntil("decoder held by a full queue", () -> main.pcmQueue != null && main.pcmQueue.size() > 150);
        // Raising hold by four chunks lets the new song's playback start measurably.
        hold = written.size() + 4 * 4096;
        idleUntil("playing", () -> written.size() >= hold);
        SeekBar bar = main.seekBar;
        // The bar counts whole seconds: 11337 ms gives a maximum of 11.
        assertEquals(11, bar.getMax());
        bar.setProgress(3);
        assertEquals("00 : 00 : 03", text(R.id.leftSeekText));
        // formatTime takes milliseconds: 3725000 ms is 3725 s, or 1 h 2 min 5 s.
        assertEquals("01 : 02 : 05", main.formatTime(3725000));

        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The drag goes through the listener in the order a finger gives: start, change to 5,
        // stop.
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 5, true);
        drag.onStopTrackingTouch(bar);
        // Traced: 5 × 11337 / 11 = 5153.18 ms, truncated to 5153 ms and stored in microseconds.
        assertEquals(5153000L, main.seekPosition); // 5 of 11 s of 11337 ms
        hold = written.size() + 20 * 4096;
        idleUntil("playing on from there", () -> written.size() >= hold && bar.isEnabled());
        // The engine seeks to 5153000, the shadow lands at 5173000, and a second seek follows to
        // that landing point; entries before index 4 are seeks made before the drag.
        assertEquals(Arrays.asList(5153000L, 5173000L), SeekingExtractor.seeks.subList(4, 6));
        assertEquals(5, bar.getProgress());
        // After the seek, the bar and the elapsed text show second 5, and the play button shows
        // the pause icon.
        assertEquals("00 : 00 : 05", text(R.id.leftSeekText));
        assertEquals(R.drawable.pause, icon(R.id.play));
        assertTrue(main.playing);
    }

    /** An unreadable or timeless file alerts 'Invalid File'; another extension is not loaded. */
    @Test
    public void invalidFilesAlertAndOtherExtensionsAreSkipped() throws Exception {
        MediaFormat audio = MediaFormat.createAudioFormat("audio/raw", 44100, 2);
        // Unreadable: the retriever throws for it, and it has no extractor track.
        String unreadable = add("Unreadable.mp3", "1000", null, null);
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(unreadable), new IllegalArgumentException());
        // Timeless: decodable audio, but its metadata holds a name and no duration.
        String timeless = add("Timeless.aac", null, audio, new byte[8192]);
        // An .ogg file with both a track and a duration; it is listed, but tapping it starts
        // nothing.
        String other = add("Other.ogg", "1000", audio, new byte[8192]);
        main = AppStart.launch();
        for (String path : new String[] {unreadable, timeless}) {
            tap(path);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Invalid File", shadowOf(alert).getTitle().toString());
            alert.dismiss();
            // Each failure must leave play, forward and back enabled, with nothing playing.
            assertArrayEquals(new boolean[] {true, true, true}, new boolean[] {main.playButton.isEnabled(),
                    main.forwardButton.isEnabled(), main.backwardButton.isEnabled()});
            assertFalse(main.playing);
        }
        // Dialogs are reset, so any dialog raised by the .ogg tap would be the only one seen.
        ShadowDialog.reset();
        tap(other);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(null, main.filePlayThread);
        assertTrue(main.playButton.isEnabled());
    }

    /** A movie header of 2 s and a video track of 60 samples: 30 frames a second. */
    static void writeMp4(File file) throws Exception {
        MovieHeaderBox mvhd = new MovieHeaderBox();
        // A timescale of 1000 units per second with a duration of 2000 is 2 s; sixty sample sizes
        // make sixty samples, so 30 frames a second.
        mvhd.setTimescale(1000);
        mvhd.setDuration(2000);
        mvhd.setCreationTime(new Date(0));
        mvhd.setModificationTime(new Date(0));
        HandlerBox hdlr = new HandlerBox();
        hdlr.setHandlerType("vide");
        hdlr.setName("Video Track");
        SampleSizeBox stsz = new SampleSizeBox();
        stsz.setSampleSizes(new long[60]);
        SampleTableBox stbl = new SampleTableBox();
        stbl.addBox(stsz);
        MediaInformationBox minf = new MediaInformationBox();
        minf.addBox(stbl);
        MediaBox mdia = new MediaBox();
        mdia.addBox(hdlr);
        mdia.addBox(minf);
        TrackBox trak = new TrackBox();
        trak.addBox(mdia);
        MovieBox moov = new MovieBox();
        moov.addBox(mvhd);
        moov.addBox(trak);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the moov box is written to the file; the extractor shadow supplies the track
            // data itself.
            moov.getBox(out.getChannel());
        }
    }

    /** Plays a 2 s clip of 60 frames, its audio held at 11 chunks (about 255 ms), until its frames flow. */
    VideoDecoderTask playClip(int audioBytes) throws Exception {
        File clip = folder.newFile("Clip.mp4");
        writeMp4(clip);
        DataSource source = DataSource.toDataSource(clip.getPath());
        // Video and audio tracks are registered on the clip's path, video first, along with a 2000
        // ms duration.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 64, 48), new byte[60 * 512]);
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/raw", 44100, 2), new byte[audioBytes]);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), 9, "2000");
        main = AppStart.launch();
        // A Song that holds only a path is what onTracksChanged is given to play.
        Song song = new Song();
        song.setPath(clip.getPath());
        // Eleven chunks of 4096 bytes, 45056 bytes, last about 255 ms at 44100 Hz stereo 16-bit,
        // which is 176400 bytes per second.
        hold = 11 * 4096;
        main.onTracksChanged(new ArrayList<>(Arrays.asList(song)), 0);
        // Waits for the video task and a first presented frame, then 300 ms more while frames keep
        // being compared with the held audio clock.
        idleUntil("video decoding", () -> main.videoDecoderTask != null && main.presentationUs > 0);
        sleep(300);
        return main.videoDecoderTask;
    }

    /** A video's frames, timed from the file's frame rate, wait for the audio clock; its end resets it. */
    @Test
    public void videoFollowsTheAudioClockAndEndsLikeAudio() throws Exception {
        // 88200 bytes are half a second of audio: 21 full chunks plus 2184 bytes.
        VideoDecoderTask video = playClip(88200);
        // 1000000 µs / 30 frames = 33333 µs, truncated.
        assertEquals(33333, video.frameDurationUs);
        assertEquals(main.playbackClock, main.presentationUs, video.frameDurationUs); // in step, a frame at most
        // The audio is held near 255 ms, so the clock has not yet reached 300 ms.
        assertTrue(main.playbackClock < 300000);
        assertEquals(AsyncTask.Status.RUNNING, video.getStatus());
        assertFalse(main.audioOnly);
        hold = 32 * 4096; // the rest of its 21 chunks, then 11 of the restart
        idleUntil("video ended", () -> video.getStatus() == AsyncTask.Status.FINISHED);
        // After the video task finishes, the clip restarts on a new task and pauses at its start,
        // as it does when an audio track ends.
        idleUntil("paused at the start", () -> main.paused && main.videoDecoderTask != video);
        assertEquals(0, main.seekBar.getProgress());
        assertEquals(R.drawable.play_circle, icon(R.id.play));
    }

    /** A video seek while paused moves the video and audio decoders; its time shift waits for the resume. */
    @Test
    public void videoSeekWhilePausedShiftsTimeOnResume() throws Exception {
        playClip(1000000); // more than the decoder queues ahead
        click(R.id.play);
        // The frame time at the pause is the base of the expected time shift.
        long shown = main.presentationUs;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(main.seekBar).getOnSeekBarChangeListener();
        drag.onProgressChanged(main.seekBar, 1, true);
        drag.onStopTrackingTouch(main.seekBar);
        // Two seeks to 0 come before the drag's seek to 1 s; only that one is made while paused.
        assertEquals(Arrays.asList(0L, 0L, 1000000L), SeekingExtractor.seeks);
        assertEquals(0, main.positionOffsetUs);
        // The shadow lands at 1020000 µs, so the shift is 1020000 minus the shown time. It is held
        // as pending while positionOffsetUs stays 0.
        assertEquals(1020000 - shown, main.pendingTimeOffset);
        click(R.id.play);
        // Resume moves the pending shift into positionOffsetUs and clears it.
        assertEquals(1020000 - shown, main.positionOffsetUs);
        assertEquals(0, main.pendingTimeOffset);
        // On resume both decoders seek again, to the landing point 1020000, making five recorded
        // seeks.
        idleUntil("both decoders moved", () -> SeekingExtractor.seeks.size() == 5);
        assertEquals(Arrays.asList(1020000L, 1020000L), SeekingExtractor.seeks.subList(3, 5));
    }
}
