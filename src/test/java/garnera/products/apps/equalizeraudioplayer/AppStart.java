/*
 * Loads the audio files of a folder into the app's media provider, together with matching
 * extractor tracks and duration metadata. It then launches the app through its launcher activity
 * and prints the text of every cell on the albums, all-songs and playlists pages. addMedia runs
 * first so that the media are in place when the loader activity starts loading. launch then waits
 * for the loader to open MainActivity. LibraryPagesTest reuses addMedia and launch as its own
 * setup.
 */
package garnera.products.apps.equalizeraudioplayer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import garnera.products.apps.equalizeraudioplayer.view.LoaderOfAllMediaFiles;
import garnera.products.apps.equalizeraudioplayer.view.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import stubs.media.MediaStoreProvider;

/**
 * The start: Robolectric hosts the app on the audio files of -Dmedia.dir (default samples/) and the main screen is
 * printed. Run: mvn -q test -Dtest=AppStart [-Dmedia.dir=FOLDER]. Its helpers do the host's part for tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Puts the audio files under folder that Java Sound reads (WAV, AIFF, AU) into the media store stand-in, album =
     * the file's folder, and makes them playable: an extractor track of 16-bit PCM and their duration metadata.
     */
    public static MediaStoreProvider addMedia(File folder) throws Exception {
        // Registers MediaStoreProvider under the authority media, the one MediaStore URIs use, so
        // the app's media queries reach it.
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(folder.toPath())) {
            // Files.walk descends into subfolders, and sorting the paths gives the same order of
            // added songs on every run.
            files = walk.filter(Files::isRegularFile).sorted().toList();
        }
        for (Path file : files) {
            AudioInputStream in;
            try {
                in = AudioSystem.getAudioInputStream(file.toFile());
            } catch (UnsupportedAudioFileException e) {
                // Files that Java Sound cannot read, such as images or unsupported formats, are
                // skipped without error.
                continue;
            }
            AudioFormat f = in.getFormat();
            // Converts to signed 16-bit little-endian PCM at the file's own rate and channel
            // count, matching the default encoding of an audio/raw track. readAllBytes holds the
            // whole decoded file in memory.
            byte[] pcm = AudioSystem.getAudioInputStream(
                    new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false), in).readAllBytes();
            String path = file.toString(), name = file.getFileName().toString();
            // The title is the file name without its last extension, so Short beep.wav gives Short
            // beep, and a name with no dot stays whole. The album is the parent folder's name, the
            // artist is MediaStore.UNKNOWN_STRING, and no art path is given.
            store.addMedia(path, name.replaceFirst("\\.[^.]*$", ""), file.getParent().getFileName().toString(),
                    MediaStore.UNKNOWN_STRING, null);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path),
                    MediaFormat.createAudioFormat("audio/raw", (int) f.getSampleRate(), f.getChannels()), pcm);
            // Duration in milliseconds is frames times 1000 divided by the frame rate: 22050
            // frames at 44100 frames per second give 500.
            ShadowMediaMetadataRetriever.addMetadata(path, 9 /* duration */,
                    String.valueOf((long) (in.getFrameLength() * 1000 / f.getFrameRate())));
        }
        return store;
    }

    /** Starts LoaderOfAllMediaFiles as the launcher does and returns the MainActivity it opens, its pages shown. */
    public static MainActivity launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoaderOfAllMediaFiles loader = Robolectric.buildActivity(LoaderOfAllMediaFiles.class, launcher).setup().get();
        Intent started = null;
        // LoadMediaTask loads on a background thread, then opens MainActivity from the main looper.
        for (int i = 0; started == null && i < 3000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(loader).getNextStartedActivity();
        }
        assertNotNull("LoaderOfAllMediaFiles opened nothing", started);
        // The started intent is passed on as is, so MainActivity gets whatever the loader put in
        // it. setup runs the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // Runs tasks posted during setup, such as building the pager's pages, before callers read
        // any views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void start() throws Exception {
        addMedia(new File(System.getProperty("media.dir", "samples")));
        MainActivity main = launch();
        print("Albums", MainActivity.albumsFragment, R.id.albumsGrid);
        print("All Songs", MainActivity.songListFragment, R.id.allSongsList);
        ((ViewPager) main.findViewById(R.id.my_pager)).setCurrentItem(2);
        // The pager builds only pages next to the current one, so the playlists page exists once
        // page 2 is selected and the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        print("Playlists", MainActivity.playlistFragment, R.id.playlistGrid);
    }

    /** Prints the texts of each cell of the page's list as its adapter draws them. */
    static void print(String page, Fragment fragment, int listId) {
        AdapterView<?> list = (AdapterView<?>) fragment.getView().findViewById(listId);
        System.out.println(page + ":");
        // getView with no view to recycle builds each cell anew, so every row is printed even when
        // the list shows fewer on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + text(list.getAdapter().getView(i, null, list)).trim());
        }
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        String text = "";
        // A TextView gives its trimmed text, a group joins its children's texts with spaces, and
        // any other view gives nothing. For example, a row of TextView A, an ImageView and
        // TextView B gives " A  B". That collapses to " A B", and print trims it to "A B".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += " " + text(((ViewGroup) view).getChildAt(i));
        }
        return text.replaceAll("\\s+", " ");
    }
}
