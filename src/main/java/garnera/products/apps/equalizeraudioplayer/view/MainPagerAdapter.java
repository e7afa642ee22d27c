/*
 * Gives the pager three pages by position: 0 is albums, 1 is all songs and 2 is the playlist. Each
 * fragment created in getItem is also stored in a static MainActivity field so other code can
 * reach the page. FragmentPagerAdapter calls getItem only when it holds no fragment for that
 * position.
 */
package garnera.products.apps.equalizeraudioplayer.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter
{
    private static int pageCount = 3;

    public MainPagerAdapter( FragmentManager fm )
    {
        super( fm );
    }

    @Override
    public int getCount()
    {
        // Must match the number of cases handled in getItem(int).
        return pageCount;
    }

    @Override
    public Fragment getItem( int position )
    {
        // Stays null for any position other than 0, 1 or 2.
        Fragment mainFragment = null;

        switch( position )
        {
            case 0:
                AlbumsFragment albums = AlbumsFragment.newInstance( position, "album" );
                mainFragment = albums;
                MainActivity.albumsFragment = albums;
                break;

            case 1:
                SongListFragment songListFragment = SongListFragment.newInstance( position, "allSongs" );
                mainFragment = songListFragment;
                MainActivity.songListFragment = songListFragment;
                break;

            case 2:
                PlaylistFragment playlistFragment = PlaylistFragment.newInstance( position, "playlist" );
                mainFragment = playlistFragment;
                MainActivity.playlistFragment = playlistFragment;
                break;
        }

        return mainFragment;
    }
}
