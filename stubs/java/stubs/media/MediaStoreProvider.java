// Stand-in for the device's media store (MediaStore's provider, authority "media"): answers the video, audio album and
// audio media queries of LoaderOfAllMediaFiles from the media rows its caller adds with addMedia.
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private final List<Map<String, Object>> media = new ArrayList<>();

    /** Adds one audio file of the device; its _id is its place in the order of adding, from 1. */
    public void addMedia(String path, String title, String album, String artist, String albumArt) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(MediaStore.Audio.Media._ID, media.size() + 1);
        row.put(MediaStore.Audio.Media.DATA, path);
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, new File(path).getName());
        row.put(MediaStore.Audio.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(path));
        row.put(MediaStore.Audio.Media.ALBUM, album);
        row.put(MediaStore.Audio.Media.ARTIST, artist);
        row.put(MediaStore.Audio.Albums.ALBUM_ART, albumArt);
        media.add(row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
            rows.addAll(media);
        } else if (uri.equals(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI)) {
            Map<Object, Map<String, Object>> albums = new LinkedHashMap<>();
            for (Map<String, Object> song : media) {
                Map<String, Object> album = albums.get(song.get(MediaStore.Audio.Albums.ALBUM));
                if (album == null) {
                    album = new LinkedHashMap<>();
                    album.put(MediaStore.Audio.Albums._ID, albums.size() + 1);
                    album.put(MediaStore.Audio.Albums.ALBUM, song.get(MediaStore.Audio.Media.ALBUM));
                    album.put(MediaStore.Audio.Albums.ARTIST, song.get(MediaStore.Audio.Media.ARTIST));
                    album.put(MediaStore.Audio.Albums.ALBUM_ART, song.get(MediaStore.Audio.Albums.ALBUM_ART));
                    album.put(MediaStore.Audio.Albums.NUMBER_OF_SONGS, 0);
                    albums.put(song.get(MediaStore.Audio.Media.ALBUM), album);
                    rows.add(album);
                }
                album.put(MediaStore.Audio.Albums.NUMBER_OF_SONGS, (Integer) album.get(MediaStore.Audio.Albums.NUMBER_OF_SONGS) + 1);
            }
        } else if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            return null;
        }
        if (selection != null) {
            // The callers select on one column: "column=?".
            String column = selection.substring(0, selection.indexOf('=')).trim();
            // Each row's value is matched as text against selectionArgs[0]; further arguments are
            // never read.
            rows.removeIf(row -> !selectionArgs[0].equals(String.valueOf(row.get(column))));
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            // Rows sort as text, so 10 comes before 9, while SQLite on the real store orders
            // numeric columns by value.
            Comparator<Map<String, Object>> byColumn = Comparator.comparing(row -> String.valueOf(row.get(order[0])));
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
        }
        // A null projection fails here, while the real provider returns every column for it.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored, and update and delete change no rows either, unlike the real store.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
