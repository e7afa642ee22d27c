/*
 * Runs the player screen: it builds the tabbed library pager, the docked and full player controls
 * and the effect list, and plays through one streaming AudioTrack fed from a queue of PCM byte
 * chunks. A track choice from a library callback or next/previous reaches playSong, which updates
 * artwork and labels and calls loadTrack. loadTrack's switchTrack either stops the active workers
 * or, when nothing is active, calls togglePlayback, which reads the duration and starts a
 * FilePlayThread. queueAudio adds chunks under a fair semaphore and stalls its caller above 150
 * queued chunks. Many volatile flags and timing fields are shared between the UI thread and the
 * worker threads, and effects are applied through native calls.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.TrackBox;

import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.adapters.EffectListAdapter;
import garnera.products.apps.equalizeraudioplayer.listeners.OnPlayListSelectedListener;
import garnera.products.apps.equalizeraudioplayer.listeners.OnPositionSelectedListener;
import garnera.products.apps.equalizeraudioplayer.listeners.OnTracksChangedListener;
import garnera.products.apps.equalizeraudioplayer.model.PlayListStore;
import garnera.products.apps.equalizeraudioplayer.model.PlaybackManager;
import garnera.products.apps.equalizeraudioplayer.data.Shuffler;
import garnera.products.apps.equalizeraudioplayer.data.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Implements the three selection callbacks, each of which replaces trackList and starts a song;
 * onCreate also hands this same instance to PlaybackManager as its context, player activity and
 * list activity.
 */
public class MainActivity extends FragmentActivity implements OnTracksChangedListener, OnPositionSelectedListener, OnPlayListSelectedListener {
    /**
     * Static fields read here through the class; playNext, playPrevious and tab 1 of onTabSelected
     * use songListFragment.adapter directly, so it must be set before those run, while
     * albumsFragment is null-checked before use.
     */
    public static SongListFragment songListFragment;
    public static PlaylistFragment playlistFragment;
    public static AlbumsFragment albumsFragment;
    ImageView playlistButton, volumeButton, equalizerButton;
    Animation slideDownAnim, slideUpAnim, slideRightAnim, slideLeftAnim;
    ImageView effect1, effect2, effect3;
    ListView effectsList;
    RelativeLayout effectsLayout;
    boolean panelVisible = false;
    SeekBar seekBar;
    ImageView eqMain;
    TextView rightSeekText, leftSeekText;
    AlertDialog.Builder alertBuilder;
    /**
     * Pending PCM chunks as byte arrays; queueAudio appends under queueLock, clearQueue empties
     * it, and stopPlayback sets it to null, after which queueAudio cannot be used until a new list
     * is assigned as in onCreate.
     */
    public ArrayList pcmQueue;
    InterstitialAd interstitialAd;
    EffectListAdapter effectsAdapter;
    /**
     * switchTrack inspects the status of these tasks to pick which one to cancel; audioDecoderTask
     * is also cancelled by stopPlayback, and by queueAudio when its back-off sleep is interrupted.
     */
    AudioDecoderTask audioDecoderTask;
    AudioPlaybackTask audioPlaybackTask;
    Runnable reverbRunnable;
    ProgressDialog progressDialog;
    TextView appName;
    ImageView volumeBooster;

    MediaExtractor extractor;
    MediaCodec decoder, videoDecoder;
    private String pendingPath;
    private ScheduledExecutorService scheduler;

    static {
        // Runs when the class is initialised, so the library is loaded before any native method
        // below is called; a missing library fails class initialisation with UnsatisfiedLinkError.
        System.loadLibrary("AMIDPostProcess");
    }

    TextView allSongsView,
            albumsView,
            playlistsView;

    FragmentPagerAdapter pagerAdapter;
    ViewPager pager;
    /**
     * Shared singletons: PlayListStore supplies the full track list for onPositionSelected, and
     * PlaybackManager holds the all-songs flag and the current index that next and previous keep
     * in step.
     */
    PlayListStore playListStore = PlayListStore.getInstance();
    /**
     * When true, onTabSelected only recolours the tab labels and leaves the pager on its current
     * page.
     */
    boolean pageScrollLocked = false;
    PlaybackManager playbackManager = PlaybackManager.getInstance();
    /**
     * Position i of consNames or specNames is case i of setConsEffect or setSpecEffect, which is
     * why No Effect sits at the index each switch bypasses; allEffects is the list the effect
     * adapter shows.
     */
    ArrayList reverbNames = new ArrayList();
    ArrayList consNames = new ArrayList();
    ArrayList specNames = new ArrayList();
    ArrayList allEffects = new ArrayList();
    int tabIndex = 0;
    /**
     * The active play queue of Song objects; each selection callback clears and refills it, and
     * currentTrackIndex indexes into it.
     */
    ArrayList trackList = new ArrayList();
    int currentTrackIndex = 0;
    /**
     * shuffleMode 1 makes both next and previous draw a shuffled index; repeatMode 1 repeats the
     * current track, 2 wraps around the ends of the list, and 0 stops at the ends with a toast.
     */
    int shuffleMode = 0;
    int repeatMode = 0;
    Shuffler shuffler = new Shuffler();
    boolean started = false;

    View dockedPlayer;
    RelativeLayout playerLayout;

    Button adViewButton;
    ImageView dockedImage;
    ImageView dockedBackward, dockedPlay, dockedForward;
    TextView dockedSong, dockedAlbum,
            artistView,
            albumView,
            songNameView;
    ImageView playerAlbumArt;

    ImageView shuffleButton,
            playButton,
            backwardButton,
            forwardButton,
            repeatButton;

    /**
     * currentPath is the file being loaded or played and lastPath the one loadTrack last recorded;
     * playSong compares them to decide whether to reload, and playNext blanks lastPath to force a
     * reload of the same file.
     */
    String currentPath = null;
    private String lastPath = null;

    /**
     * Created once in onCreate and reused for every track: togglePlayback pauses and flushes it
     * before a new load, and stopPlayback releases it.
     */
    AudioTrack audioTrack = null;

    private Thread decoderThread = null;
    Thread reverbThread = null;

    VideoDecoderTask videoDecoderTask = null;

    private MediaMetadataRetriever metadataRetriever = null;


    /**
     * playing and paused select togglePlayback's branch; both false means nothing is active, and
     * the next toggle starts a fresh load of currentPath.
     */
    boolean paused = false;
    boolean playing = false; // True if currently playing
    /**
     * Set true while switchTrack runs and cleared by each successful togglePlayback branch.
     */
    boolean userAction = false;
    private boolean resumeAllowed = true;
    boolean stopRequested = false;

    /**
     * switchingTrack is raised by switchTrack before it pauses the workers; outputEnabled is
     * cleared by pauseBriefly and set by resumeOutput, and queueAudio reads it to mark the decoder
     * idle.
     */
    boolean switchingTrack = false;
    volatile boolean outputEnabled = true;

    boolean loadingTrack = false;
    private boolean decoderDone = false;
    boolean resolutionCheckEnabled = false;
    /**
     * One fair permit. Adds to pcmQueue are mutually exclusive, and waiting threads get the permit
     * in arrival order.
     */
    final Semaphore queueLock = new Semaphore(1, true);
    private boolean queueReady = true;
    private boolean prepared = false;
    MediaExtractor seekExtractor = null;
    int queueCount = 0;

    /**
     * One-shot permission: when true, togglePlayback accepts a file whose extension is outside its
     * list and then resets this flag to false.
     */
    public boolean allowUnknownFormat = false;
    MediaExtractor videoExtractor = null;
    MediaExtractor videoSeekExtractor = null;
    volatile boolean reverbBusy = false;
    int prebufferBytes = 0;
    int sampleRate = 44100;
    int bufferFrames = 1024;
    int bufferSize = 1024 * 8;
    /**
     * At most one of these indices is non-negative at a time: each effect setter stores its own
     * index and resets the other four to -1, while currentEffect keeps the last applied index for
     * reapplyEffect.
     */
    private int specIndex = -1;
    private int consIndex = -1;
    int convIndex = -1;
    private int auxIndex = -1;
    private int presetIndex = -1;
    /**
     * Selects the family reapplyEffect uses: 1 for the cons presets and 2 for the spec presets;
     * any other value reapplies nothing.
     */
    private int effectType = -1;
    private int currentEffect = -1;


    /**
     * Track length in milliseconds parsed from the retriever metadata; durationSeconds is that
     * divided by 1000 and is the seek bar's maximum, so 215000 becomes 215.
     */
    Long duration = 0L;
    int durationSeconds = 0;
    /**
     * Position bookkeeping shared with the worker threads; togglePlayback zeroes these before a
     * fresh load, and its resume branch moves pendingTimeOffset into positionOffsetUs.
     */
    volatile long presentationUs = 0L;
    long bytesWritten = 0L;
    volatile long seekTarget = 0L;
    volatile long pendingSeekUs = 0L;
    volatile long positionOffsetUs = 0L;
    volatile long pendingTimeOffset = 0L;
    volatile long seekBaseUs = 0L;
    volatile boolean stopping = false;

    volatile long headOffset = 0L;
    volatile long headLast = 0L;
    long seekPosition = 0L;
    boolean seekRequested = false;
    boolean seekDone = false;
    boolean seekPending = false;

    volatile boolean audioEnded = false;
    volatile boolean videoEnded = false;
    volatile boolean playbackEnded = false;
    volatile boolean videoStarted = false;
    volatile boolean audioOnly = false;

    /**
     * playbackClock accumulates played time from AudioTrack head movement in updatePosition;
     * lastHeadPosition and headPosition are the previous and latest head readings in frames.
     */
    volatile long playbackClock = 0L;
    volatile long playbackLast = 0L;
    volatile boolean startingPlayback = true;
    volatile long lastHeadPosition = 0L;
    volatile long headPosition = 0L;
    /**
     * trackBufferSize is six times the platform minimum buffer and sizes the AudioTrack;
     * readChunkSize is half that minimum.
     */
    int trackBufferSize = 0;
    int readChunkSize = 0;
    /**
     * Multiplier from head frames to playbackClock units in updatePosition; it starts at 0, and
     * while it is 0 the clock does not advance.
     */
    float frameRatio = 0.0f;
    int volume = 40;

    boolean boosted = false;
    boolean boostPending = false;

    /**
     * Cross-thread status flags; switchTrack polls audioDecoderIdle, playbackIdle and
     * videoDecoderIdle, and queueAudio sets audioDecoderIdle while output is disabled.
     */
    volatile boolean audioDecodeDone = false;
    volatile boolean videoUnsupported = false;
    volatile boolean playbackDone = false;
    volatile boolean audioReady = true;
    volatile boolean videoQueueEmpty = true;
    volatile boolean audioDecoderIdle = false;
    volatile boolean playbackIdle = false;
    volatile boolean videoDecoderIdle = false;
    volatile boolean seekCompleted = false;
    String pathText = "";
    Display display = null;
    Point displaySize = null;
    /**
     * Density used until onCreate replaces xdpi and ydpi with the real values from DisplayMetrics.
     */
    float defaultDpi = 161.0f;
    float xdpi = defaultDpi;
    float ydpi = defaultDpi;

    private boolean adLoaded = false;
    private boolean pendingLoaded = false;


    /**
     * Five titles and five colours; onCreate also puts five feature arrays into featureLists, and
     * specCount is the length of the array at pageIndex.
     */
    String[] specTitles = {"AppEngine\nSDK", "M-ZAES",
            "NOVA PLAYER", "SYLLABUS\nBOOK", "FIRST\nDOCTOR"};
    String[] specColors = {"#ff2379cc", "#E91E63", "#9C27B0", "#00BCD4", "#4CAF50"};
    String[] specFeatures = {
            "More than 350 modules of repository",
            "Reduce 90% of time and development time & cost",
            "Deploy products quickly",
            "Reduce project risk",
            "Low Latency Real-Time Audio Framework for any OS",
            "Better Quality Sound for Videos/Audios",
            "Highly Optimized and Better Battery Usage",
            "Cross Platform: Simple API to Integrate"
    };

    String[] roomFeatures = {
            "Play different song in each room simultaneously",
            "Listen to your favourite music collection from the music library",
            "Each room is independent",
            "Flexibility to operate on any zone or source input in a single touch"
    };
    String[] effectFeatures = {
            "Full screen display",
            "Room effects",
            "Modulation effects",
            "Equalizer effects",
            "All video thumbnails display"
    };

    String[] syllabusFeatures = {
            "All colleges syllabus books",
            "Easy navigation",
            "Atttractive user interface"
    };

    String[] firstAidFeatures = {
            "First aid for several serious health problems",
            "Gear up information for the natural disasters",
            "Emergency calling feature is enabled for mobile devices",
            "Emergency First Aid is provided for several health issues",
            "The symptoms of illness given along with do's and don'ts",
            "Precautions to be safe in a Natural Calamity",
            "Do's and Don'ts in a Natural Disaster",
            "Health Tips up to date for you",
            "CPR Method also included"
    };
    /**
     * specCount is the number of lines in the feature array at pageIndex, 8 when onCreate runs
     * with pageIndex 0.
     */
    int specCount = 0;
    int pageIndex = 0;
    int pageTotal = 0;
    ArrayList featureLists = new ArrayList();

    /**
     * Started only by startFilePlay, which waits for the previous thread to end before replacing
     * it.
     */
    FilePlayThread filePlayThread = null;
    /**
     * Held only while getFps parses a file and set back to null once it is closed.
     */
    IsoFile isoFile = null;

    /**
     * Polls the AudioTrack head every 50 ms until it reads 0, giving up after the seventh sleep,
     * so the caller blocks for at most about 350 ms; it returns at once when the head is already
     * 0. audioTrack must not be null.
     */
    final void waitForFlush() {
        int i = 0;
        while (audioTrack.getPlaybackHeadPosition() > 0) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException localInterruptedException1) {
                Log.v("AudioTrack:", "Flush sleep failed...");
            }
            if (++i > 6) {
                break;
            }
        }
    }

    /**
     * Shown when pausing the AudioTrack throws IllegalStateException; its single Exit button is
     * handled by ExitConfirmListener.
     */
    private void showAudioTrackLimitDialog() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setTitle("AudioTrack!");
        localBuilder.setMessage("AudioTrack instances exceeded its limit. Please close apps which uses AudioTrack and try again");
        localBuilder.setPositiveButton("Exit", new ExitConfirmListener(this));
        localBuilder.create().show();
    }


    /**
     * The order matters. Output and the stopping flag go first, so queueAudio's wait loop can
     * exit. The decoder task is cancelled after a 200 ms grace period. Only after a second 200 ms
     * are the queue cleared and the AudioTrack released. Afterwards both pcmQueue and audioTrack are
     * null.
     */
    final void stopPlayback() {
        this.outputEnabled = false;
        this.stopping = true;
        try {
            Thread.sleep(200L);
        } catch (InterruptedException localInterruptedException1) {
        }
        if (this.audioDecoderTask != null) {
            // cancel(true) interrupts the task's thread, so a sleep in queueAudio's back-off loop
            // on that thread ends and the loop sees isCancelled.
            this.audioDecoderTask.cancel(true);
        }
        try {
            Thread.sleep(200L);
        } catch (InterruptedException localInterruptedException2) {
        }
        clearQueue();
        this.pcmQueue = null;
        if (this.audioTrack != null) {
            this.audioTrack.release();
            this.audioTrack = null;
        }
    }

    /**
     * Empties the PCM queue without taking queueLock; a null queue, as stopPlayback leaves it, is
     * ignored.
     */
    final void clearQueue() {
        if (this.pcmQueue != null) {
            this.pcmQueue.clear();
        }
    }

    /**
     * Re-runs the setter for the last applied effect, which bypasses the others before applying
     * the preset again; nothing happens while currentEffect is -1.
     */
    final void reapplyEffect() {
        if (currentEffect > -1)
            switch (effectType) {
                case 1:
                    setConsEffect(currentEffect, null);
                    break;
                case 2:
                    setSpecEffect(currentEffect, null);
                    break;
            }
    }

    /**
     * Dismisses only a dialog that is showing, and only then drops the reference; a dialog that is
     * not showing stays referenced.
     */
    final void dismissLoading() {
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Reads the AudioTrack head, in frames since play, and when it has moved forward adds the
     * frame difference times frameRatio to playbackClock; last 1000 and head 1441 add 441 ×
     * frameRatio. lastHeadPosition is updated on each change, so the next call measures from here.
     * audioTrack must not be null.
     */
    final void updatePosition() {
        this.headPosition = this.audioTrack.getPlaybackHeadPosition();
        if (this.headPosition != this.lastHeadPosition) {
            int i = 0;
            if (this.headPosition > this.lastHeadPosition) {
                i = (int) (this.headPosition - this.lastHeadPosition);
            } else {
                i = (int) (0xFFFFFFFF - this.lastHeadPosition + this.headPosition);
            }
            this.lastHeadPosition = this.headPosition;
            this.playbackClock = (long) (i * this.frameRatio) + this.playbackClock;
        }
    }

    private void setupSeekBar() {
        // Seek bar changes go to ProgressSeekListener, which is given this activity.
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
    }

    /**
     * Turns milliseconds into zero-padded hours, minutes and seconds joined by spaced colons:
     * 3723000 ms gives s 3723, m 62, h 1, then after the remainders 01 : 02 : 03. Hours are also
     * taken modulo 60, so 61 hours prints as 01.
     */
    String formatTime(long time) {
        long s = time / 1000;
        long m = s / 60;
        long h = m / 60;
        s %= 60;
        m %= 60;
        h %= 60;
        String ms = String.valueOf(s);
        String mm = String.valueOf(m);
        String mh = String.valueOf(h);
        if (s < 10) {
            ms = "0" + s;
        }
        if (m < 10) {
            mm = "0" + m;
        }
        if (h < 10) {
            mh = "0" + h;
        }
        return mh + " : " + mm + " : " + ms;
    }

    /**
     * Applies one spec preset: the other effects are bypassed natively, every other family index
     * is reset so only specIndex is set, and index goes into currentEffect even when no case
     * matches. Case numbers follow specNames, so 3 (No Effect) calls nativeBypassEffects, and an
     * out-of-range index applies nothing after the bypass.
     */
    private void setSpecEffect(int index, TextView label) {
        nativeSpecBypassOthers();
        this.specIndex = index;
        this.consIndex = -1;
        this.convIndex = -1;
        this.auxIndex = -1;
        this.presetIndex = -1;
        this.currentEffect = index;
        switch (index) {
            default:
                break;
            case 0:
                nativeSpecEcho();
                break;
            case 1:
                nativeSpecFeedback();
                break;
            case 2:
                nativeSpecVoiceChangerUp();
                break;
            case 3:
                nativeBypassEffects();
                break;
            case 4:
                nativeSpecVoiceChangerDown();
                break;
            case 5:
                nativeSpecChorusVocalSpread();
                break;
            case 6:
                nativeSpecDoubler();
                break;
            case 7:
                nativeSpecChorusGargle();
                break;
            case 8:
                nativeSpecChorusVibrato();
                break;
            case 9:
                nativeSpecFlangerGentle();
                break;
        }
    }

    /**
     * Appends one PCM chunk, then holds its caller in 25 ms steps while more than 150 chunks wait,
     * leaving early once stopping is set or the decoder task is cancelled. When acquiring the
     * permit is interrupted, the chunk is not added. It always returns true; pcmQueue and
     * audioDecoderTask must not be null.
     */
    boolean queueAudio(byte[] chunk) {
        try {
            this.queueLock.acquire();
            this.pcmQueue.add(chunk);
        } catch (InterruptedException localInterruptedException) {
            // The finally releases a permit, so it is taken first.
            this.queueLock.acquireUninterruptibly();
        } finally {
            this.queueLock.release();
        }
        // Hold the decoder back while too many buffers are waiting to be played
        while (this.pcmQueue.size() > 150) {
            try {
                Thread.sleep(25L);
            } catch (InterruptedException localInterruptedException) {
                Log.e("audioDecoderThread", localInterruptedException.toString());
                // Cancelling here makes the isCancelled check below end the wait.
                this.audioDecoderTask.cancel(true);
            }
            if ((this.stopping)
                    || (this.audioDecoderTask.isCancelled()))
                break;
            // With output disabled the caller reports the decoder idle, which switchTrack waits
            // for before it cancels tasks.
            if (!this.outputEnabled)
                this.audioDecoderIdle = true;
        }
        return true;
    }

    /**
     * Same pattern as setSpecEffect, for the cons family. It bypasses the others, keeps only
     * consIndex set, then applies the preset for index. Index 7 bypasses, and an out-of-range
     * value applies nothing.
     */
    private void setConsEffect(int index, TextView label) {
        nativeConsBypassOthers();
        this.consIndex = index;
        this.convIndex = -1;
        this.specIndex = -1;
        this.auxIndex = -1;
        this.presetIndex = -1;
        this.currentEffect = index;
        switch (index) {
            case 0:
                nativeConsBassBoost();
                break;
            case 1:
                nativeAutoPEQStudio();
                break;
            case 2:
                nativeConsStereoWiden();
                break;
            case 3:
                nativeConsAcoustic();
                break;
            case 4:
                nativeAutoPEQAttack();
                break;
            case 5:
                nativeConsFullTreble();
                break;
            case 6:
                nativeConsFullBass();
                break;
            case 7:
                nativeBypassEffects();
                break;
            case 8:
                nativeConsJazz();
                break;
            case 9:
                nativeConsSwing();
                break;
            case 10:
                nativeConsTechno();
                break;
            case 11:
                nativeConsBlues();
                break;
            case 12:
                nativeAutoPEQHyperBuzz();
                break;
            case 13:
                nativeAutoPEQJukeBox();
                break;
            case 14:
                nativeAutoPEQMetalPlate();
                break;
            case 15:
                nativeAutoPEQHeartBeat();
                break;
            case 16:
                nativeConsHeadPhone();
                break;
            case 17:
                nativeConsWhisles();
                break;
            case 18:
                nativeConsDance();
                break;
            default:
                break;
        }
    }


    /**
     * Estimates frames per second from the MP4 boxes of currentPath: movie seconds are the header
     * duration divided by its timescale, and the first trak whose handler name is Video Track
     * gives its sample count over those seconds. For 4500 samples, duration 180000 and timescale
     * 1000 that is 4500 / 180 = 25; integer division truncates, so 4499 gives 24. An unreadable
     * file returns 0.
     */
    final long getFps(String path) {
        long fps = 0L;

        this.isoFile = null;
        try {
            this.isoFile = new IsoFile(currentPath);
        } catch (IOException localIOException1) {
            Log.v("iso file", localIOException1.toString());
            return 0L;
        }
        if (this.isoFile != null) {
            long seconds = this.isoFile.getMovieBox().getMovieHeaderBox().getDuration() / this.isoFile.getMovieBox().getMovieHeaderBox().getTimescale();
            Iterator<Box> iterator = this.isoFile.getMovieBox().getBoxes().iterator();
            // Frame rate of the first video track, 25 when none can be computed
            while (true) {
                if (iterator.hasNext()) {
                    Box box = iterator.next();
                    if (!box.getType().equals("trak")) {
                        continue;
                    }
                    TrackBox trackBox = (TrackBox) box;
                    if (!trackBox.getMediaBox().getHandlerBox().getName().equals("Video Track")) {
                        continue;
                    }
                    long sampleCount = trackBox.getSampleTableBox().getSampleSizeBox().getSampleCount();
                    if (seconds > 0L) {
                        fps = sampleCount / seconds;
                        break;
                    }
                }
                // Reached when the boxes run out, or when the first video track is found but the
                // movie length rounds down to 0 seconds, for example duration 500 at timescale
                // 1000.
                fps = 25L;
                break;
            }
            Log.i("FPS is ", String.valueOf(fps));
            try {
                // The file is closed and the field cleared whatever the result; a failure to close
                // is only logged.
                this.isoFile.close();
            } catch (IOException localIOException2) {
                Log.v("isoFile.close() ", localIOException2.toString());
            }
            this.isoFile = null;
        }
        return fps;
    }

    private void setupVolumeBooster() {
        volumeBooster.setOnClickListener(new VolumeBoostClickListener(this));
    }

    /**
     * Requests a new interstitial ad; onCreate calls it once, after the ad unit id is set.
     */
    final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
        this.interstitialAd.loadAd(adRequest);
    }

    /**
     * Resets the shuffler and reshuffles it over the whole current trackList; nextShuffleIndex
     * runs this before every draw.
     */
    private void resetAndRefresh() {
        resetShuffler();
        resetQueue();
    }

    private void resetQueue() {
        // The range is set before shuffle() so a track list that changed size since the last draw
        // is covered; for 12 tracks it becomes 0 to 12.
        this.shuffler.start = 0;
        this.shuffler.end = trackList.size();
        this.shuffler.shuffle();
    }

    /**
     * Stops whatever is playing or paused, or, when nothing is active, starts a load through
     * togglePlayback. The active branch lowers playing and paused, lets pauseBriefly disable
     * output, then waits up to 30 × 20 ms = 600 ms for the idle flags before cancelling one task
     * chosen by status. That branch only stops playback and shows the play icon.
     */
    private void switchTrack() {
        this.userAction = true;
        if ((this.playing) || (this.paused)) {
            this.switchingTrack = true;
            this.playing = false;
            this.paused = false;
            pauseBriefly();
            // Wait a little for the worker threads to go idle
            if (this.audioOnly) {
                // Audio-only files have no video decoder, so only the audio decoder and playback
                // flags are awaited.
                for (int i = 0; (i < 30) && !((this.audioDecoderIdle) && (this.playbackIdle)); i++) {
                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException localInterruptedException1) {
                        Log.e("Sleep in onSongChanged:", localInterruptedException1.toString());
                    }
                }
            } else {
                for (int i = 0; (i < 30) && ((!this.audioDecoderIdle) || (!this.playbackIdle) || (!this.videoDecoderIdle)); i++) {
                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException localInterruptedException2) {
                        Log.e("Sleep in onSongChanged:", localInterruptedException2.toString());
                    }
                }
            }
            // Picks one task to cancel by status: the decoder if it is running; once the decoder
            // has finished, the playback task if running, or the video decoder when the playback
            // task is finished or null. A task still PENDING is not cancelled here.
            if (this.audioDecoderTask != null)
                if (this.audioDecoderTask.getStatus() == AsyncTask.Status.RUNNING) {
                    this.audioDecoderTask.cancel(true);
                } else if (this.audioDecoderTask.getStatus() == AsyncTask.Status.FINISHED) {
                    if (this.audioPlaybackTask != null) {
                        if (this.audioPlaybackTask.getStatus() == AsyncTask.Status.RUNNING) {
                            Log.v("mAudioPlaybackThread:", "canel called from running state");
                            this.audioPlaybackTask.cancel(true);
                        } else if (this.audioPlaybackTask.getStatus() == AsyncTask.Status.FINISHED) {
                            Log.v("videoDecoderThread:", "canel called from running state");
                            this.videoDecoderTask.cancel(true);
                        }
                    } else {
                        this.videoDecoderTask.cancel(true);
                    }
                }
            this.playButton.setImageResource(R.drawable.play_circle);
            this.dockedPlay.setImageResource(R.drawable.play_circle);
        } else {
            togglePlayback();
        }
    }

    /**
     * Three-way transport action chosen by the flags: playing pauses the AudioTrack, paused
     * resumes it, and neither starts a fresh load of currentPath. The play button, and forward and
     * backward if they were enabled on entry, are disabled while it runs and restored as they were
     * when the toggle completes.
     */
    final void togglePlayback() {
        boolean fe = this.forwardButton.isEnabled();
        boolean be = this.backwardButton.isEnabled();
        this.playButton.setEnabled(false);
        if (fe) {
            this.forwardButton.setEnabled(false);
        }

        if (be) {
            this.backwardButton.setEnabled(false);
        }
        if (this.playing) {
            this.playButton.setImageResource(R.drawable.play_circle);
            this.dockedPlay.setImageResource(R.drawable.play_circle);
            // pauseBriefly waits 150 ms and disables output before the AudioTrack itself is
            // paused.
            pauseBriefly();
            this.audioTrack.pause();
            this.playing = false;
            this.paused = true;
            this.userAction = false;
            if (fe) {
                this.forwardButton.setEnabled(true);
            }
            if (be) {
                this.backwardButton.setEnabled(true);
            }
            this.playButton.setEnabled(true);
        } else if (this.paused) {
            seekBar.setEnabled(true);
            this.playButton.setImageResource(R.drawable.pause);
            this.dockedPlay.setImageResource(R.drawable.pause);
            // Resume bookkeeping. For example, positionOffsetUs 1000 and pendingTimeOffset 500 become
            // seekBaseUs 1000, positionOffsetUs 1500 and pendingTimeOffset 0.
            this.seekBaseUs = this.positionOffsetUs;
            this.positionOffsetUs += this.pendingTimeOffset;
            this.pendingTimeOffset = 0L;
            this.audioTrack.play();
            resumeOutput();
            this.playing = true;
            this.paused = false;
            this.userAction = false;
            if (fe) {
                this.forwardButton.setEnabled(true);
            }
            if (be) {
                this.backwardButton.setEnabled(true);
            }
            this.playButton.setEnabled(true);
        } else {
            // Nothing to load: the play button is enabled again and no playback state changes.
            if (currentPath == null) {
                this.playButton.setEnabled(true);
            } else {
                String lowerPath = currentPath.toLowerCase(Locale.getDefault());
                // Only these five extensions are accepted by default; any other is refused without
                // a message unless allowUnknownFormat is set, and that permission is used up by
                // this one load.
                if (!(lowerPath.endsWith(".mp4")) && !(lowerPath.endsWith(".3gp")) && !(lowerPath.endsWith(".mp3")) && !(lowerPath.endsWith(".aac")) && !(lowerPath.endsWith(".wav"))) {
                    if (!allowUnknownFormat) {
                        if (fe) {
                            this.forwardButton.setEnabled(true);
                        }
                        if (be) {
                            this.backwardButton.setEnabled(true);
                        }
                        this.playButton.setEnabled(true);
                        return;
                    }
                    allowUnknownFormat = false;
                }
                seekBar.setEnabled(true);
                // AudioTrack.pause throws IllegalStateException when the track was not
                // initialised, which is reported as the instance-limit dialog.
                try {
                    this.audioTrack.pause();
                } catch (IllegalStateException localIllegalStateException) {
                    Log.e("AudioTrack Pause:", localIllegalStateException.toString());
                    showAudioTrackLimitDialog();
                    return;
                }
                // The head is polled back to 0 before and after the flush, so the track is reset
                // before the queue is emptied and every timing field is zeroed for the new file.
                waitForFlush();
                showLoading();
                this.audioTrack.flush();
                waitForFlush();
                clearQueue();
                this.presentationUs = 0L;
                this.seekTarget = 0L;
                this.positionOffsetUs = 0L;
                this.pendingTimeOffset = 0L;
                this.seekBaseUs = 0L;
                this.pendingSeekUs = 0L;
                this.bytesWritten = 0L;
                this.headOffset = 0L;
                this.videoStarted = false;
                this.playbackClock = 0L;
                // Native output stays muted from here until resumeOutput runs after the player
                // thread has started.
                nativeMuteOutput();
                // The retriever only reads the duration; a setDataSource failure and a missing
                // duration both give the same alert, clear loadingTrack and leave playback
                // stopped.
                this.metadataRetriever = new MediaMetadataRetriever();
                try {
                    this.metadataRetriever.setDataSource(currentPath);
                } catch (Exception e) {
                    showAlert("Invalid File", "Invalid file name/path. Please make sure file doesn't contain special characters");
                    this.loadingTrack = false;
                    dismissLoading();
                    if (fe) {
                        this.forwardButton.setEnabled(true);
                    }
                    if (be) {
                        this.backwardButton.setEnabled(true);
                    }
                    this.playButton.setEnabled(true);
                    return;
                }
                String durationText = this.metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (null == durationText) {
                    showAlert("Invalid File", "Invalid file name/path. Please make sure file doesn't contain special characters");
                    this.loadingTrack = false;
                    dismissLoading();
                    if (fe) {
                        this.forwardButton.setEnabled(true);
                    }
                    if (be) {
                        this.backwardButton.setEnabled(true);
                    }
                    this.playButton.setEnabled(true);
                } else {
                    try {
                        this.metadataRetriever.release();
                    } catch (IOException localIOException) {
                    }
                    this.metadataRetriever = null;
                    if (!seekBar.isEnabled()) {
                        seekBar.setEnabled(true);
                    }
                    // The text is milliseconds, so 215000 sets the seek bar maximum to 215;
                    // Long.valueOf throws NumberFormatException on non-numeric text.
                    this.duration = Long.valueOf(durationText);
                    this.durationSeconds = ((int) (this.duration / 1000L));
                    seekBar.setMax(this.durationSeconds);
                    seekBar.setProgress(0);

                    startFilePlay();
                    this.playButton.setImageResource(R.drawable.pause);
                    this.dockedPlay.setImageResource(R.drawable.pause);
                    this.playing = true;
                    this.paused = false;
                    this.userAction = false;
                    // loadingTrack stays true after a successful start, while the failure branches
                    // above clear it.
                    this.loadingTrack = true;
                    resumeOutput();
                    if (fe) {
                        this.forwardButton.setEnabled(true);
                    }
                    if (be) {
                        this.backwardButton.setEnabled(true);
                    }
                    this.playButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Waits on the calling thread, in 50 ms sleeps with no time limit, until the previous
     * FilePlayThread has ended, so two player threads never run at once; then starts a fresh one
     * at maximum thread priority.
     */
    private void startFilePlay() {
        if (this.filePlayThread != null) {
            while (this.filePlayThread.isAlive()) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException localInterruptedException) {
                    localInterruptedException.printStackTrace();
                }
            }
            this.filePlayThread = null;
        }
        this.filePlayThread = new FilePlayThread(this);
        this.filePlayThread.setPriority(Thread.MAX_PRIORITY);
        this.filePlayThread.start();
    }

    /**
     * Shows a progress dialog and swaps its content for the app's own layout; the reference is
     * kept so dismissLoading can close it.
     */
    private void showLoading() {
        this.progressDialog = ProgressDialog.show(MainActivity.this, "", "Loading...");
        this.progressDialog.setContentView(R.layout.progress_dialog);
    }

    /**
     * Returns a grey-scale copy of source at the same size by drawing it onto a new ARGB_8888
     * bitmap through a colour matrix with saturation 0; source is left unchanged. playSong uses
     * the copy as the player background.
     */
    public Bitmap desaturate(Bitmap source) {
        int height = source.getHeight();
        Bitmap bmpMonochrome = Bitmap.createBitmap(source.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpMonochrome);
        Paint p = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(source, 0, 0, p);

        return bmpMonochrome;
    }

    /**
     * Chooses the next index, shuffle taking precedence over repeat: repeat 1 keeps the index,
     * repeat 2 wraps past the end to 0 (5 tracks, index 4 gives 0), and otherwise the end of the
     * list shows No Media Found and stops. currentTrackIndex is set before playSong because
     * playSong passes it to loadTrack.
     */
    public void playNext() {
        int index;

        if (shuffleMode == 1) {
            index = nextShuffleIndex();
        } else if (repeatMode == 1) {
            index = currentTrackIndex;
            // Blanking lastPath makes playSong's path comparison differ, so the same file is
            // reloaded even while playing.
            lastPath = "";
        } else if (repeatMode == 2) {
            index = currentTrackIndex + 1;
            if (index >= trackList.size()) {
                index = 0;
            }
        } else {
            index = currentTrackIndex + 1;
            if (index >= trackList.size()) {
                showToast("No Media Found");
                return;
            }
        }

        // When the queue is the full library, the manager's index follows and the song list is
        // redrawn.
        if (playbackManager.isPlayingAllSongs()) {
            playbackManager.setCurrentIndex(index);
            songListFragment.adapter.notifyDataSetChanged();
        }

        Song song = (Song) trackList.get(index);
        currentTrackIndex = index;
        playSong(song);
    }

    @Override
    public void onPositionSelected(int position) {
        trackList.clear();
        trackList.addAll(playListStore.getTracks());
        playSong((Song) trackList.get(position));
        currentTrackIndex = position;
        playbackManager.setPlayingAllSongs(true);
    }

    /**
     * Updates artwork, labels and background for song, then loads its file when needed. Album art
     * is decoded from the song's art path and scaled to 500 × 600; if the path is null or cannot
     * be decoded, the missing-art drawable goes on all three views, otherwise the player
     * background gets a desaturated copy.
     */
    public void playSong(Song song) {
        String title = song.getDisplayName();
        String artist = song.getArtist();
        String path = song.getPath();
        String albumName = song.getAlbum();
        String file = song.getAlbumArt();

        Bitmap bitmap = null;
        if (file != null) {
            bitmap = BitmapFactory.decodeFile(file);
            if (bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, 500, 600, true);
            }
        }
        Bitmap b;
        if (null == bitmap) {
            dockedImage.setImageResource(R.drawable.missed);
            playerAlbumArt.setImageResource(R.drawable.missed);
            playerLayout.setBackgroundResource(R.drawable.missed);
        } else {
            dockedImage.setImageBitmap(bitmap);
            playerAlbumArt.setImageBitmap(bitmap);

            b = desaturate(bitmap);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
            playerLayout.setBackground(bitmapDrawable);
        }

        playerAlbumArt.setBackgroundResource(R.drawable.rounded_corner_white);
        dockedAlbum.setText(albumName);
        albumView.setText(albumName);
        songNameView.setText(title);
        artistView.setText(artist);
        dockedSong.setText(title);
        this.pendingPath = null;
        this.pendingLoaded = false;
        // Choosing the song whose path equals lastPath while playing changes only labels and art;
        // the same song while paused or stopped is reloaded from the start.
        currentPath = path;
        // Reload unless the same file is already playing
        if ((this.lastPath == null)
                || (currentPath.compareTo(this.lastPath) != 0)
                || (!this.playing))
            loadTrack(currentPath, currentTrackIndex);
    }
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPlayListSelected(String name, int trackIndex) {
        ArrayList temp = new ArrayList();
        temp.addAll(playbackManager.loadPlayList(name));
        trackList.clear();
        trackList.addAll(temp);
        playSong((Song) temp.get(trackIndex));
        currentTrackIndex = trackIndex;
        playbackManager.setPlayingAllSongs(false);
    }
    /**
     * Builds a fresh dialog on each call with one Ok button handled by DismissDialogListener.
     */
    public void showAlert(String title, String message) {
        if (alertBuilder != null) {
            alertBuilder = null;
        }
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton("Ok", new DismissDialogListener(this));
        alertBuilder.create().show();
    }

    @Override
    public void onTracksChanged(ArrayList tracks, int position) {
        trackList.clear();
        trackList.addAll(tracks);
        playSong((Song) tracks.get(position));
        currentTrackIndex = position;
        playbackManager.setPlayingAllSongs(false);
    }

    /**
     * Mirror of playNext going backwards: repeat 2 wraps from 0 to the last index (5 tracks gives
     * 4), and without repeat index 0 shows No Media Found. Under shuffle it draws a fresh shuffled
     * index just as playNext does. With repeat 1 lastPath is not blanked, so if that file is
     * already playing, playSong only refreshes labels and art.
     */
    public void playPrevious() {
        int index;

        if (shuffleMode == 1) {
            index = nextShuffleIndex();
        } else if (repeatMode == 1) {
            index = currentTrackIndex;
        } else if (repeatMode == 2) {
            index = currentTrackIndex - 1;
            if (index < 0) {
                index = trackList.size() - 1;
            }
        } else {
            index = currentTrackIndex - 1;
            if (index < 0) {
                showToast("No Media Found");
                return;
            }
        }

        if (playbackManager.isPlayingAllSongs()) {
            playbackManager.setCurrentIndex(index);
            songListFragment.adapter.notifyDataSetChanged();
        }

        Song song = (Song) trackList.get(index);
        currentTrackIndex = index;
        playSong(song);
    }
    /**
     * Shows the chosen tab label in white and greys the others, moving the pager unless
     * pageScrollLocked is set. Tab 0 also clears the album selection flags and refreshes the album
     * adapters when the fragment exists, tab 1 lowers the all-songs flag and refreshes the song
     * list, and tab 2 changes only colours; other indices do nothing.
     */
    public void onTabSelected(int index){
        if (index == 0) { // Albums
            if (!pageScrollLocked) {
                pager.setCurrentItem(0, true);
            }
            albumsView.setTextColor(Color.parseColor("#ffffff"));
            playlistsView.setTextColor(Color.parseColor("#757575"));
            allSongsView.setTextColor(Color.parseColor("#757575"));
            playbackManager.setAlbumSelected(false);
            playbackManager.setAlbumTrackSelected(false);
            if (albumsFragment != null) {
                albumsFragment.albumAdapter.notifyDataSetChanged();
                if (albumsFragment.trackAdapter != null)
                    albumsFragment.trackAdapter.notifyDataSetChanged();
            }
        } else if (index == 1) { // All Songs
            if (!pageScrollLocked) {
                pager.setCurrentItem(1, true);
            }
            playbackManager.setPlayingAllSongs(false);
            songListFragment.adapter.notifyDataSetChanged();
            albumsView.setTextColor(Color.parseColor("#757575"));
            playlistsView.setTextColor(Color.parseColor("#757575"));
            allSongsView.setTextColor(Color.parseColor("#ffffff"));
        } else if (index == 2) { // Playlists
            if (!pageScrollLocked) {
                pager.setCurrentItem(2, true);
            }
            albumsView.setTextColor(Color.parseColor("#757575"));
            playlistsView.setTextColor(Color.parseColor("#ffffff"));
            allSongsView.setTextColor(Color.parseColor("#757575"));
        }
    }
    /**
     * Records path as both current and last path before switchTrack, so another playSong of that
     * path while playing skips the reload; seekPosition restarts at 0. The right-hand time label
     * shows duration, which is refreshed during this call only when switchTrack takes its idle
     * branch through togglePlayback.
     */
    public void loadTrack(String path, int index) {
        this.currentPath = path;
        this.seekPosition = 0L;
        this.lastPath = this.currentPath;
        this.loadingTrack = true;
        switchTrack();
        this.rightSeekText.setText(formatTime(duration));
    }
    /**
     * Rebuilds the shuffle over the current track list before every draw, then returns the
     * shuffler's next index; playNext and playPrevious both use it.
     */
    public int nextShuffleIndex() {
        resetAndRefresh();
        return shuffler.next();
    }

    public void resetShuffler() {
        if (this.shuffler != null) {
            this.shuffler.reset();
        }
    }

    /**
     * Sleeps 150 ms on the calling thread and only then disables output, so output stays enabled
     * during the sleep; an interrupted sleep is ignored.
     */
    public void pauseBriefly() {
        try {
            Thread.sleep(150L);
        } catch (InterruptedException localInterruptedException) {
        }
        this.outputEnabled = false;
    }
    /**
     * Native output is resumed before outputEnabled is raised; togglePlayback calls this after
     * each resume and each fresh start.
     */
    public void resumeOutput() {
        nativeResumeOutput();
        this.outputEnabled = true;
    }
    /**
     * Redraws the effect rows after a tab change.
     */
    void updateList() {
        effectsList.invalidateViews();
    }
    /**
     * Attaches every click, touch, page and ad listener, each given this activity; onCreate calls
     * it only after these views, the pager and interstitialAd exist, since a null target would
     * throw here.
     */
    public void setupListeners() {
        effectsList.setOnItemClickListener(new EffectItemClickListener(this));
        interstitialAd.setAdListener(new InterstitialAdHandler(this));
        appName.setOnClickListener(new NoOpClickListener(this));
        pager.setOnPageChangeListener(new PageChangeListener(this));
        dockedPlayer.setOnTouchListener(new DockedPlayerTouchListener(this));
        playerLayout.setOnClickListener(new PanelHideClickListener(this));
        playerAlbumArt.setOnClickListener(new HideControlsClickListener(this));
        volumeButton.setOnClickListener(new PanelHideNowClickListener(this));
        effect1.setOnClickListener(new VolumeUpClickListener(this));
        effect2.setOnClickListener(new ReverbTabClickListener(this));
        effect3.setOnClickListener(new ConsoleTabClickListener(this));
        equalizerButton.setOnClickListener(new SpecialTabClickListener(this));
        eqMain.setOnClickListener(new PanelShowClickListener(this));
        effectsLayout.setOnClickListener(new PanelToggleClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        dockedForward.setOnClickListener(new DockedForwardClickListener(this));
        backwardButton.setOnClickListener(new BackwardClickListener(this));
        dockedBackward.setOnClickListener(new DockedBackwardClickListener(this));
        repeatButton.setOnClickListener(new RepeatModeClickListener(this));
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        playButton.setOnClickListener(new TransportClickListener(this));
        dockedPlay.setOnClickListener(new DockedTransportClickListener(this));
    }
    /**
     * The ad shows only when interstitialAd.isLoaded() returns true; otherwise a toast appears.
     */
    public void showAd() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
        else {
            Toast.makeText(this, "Advertaisement Failed", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Native entry points into the library loaded in the static block; onCreate calls
     * nativeAudioInit once with the 44100 Hz rate before the AudioTrack is built.
     */
    public native void nativeAudioInit(int sampleRate);

    public native int nativeAudioProcessor(byte[] input, byte[] output, int length);

    /**
     * The AutoPEQ and Cons presets below are selected by index in setConsEffect, each after
     * nativeConsBypassOthers.
     */
    public native void nativeAutoPEQAttack();

    public native void nativeAutoPEQHeartBeat();

    public native void nativeAutoPEQHyperBuzz();

    public native void nativeAutoPEQJukeBox();

    public native void nativeAutoPEQMetalPlate();

    public native void nativeAutoPEQStudio();

    /**
     * Serves as the No Effect case of both setters, index 3 in setSpecEffect and index 7 in
     * setConsEffect.
     */
    public native void nativeBypassEffects();

    public native void nativeConsAcoustic();

    public native void nativeConsBassBoost();

    public native void nativeConsBlues();

    public native void nativeConsBypassOthers();

    public native void nativeConsDance();

    public native void nativeConsFullBass();

    public native void nativeConsFullTreble();

    public native void nativeConsHeadPhone();

    public native void nativeConsJazz();

    public native void nativeConsStereoWiden();

    public native void nativeConsSwing();

    public native void nativeConsTechno();

    public native void nativeConsWhisles();

    public native void nativeConvBypassOthers();

    public native void nativeConvCarParking();

    public native void nativeConvCinemaRoom();

    public native void nativeConvConcertHall();

    public native void nativeConvEchoPlates();

    public native void nativeConvGatedChamber();

    public native void nativeConvHillSide();

    public native void nativeConvLargeHall();

    public native void nativeConvLargeWoodenRoom();

    public native void nativeConvMusicRoom();

    public native void nativeConvMyDream();

    public native void nativeConvNorthChurch();

    public native void nativeConvShortHall();

    public native void nativeConvSmallHall();

    public native void nativeDisableVolumeBooster();

    public native void nativeEnableVolumeBooster();

    /**
     * Called by togglePlayback before a fresh load; resumeOutput undoes it through
     * nativeResumeOutput.
     */
    public native void nativeMuteOutput();

    public native void nativeResumeOutput();

    /**
     * setSpecEffect calls this before every spec preset, and the Spec methods below are the
     * presets it selects by index.
     */
    public native void nativeSpecBypassOthers();

    public native void nativeSpecChorusGargle();

    public native void nativeSpecChorusVibrato();

    public native void nativeSpecChorusVocalSpread();

    public native void nativeSpecDoubler();

    public native void nativeSpecEcho();

    public native void nativeSpecFeedback();

    public native void nativeSpecFlangerGentle();

    public native void nativeSpecVoiceChangerDown();

    public native void nativeSpecVoiceChangerUp();

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("EXIT");
        alertDialog.setMessage("Are you sure you want to exit Nova Music Player ?");
        alertDialog.setPositiveButton(android.R.string.yes, new ExitDialogListener(this));
        alertDialog.setNegativeButton(android.R.string.no, new NoOpDialogListener(this));
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.show();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Registers this activity with the playback manager in all three roles.
        playbackManager.setContext(this);
        playbackManager.setPlayerActivity(this);
        playbackManager.setListActivity(this);

        adViewButton = (Button) this
                .findViewById(R.id.adViewButton);
        adViewButton.setOnClickListener(new AdViewClickListener(this));


        // Arrays are added in a fixed order, so pageIndex 0 selects specFeatures.
        featureLists.add(specFeatures);
        featureLists.add(roomFeatures);
        featureLists.add(effectFeatures);
        featureLists.add(syllabusFeatures);
        featureLists.add(firstAidFeatures);
        this.reverbNames.add("Music Room");
        this.reverbNames.add("Small Hall");
        this.reverbNames.add("No Effect");
        this.reverbNames.add("Large Hall");
        this.reverbNames.add("Car Parking");
        this.reverbNames.add("Cinema Room");
        this.reverbNames.add("Concert Hall");
        this.reverbNames.add("Echo Plates");
        this.reverbNames.add("GatedChamber");
        this.reverbNames.add("Hill Side");
        this.reverbNames.add("Large Wooden Room");
        this.reverbNames.add("My Dream");
        this.reverbNames.add("North Church");
        this.reverbNames.add("Short Hall");
        // 19 names, one for each case 0 to 18 of setConsEffect.
        this.consNames.add("Bass Boost");
        this.consNames.add("Studio");
        this.consNames.add("Stereo Widen");
        this.consNames.add("Accoustic");
        this.consNames.add("Attack");
        this.consNames.add("Full Treble");
        this.consNames.add("Full Bass");
        this.consNames.add("No Effect");
        this.consNames.add("Jazz");
        this.consNames.add("Swing");
        this.consNames.add("Techno");
        this.consNames.add("Blues");
        this.consNames.add("Hyper Buzz");
        this.consNames.add("Juke Box");
        this.consNames.add("Metal Plate");
        this.consNames.add("Heart Beat");
        this.consNames.add("Head Phone");
        this.consNames.add("Whistles");
        this.consNames.add("Dance");
        // 10 names, one for each case 0 to 9 of setSpecEffect.
        this.specNames.add("Echo");
        this.specNames.add("Feed Back");
        this.specNames.add("Voice Changer Up");
        this.specNames.add("No Effect");
        this.specNames.add("Voice Changer Down");
        this.specNames.add("Vocal Spread");
        this.specNames.add("Doubler");
        this.specNames.add("Gargle");
        this.specNames.add("Vibrato");
        this.specNames.add("Gentle");
        // The effect list initially shows the 14 reverb names, No Effect at index 2.
        this.allEffects.addAll(this.reverbNames);
        this.effectsList = ((ListView) findViewById(R.id.effectsList));
        this.effectsAdapter = new EffectListAdapter(this, R.layout.cell_track_list_item, this.allEffects);
        this.effectsList.setAdapter(this.effectsAdapter);
        this.volumeBooster = ((ImageView) findViewById(R.id.volumeBooster));
        this.effect1 = ((ImageView) findViewById(R.id.eff1));
        this.effect2 = ((ImageView) findViewById(R.id.eff2));
        this.effect3 = ((ImageView) findViewById(R.id.eff3));
        this.effectsLayout = ((RelativeLayout) findViewById(R.id.EQEffectsLayout));
        this.eqMain = ((ImageView) findViewById(R.id.eQMain));
        this.appName = ((TextView) findViewById(R.id.AppName));
        AdView adView = (AdView) findViewById(R.id.adView);
        this.rightSeekText = ((TextView) findViewById(R.id.rightSeekText));
        this.leftSeekText = ((TextView) findViewById(R.id.leftSeekText));
        this.dockedPlayer = findViewById(R.id.dockedAudioPlayer);
        this.playerLayout = ((RelativeLayout) findViewById(R.id.playerLayout));
        this.dockedImage = ((ImageView) findViewById(R.id.dockedImage));
        this.dockedForward = ((ImageView) findViewById(R.id.dockedForward));
        this.dockedPlay = ((ImageView) findViewById(R.id.dockedPlay));
        this.dockedBackward = ((ImageView) findViewById(R.id.dockedBackward));
        this.dockedSong = ((TextView) findViewById(R.id.dockedSong));
        this.dockedAlbum = ((TextView) findViewById(R.id.dockedAlbum));
        this.albumView = ((TextView) findViewById(R.id.Album));
        this.artistView = ((TextView) findViewById(R.id.artist));
        this.songNameView = ((TextView) findViewById(R.id.songName));
        this.equalizerButton = ((ImageView) findViewById(R.id.equalizer));
        this.volumeButton = ((ImageView) findViewById(R.id.Volume));
        this.playlistButton = ((ImageView) findViewById(R.id.playlist));
        this.playlistButton.setVisibility(View.INVISIBLE);
        this.playButton = ((ImageView) findViewById(R.id.play));
        this.backwardButton = ((ImageView) findViewById(R.id.backward));
        this.forwardButton = ((ImageView) findViewById(R.id.forward));
        this.repeatButton = ((ImageView) findViewById(R.id.repeat));
        this.shuffleButton = ((ImageView) findViewById(R.id.shuffle));
        this.playerAlbumArt = ((ImageView) findViewById(R.id.playerAlbumArt));
        this.seekBar = ((SeekBar) findViewById(R.id.seekBar));

        playlistsView = (TextView) findViewById(R.id.playlistsView);
        albumsView = (TextView) findViewById(R.id.ALBUMSvIEW);
        allSongsView = (TextView) findViewById(R.id.allSongsView);
        // createFromAsset throws when a font file is missing from assets, which would fail
        // onCreate.
        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/gothlic.otf");
        appName.setTypeface(font);
        Typeface font1 = Typeface.createFromAsset(getAssets(),"fonts/myFont.otf");
        playlistsView.setTypeface(font1);
        allSongsView.setTypeface(font1);
        albumsView.setTypeface(font1);
        playlistsView.setTextColor(Color.parseColor("#757575"));
        allSongsView.setTextColor(Color.parseColor("#757575"));


        // The native processor is initialised with the same rate the AudioTrack uses.
        nativeAudioInit(sampleRate);
        adView.loadAd(new AdRequest.Builder().build());

        // Sizes derive from the platform minimum for 16-bit stereo at 44100 Hz: a minimum of 8192
        // bytes would give a track buffer of 49152 and a readChunkSize of 4096.
        int minBufSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);

        this.trackBufferSize = (minBufSize * 6);
        this.readChunkSize = (minBufSize / 2);
        // One streaming AudioTrack is built here and reused across tracks; stopPlayback releases
        // it and sets the field to null.
        this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, this.trackBufferSize, AudioTrack.MODE_STREAM);
        this.pcmQueue = new ArrayList();
        // prebufferBytes equals the sample rate, 44100 bytes, which at 4 bytes per 16-bit stereo
        // frame is 11025 frames, a quarter second.
        this.prebufferBytes = sampleRate;
        // Screen size and the real densities replace the 161 dpi defaults.
        this.display = getWindowManager().getDefaultDisplay();
        this.displaySize = new Point();
        this.display.getSize(this.displaySize);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.xdpi = dm.xdpi;
        this.ydpi = dm.ydpi;
        // The interstitial gets its ad unit id before loadAd requests the first ad.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        loadAd();


        pager = (ViewPager) findViewById(R.id.my_pager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // Set up ViewPager
        pager.setAdapter(pagerAdapter);

        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
        slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);

        // The seek bar and volume booster listeners are attached last; all three calls need the
        // views found above.
        setupListeners();
        setupSeekBar();
        setupVolumeBooster();


        // With pageIndex 0, specCount starts as 8, the length of specFeatures.
        this.specCount = ((String[]) this.featureLists.get(this.pageIndex)).length;
        // A single-thread scheduler runs UiTickRunnable at once and then every 3 seconds on its
        // own thread, not on the UI thread.
        this.scheduler = Executors.newScheduledThreadPool(1);
        this.scheduler.scheduleAtFixedRate(new UiTickRunnable(this), 0, 3, TimeUnit.SECONDS);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
