/*
 * Robolectric tests that drive MainActivity's albums, all-songs and playlists pages through taps,
 * long presses, dialogs and pager swipes. They check the views, toasts and stored playlists that
 * result. Each test starts from launch, which fills the media provider from media.dir and starts
 * the app with fresh PlaybackManager and PlayListStore objects; restart repeats that inside a
 * test. The static helpers build cells from adapters, perform clicks and then run the main looper.
 * The assertions rely on the sample order: song(0) and song(1) form the Beeps album, and song(2)
 * and song(3) the Tones album.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import garnera.products.apps.equalizeraudioplayer.AppStart;
import garnera.products.apps.equalizeraudioplayer.R;
import garnera.products.apps.equalizeraudioplayer.data.Song;
import garnera.products.apps.equalizeraudioplayer.model.PlayListStore;
import garnera.products.apps.equalizeraudioplayer.model.PlaybackManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.media.MediaStoreProvider;

/** The Albums, All Songs and Playlists pages of MainActivity, used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPagesTest {
    /**
     * The provider returned by addMedia. A test can add rows to it before calling restart, so the
     * relaunched app reads them.
     */
    MediaStoreProvider store;
    /**
     * The activity opened by the latest launch or restart.
     */
    MainActivity main;

    @Before
    public void launch() throws Exception {
        // Runs before every test, so each test works on the media of media.dir, samples by
        // default.
        store = AppStart.addMedia(new File(System.getProperty("media.dir", "samples")));
        main = restart();
    }

    /** A new process: the two singletons start afresh, the app's files stay. */
    MainActivity restart() throws Exception {
        // Both classes must declare a static field named instance, or getDeclaredField throws
        // NoSuchFieldException and setup fails. Setting the field to null through reflection drops
        // the objects the previous launch used.
        for (Class<?> c : new Class<?>[] {PlaybackManager.class, PlayListStore.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Files written under the app's directories, such as stored playlists, are left in place,
        // which playlistsAreStoredAndSurviveRestart relies on.
        return AppStart.launch();
    }

    static void idle() {
        // Runs every task queued on the main looper that is already due, without moving the
        // looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a card flip (700 ms) run. */
    static void flip() {
        // Advances the main looper's clock by 1000 ms, more than the 700 ms flip. This runs the
        // animation steps and any delayed tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Selects a pager page (0 albums, 1 all songs, 2 playlists) and idles so the page's fragment
     * is built and shown.
     */
    void page(int index) {
        ((ViewPager) main.findViewById(R.id.my_pager)).setCurrentItem(index);
        idle();
    }

    static AdapterView<?> list(Fragment page, int id) {
        return (AdapterView<?>) page.getView().findViewById(id);
    }

    /**
     * Builds a fresh cell with no view to recycle. The cell is not attached to the list but
     * carries the listeners the adapter set, so clicking one of its children acts like clicking
     * that row's child.
     */
    static View cell(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString().trim();
    }

    static void tap(AdapterView<?> list, int position) {
        // The clicked view is null and the id equals the position, so the listener must work from
        // the position alone.
        list.performItemClick(null, position, position);
        idle();
    }

    /** Taps a song: the player starts on it, and goes on to the next at its end. */
    static void play(AdapterView<?> list, int position) {
        // Unlike tap, this leaves the main looper unrun. The assertions that follow read what the
        // click itself set, before queued work such as moving to the next song can run; playToEnd
        // runs that work later.
        list.performItemClick(null, position, position);
    }

    static void longPress(AdapterView<?> list, int position) {
        // Calls the long-click listener directly with a null view and skips touch timing; hold
        // covers the real gesture.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        idle();
    }

    /** A finger held on the row shown at position past the long-press time, then lifted. */
    static void hold(AdapterView<?> list, int position) {
        // getChildAt counts only attached rows from the first visible one: position 3 with first
        // visible position 1 is child 2. The row must be on screen, or row is null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // DOWN and UP share the down time and the same point, so the list sees one press with no
        // movement. flip holds the press for a second of looper time, which lets the long-press
        // check fire before the lift.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        flip();
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void click(View view, int id) {
        // The id is looked up inside the given view, so it may name a child of a page or cell, or
        // the view itself as with markAll.
        view.findViewById(id).performClick();
        idle();
    }

    static int shown(Fragment page, int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE for comparison.
        return page.getView().findViewById(id).getVisibility();
    }

    static String toast() {
        // Latest toast text in this test; playToEnd resets it before waiting.
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        // The latest dialog shown, which enterName and the playlist picker steps act on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the name into the open add-playlist dialog and presses OK. */
    static void enterName(String name) {
        ((EditText) shadowOf(dialog()).getView()).setText(name);
        // The dialog's view itself must be the EditText, or the cast above fails. Pressing the
        // positive button runs the app's OK handler, and idle then lets its list updates and
        // toasts happen.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static List<String> names(AdapterView<?> list, int id) {
        // Reads the given child's text in every cell, in adapter order; an empty adapter gives an
        // empty list.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(cell(list, i), id));
        }
        return names;
    }

    static List<String> paths(List<?> songs) {
        // Paths compare songs by file, because playlists read back from storage hold other Song
        // objects, as the assertNotSame in markedSongsAreSavedToPickedPlaylist shows.
        List<String> paths = new ArrayList<>();
        for (Object song : songs) {
            paths.add(((Song) song).getPath());
        }
        return paths;
    }

    static PlaybackManager manager() {
        return PlaybackManager.getInstance();
    }

    static Song song(int index) {
        // Indexes PlayListStore's track list. With the samples sorted by path, index 0 is Short
        // beep.wav and index 3 is Low tone.wav, matching the asserted all-songs order.
        return (Song) PlayListStore.getInstance().getTracks().get(index);
    }

    /** The albums grid; a tap flips to the album's tracks, name, artist and art (or placeholder); back flips back. */
    @Test
    public void albumFlipsToItsTracksAndBack() throws Exception {
        // An 8 by 8 black PNG in the app's files directory serves as album art.
        File cover = new File(main.getFilesDir(), "cover.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", cover);
        // Adds song(0)'s path again with album Covered, artist Band and the cover, and restart
        // makes the app read the provider again.
        store.addMedia(song(0).getPath(), "Short beep", "Covered", "Band", cover.getPath());
        main = restart();
        AlbumsFragment albums = MainActivity.albumsFragment;
        AdapterView<?> grid = list(albums, R.id.albumsGrid);
        // The asserted album order is alphabetical, with Covered between Beeps and Tones.
        assertEquals(Arrays.asList("Beeps", "Covered", "Tones"), names(grid, R.id.txt_libAlbum));
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.img_libAlbum).getVisibility());
        ImageView art = (ImageView) albums.getView().findViewById(R.id.tracksAlbumArt);

        tap(grid, 1);
        flip();
        assertEquals(View.GONE, shown(albums, R.id.frontFace));
        assertEquals(View.VISIBLE, shown(albums, R.id.rearFace));
        assertEquals("Covered", text(albums.getView(), R.id.tracksAlbumName));
        assertEquals("Band", text(albums.getView(), R.id.tracksArtist));
        // The art was not made from the missed placeholder, so it came from the cover file.
        assertTrue(R.drawable.missed != shadowOf(art.getDrawable()).getCreatedFromResId());
        click(albums.getView(), R.id.back);
        flip();
        assertEquals(View.VISIBLE, shown(albums, R.id.frontFace));
        assertEquals(View.GONE, shown(albums, R.id.rearFace));

        // Tones has no art path, and its artist is MediaStore.UNKNOWN_STRING as stored by
        // addMedia, which reads <unknown>.
        tap(grid, 2);
        flip();
        assertEquals("Tones", text(albums.getView(), R.id.tracksAlbumName));
        assertEquals("<unknown>", text(albums.getView(), R.id.tracksArtist));
        assertEquals(R.drawable.missed, shadowOf(art.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("High tone.wav", "Low tone.wav"),
                names(list(albums, R.id.tracksList), R.id.trackName));
    }

    /** Lets the player play on to the end of its list, so that no worker of this test outlives it. */
    static void playToEnd() throws InterruptedException {
        // Without the reset, an older No Media Found toast would end the wait at once.
        ShadowToast.reset();
        // Polls up to 1500 times with 20 ms sleeps, about 30 seconds. The looper is idled on each
        // pass so the player's posted steps run while playback moves through the list.
        for (int i = 0; i < 1500 && !"No Media Found".equals(toast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("No Media Found", toast());
    }

    int red(AdapterView<?> songs) {
        // Returns the first row whose name is drawn in #FF4444, the mark of the playing song, or
        // -1 when no row has it.
        for (int i = 0; i < songs.getAdapter().getCount(); i++) {
            if (((TextView) cell(songs, i).findViewById(R.id.trackNameAll)).getCurrentTextColor() == Color.parseColor("#FF4444")) {
                return i;
            }
        }
        return -1;
    }

    /** All Songs lists every song; a tap loads it into the player and marks its row red. */
    @Test
    public void songTapLoadsItAndMarksItsRow() throws Exception {
        page(1);
        AdapterView<?> songs = list(MainActivity.songListFragment, R.id.allSongsList);
        assertEquals(Arrays.asList("Short beep.wav", "Two beeps.wav", "High tone.wav", "Low tone.wav"),
                names(songs, R.id.trackNameAll));
        // currentPath and the songName label are checked with no idle in between, so loading
        // happens within the click itself.
        play(songs, 2);
        assertEquals(song(2).getPath(), main.currentPath);
        assertEquals("High tone.wav", ((TextView) main.findViewById(R.id.songName)).getText().toString());
        assertEquals(2, red(songs));
        // Waits for playback to finish so no playback work runs on after the test.
        playToEnd();
    }

    /** Playing on, next moves the All Songs mark only while that list plays (PlaybackManager's playingAllSongs flag). */
    @Test
    public void markFollowsNextOnlyWhilePlayingAllSongs() throws Exception {
        AdapterView<?> songs = list(MainActivity.songListFragment, R.id.allSongsList);
        // Opens the Beeps album and plays its first track. Playback ends on song(1), the album's
        // last track, and the All Songs list stays unmarked.
        tap(list(MainActivity.albumsFragment, R.id.albumsGrid), 0);
        play(list(MainActivity.albumsFragment, R.id.tracksList), 0);
        playToEnd();
        assertEquals(song(1).getPath(), main.currentPath);
        assertEquals(-1, red(songs));

        page(1);
        // From All Songs index 2, playback runs on to index 3, the last song, and the mark follows
        // to row 3.
        play(songs, 2);
        playToEnd();
        assertEquals(song(3).getPath(), main.currentPath);
        assertEquals(3, red(songs));
    }

    /** 'Default PlayList' is made and stored when there is none; playlists survive a restart. */
    @Test
    public void playlistsAreStoredAndSurviveRestart() throws Exception {
        // No playlists exist right after launch. Showing the playlists page creates Default
        // PlayList and writes the list of names to playListsFile.pList.
        assertTrue(manager().readPlayLists().isEmpty());
        page(2);
        AdapterView<?> grid = list(MainActivity.playlistFragment, R.id.playlistGrid);
        assertEquals(Arrays.asList("Default PlayList"), names(grid, R.id.playListItem));
        // Mode 0 of getDir is Context.MODE_PRIVATE.
        assertTrue(new File(main.getDir("settings", 0), "playListsFile.pList").exists());
        click(MainActivity.playlistFragment.getView(), R.id.add);
        enterName("Road");

        // After restart only the files remain, so Road must come from what was stored.
        main = restart();
        page(2);
        grid = list(MainActivity.playlistFragment, R.id.playlistGrid);
        assertEquals(Arrays.asList("Default PlayList", "Road"), names(grid, R.id.playListItem));
    }

    /** Blank and one-space names are refused, an existing name too; a new one is added and stored. */
    @Test
    public void addDialogChecksTheName() {
        page(2);
        PlaylistFragment playlists = MainActivity.playlistFragment;
        // Each pair is a refused name and the toast expected for it.
        String[][] refused = {{"", "Enter Some Valid Text"}, {" ", "Enter Some Valid Text"},
                {"Default PlayList", "PlayList Already Exists"}};
        for (String[] name : refused) {
            click(playlists.getView(), R.id.add);
            enterName(name[0]);
            assertEquals(name[1], toast());
        }
        click(playlists.getView(), R.id.add);
        enterName("Road");
        List<String> both = Arrays.asList("Default PlayList", "Road");
        assertEquals(both, names(list(playlists, R.id.playlistGrid), R.id.playListItem));
        // The stored names match the grid, so the add dialog stores each name as it adds it.
        assertEquals(both, manager().readPlayLists());
    }

    /** A long press shows the delete icons; deleting drops the name and its file; the last one stays. */
    @Test
    public void deletingPlaylistsKeepsTheLastOne() {
        page(2);
        PlaylistFragment playlists = MainActivity.playlistFragment;
        AdapterView<?> grid = list(playlists, R.id.playlistGrid);
        click(playlists.getView(), R.id.add);
        enterName("Road");
        // Saving tracks under Road writes Road.pList, which deleting Road must remove.
        manager().savePlayList(new ArrayList<>(Arrays.asList(song(0))), "Road");
        File road = new File(main.getDir("settings", 0), "Road.pList");
        assertTrue(road.exists());

        // A long press on any cell turns on delete mode for the whole grid, so the icon of cell 1
        // shows too.
        longPress(grid, 0);
        assertEquals(View.VISIBLE, shown(playlists, R.id.doneDeleting));
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.playListItemDelete).getVisibility());
        click(cell(grid, 1), R.id.playListItemDelete);
        assertEquals(Arrays.asList("Default PlayList"), names(grid, R.id.playListItem));
        assertEquals(Arrays.asList("Default PlayList"), manager().readPlayLists());
        assertFalse(road.exists());

        // Delete mode is entered again before the last playlist is tried. That delete is refused
        // with a toast, and the icon is then hidden as INVISIBLE.
        longPress(grid, 0);
        click(cell(grid, 0), R.id.playListItemDelete);
        assertEquals("Can't delete Default PlayList", toast());
        assertEquals(Arrays.asList("Default PlayList"), manager().readPlayLists());
        assertEquals(View.INVISIBLE, cell(grid, 0).findViewById(R.id.playListItemDelete).getVisibility());
    }

    /** An opened playlist plays from the tapped track; deleting a track stores exactly the rest. */
    @Test
    public void openedPlaylistPlaysAndDeletesTracks() throws Exception {
        page(2);
        PlaylistFragment playlists = MainActivity.playlistFragment;
        // Three songs are saved into Default PlayList before its cell is tapped, so opening it
        // reads them.
        manager().savePlayList(new ArrayList<>(Arrays.asList(song(0), song(1), song(2))), "Default PlayList");
        tap(list(playlists, R.id.playlistGrid), 0);
        flip();
        assertEquals(View.VISIBLE, shown(playlists, R.id.rearFacePlayList));
        assertEquals("Default PlayList", text(playlists.getView(), R.id.tracksAlbumNamePlaylist));
        AdapterView<?> tracks = list(playlists, R.id.tracksListPlaylist);
        assertEquals(3, tracks.getAdapter().getCount());

        play(tracks, 1);
        assertEquals(song(1).getPath(), main.currentPath);
        // The player's trackList becomes the whole playlist, not only the tapped song onward.
        assertEquals(paths(Arrays.asList(song(0), song(1), song(2))), paths(main.trackList));
        playToEnd();

        longPress(tracks, 0);
        assertEquals(View.VISIBLE, shown(playlists, R.id.doneDeletingTracks));
        // Deleting a track from Default PlayList is allowed, unlike deleting the list itself. No
        // refusal toast appears, and the stored list keeps exactly songs 1 and 2.
        click(cell(tracks, 0), R.id.playlistContentDeleteIcon);
        assertFalse(ShadowToast.showedToast("Can't delete Default PlayList"));
        List<String> rest = paths(Arrays.asList(song(1), song(2)));
        assertEquals(rest, paths(manager().loadPlayList("Default PlayList")));
        click(playlists.getView(), R.id.doneDeletingTracks);
        assertEquals(View.GONE, cell(tracks, 0).findViewById(R.id.playlistContentDeleteIcon).getVisibility());

        click(playlists.getView(), R.id.backPlayList);
        flip();
        assertEquals(View.VISIBLE, shown(playlists, R.id.frontFacePlaylist));
        // Reopening reads the playlist again, so only the remaining tracks are shown.
        tap(list(playlists, R.id.playlistGrid), 0);
        assertEquals(Arrays.asList("Two beeps.wav", "High tone.wav"), names(tracks, R.id.trackName));
    }

    /** Marked songs of All Songs are saved as copies into the playlist picked. */
    @Test
    public void markedSongsAreSavedToPickedPlaylist() {
        page(1);
        SongListFragment all = MainActivity.songListFragment;
        AdapterView<?> songs = list(all, R.id.allSongsList);
        ImageView markAll = (ImageView) all.getView().findViewById(R.id.markAllAll);
        longPress(songs, 0);
        assertEquals(View.VISIBLE, shown(all, R.id.okayAll));
        assertEquals(View.VISIBLE, markAll.getVisibility());
        assertEquals(View.VISIBLE, cell(songs, 0).findViewById(R.id.checkBoxOfTracksAll).getVisibility());
        // The mark-all icon toggles. The first click sets every checked entry to true and turns
        // the icon to cancel; the second sets them all to false and turns it back to mark.
        click(markAll, R.id.markAllAll);
        assertEquals(Arrays.asList(true, true, true, true), all.adapter.checked);
        assertEquals(R.drawable.cancel, shadowOf(markAll.getDrawable()).getCreatedFromResId());
        click(markAll, R.id.markAllAll);
        assertEquals(Arrays.asList(false, false, false, false), all.adapter.checked);
        assertEquals(R.drawable.mark, shadowOf(markAll.getDrawable()).getCreatedFromResId());

        // Confirming with nothing marked shows a toast and leaves selection mode, hiding the okay
        // button and checkboxes.
        click(all.getView(), R.id.okayAll);
        assertEquals("You Have Selected Nothing...!", toast());
        assertEquals(View.GONE, shown(all, R.id.okayAll));
        assertEquals(View.GONE, cell(songs, 0).findViewById(R.id.checkBoxOfTracksAll).getVisibility());

        longPress(songs, 0);
        click(cell(songs, 1), R.id.checkBoxOfTracksAll);
        click(cell(songs, 3), R.id.checkBoxOfTracksAll);
        click(all.getView(), R.id.okayAll);
        // The picker offers a single playlist, Default PlayList, into which the marked song(1) and
        // song(3) are saved.
        assertEquals(1, dialog().getListView().getAdapter().getCount());
        shadowOf(dialog()).clickOnItem(0);
        idle();
        assertEquals("Your playlist saved!", toast());
        List<?> saved = manager().loadPlayList("Default PlayList");
        assertEquals(paths(Arrays.asList(song(1), song(3))), paths(saved));
        // The entry read back is not the store's own Song object.
        assertNotSame(song(1), saved.get(0));
    }

    /** With no playlist the picker offers the add dialog; marked albums, then marked tracks, are saved. */
    @Test
    public void markedAlbumsAndTracksAreSavedToNewPlaylist() {
        AlbumsFragment albums = MainActivity.albumsFragment;
        AdapterView<?> grid = list(albums, R.id.albumsGrid);
        // A long press only enters selection and checks no album, so the first okay finds nothing
        // selected.
        longPress(grid, 0);
        assertEquals(View.VISIBLE, shown(albums, R.id.okay));
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.checkBoxOfAlbum).getVisibility());
        click(albums.getView(), R.id.okay);
        assertEquals("You have selected nothing!", toast());

        longPress(grid, 0);
        click(cell(grid, 0), R.id.checkBoxOfAlbum);
        click(albums.getView(), R.id.okay);
        // With no playlists, the app offers the add dialog instead of the picker. Once Mix is
        // entered, the picker opens with Mix as item 0.
        assertEquals("There are no PlayLists...", toast());
        enterName("Mix");
        shadowOf(dialog()).clickOnItem(0);
        idle();
        assertEquals("Your playlist saved!", toast());
        // The whole Beeps album, song(0) and song(1), is saved.
        assertEquals(paths(Arrays.asList(song(0), song(1))), paths(manager().loadPlayList("Mix")));

        tap(grid, 1);
        AdapterView<?> tracks = list(albums, R.id.tracksList);
        longPress(tracks, 0);
        assertEquals(View.VISIBLE, shown(albums, R.id.okayTracks));
        // Row 1 of the Tones tracks is song(3), and saving appends it after Mix's earlier tracks.
        click(cell(tracks, 1), R.id.checkBoxOfTracks);
        click(albums.getView(), R.id.okayTracks);
        shadowOf(dialog()).clickOnItem(0);
        idle();
        assertEquals(paths(Arrays.asList(song(0), song(1), song(3))), paths(manager().loadPlayList("Mix")));

        // A new long press with no track checked gives the tracks list's toast, which is worded
        // unlike the album grid's.
        longPress(tracks, 0);
        click(albums.getView(), R.id.okayTracks);
        assertEquals("You Have Selected Nothing...!", toast());
    }

    /** A long press on an album, a track or a song starts selection and is not taken as a tap too. */
    @Test
    public void longPressOnlyStartsSelection() {
        AlbumsFragment albums = MainActivity.albumsFragment;
        // A real held touch: selection starts and the album does not flip, so the front face stays
        // visible.
        hold(list(albums, R.id.albumsGrid), 0);
        flip();
        assertEquals(View.VISIBLE, shown(albums, R.id.okay));
        assertEquals(View.VISIBLE, shown(albums, R.id.frontFace));
        tap(list(albums, R.id.albumsGrid), 0);
        flip();
        hold(list(albums, R.id.tracksList), 0);
        assertEquals(View.VISIBLE, shown(albums, R.id.okayTracks));
        page(1);
        hold(list(MainActivity.songListFragment, R.id.allSongsList), 0);
        assertEquals(View.VISIBLE, shown(MainActivity.songListFragment, R.id.okayAll));
        // No song started, so the held song row was not also taken as a tap.
        assertNull(main.currentPath);
    }

    /** Swiping the pager highlights the tab of the page shown. */
    @Test
    public void swipeHighlightsTheTabOfThePage() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.my_pager);
        int[] tabs = {R.id.ALBUMSvIEW, R.id.allSongsView, R.id.playlistsView};
        // Visits pages 1, 2, 1 and 0, swiping one page at a time in either direction.
        for (int target : new int[] {1, 2, 1, 0}) {
            float width = pager.getWidth();
            pager.beginFakeDrag();
            // A negative drag moves to a higher page. From page 0 to 1 the drag is -0.6 times the
            // width, more than half a page, so the pager settles on the target when released.
            pager.fakeDragBy(target > pager.getCurrentItem() ? -width * 0.6f : width * 0.6f);
            pager.endFakeDrag();
            flip();
            // The host draws no frames: these are the draw pass's steps that finish the page's scroll.
            pager.computeScroll();
            pager.computeScroll();
            assertEquals(target, pager.getCurrentItem());
            for (int t = 0; t < 3; t++) {
                int color = ((TextView) main.findViewById(tabs[t])).getCurrentTextColor();
                // Only the current page's tab is white, and the other two use the second fixed
                // color.
                assertEquals(t == target ? Color.WHITE : Color.parseColor("#757575"), color);
            }
        }
    }
}
