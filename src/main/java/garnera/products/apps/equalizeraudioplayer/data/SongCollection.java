/*
 * Serializable holder whose songs list starts empty rather than null.
 */
package garnera.products.apps.equalizeraudioplayer.data;

import java.io.Serializable;
import java.util.ArrayList;

public class SongCollection implements Serializable{
	public ArrayList songs = null;
	public SongCollection () {
		songs = new ArrayList();
	}
}
