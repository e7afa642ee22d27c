/*
 * Serializable song record with public fields and matching accessors. The string fields start
 * empty rather than null, and checked starts false. No equals is defined, so list lookups such as
 * contains compare songs by identity.
 */
package garnera.products.apps.equalizeraudioplayer.data;

import java.io.Serializable;

/*
 * A song object
 * Song Name - String
 * Song Path - String 
 * */

public class Song implements Serializable{
	public String displayName = "";
	public String path = "";
	public boolean checked = false;
	public String albumArt="";
	public String album="";
	public String artist="";
	public Song() {		
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getAlbumArt() {
		return albumArt;
	}

	public void setAlbumArt(String albumArt) {
		this.albumArt = albumArt;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
