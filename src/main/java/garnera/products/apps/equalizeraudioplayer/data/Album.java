/*
 * Holds one album's name, artist and art path with a list of its songs, which callers fill with
 * addSongs and read back with getSongs.
 */
package garnera.products.apps.equalizeraudioplayer.data;

import java.util.ArrayList;

public class Album {
	private ArrayList songs = new ArrayList();
	private String artist;
	private String album;
	private String albumArt;
	public Album() {
		 
	}
	public String getArtist() {
		return artist;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	/**
	 * Appends rather than replaces, so repeated calls add to the songs already held.
	 */
	public void addSongs(ArrayList songs) {
		this.songs.addAll(songs);
	}
	public String getAlbum() {
		return album;
	}
	public void setAlbum(String album) {
		this.album = album;
	}
	public String getAlbumArt() {
		return albumArt;
	}
	public void setAlbumArt(String albumArt) {
		this.albumArt = albumArt;
	}
	public ArrayList getSongs() {
		return songs;
	}
	public String getPath() {
		return null;
	}
	 
}
