/*
 * Serializable holder whose playlists list starts empty rather than null.
 */
package garnera.products.apps.equalizeraudioplayer.data;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings({ "rawtypes" })
public class PlaylistCollection implements Serializable{
	public ArrayList playlists = null;
	
	public PlaylistCollection () {
		playlists = new ArrayList();
	}
}
