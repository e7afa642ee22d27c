/*
 * Saves, loads and deletes one Java-serialized object per name in an app-private directory. All
 * three methods build the file as the named directory plus filename with ".pList" added.
 */
package garnera.products.apps.equalizeraudioplayer.data;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileStorage {
	
	public FileStorage() { }

	/**
	 * Returns null when the file is missing or unreadable. The exception is only logged, so a null
	 * result can also mean "never saved".
	 */
	public Object load(Context ctx, String path, String filename) {
		Object result = null;
		try {
			// read the stored object from a private file
			File d = ctx.getDir(path, Context.MODE_PRIVATE);

			File f = new File(d, filename + ".pList");
			try (FileInputStream fs = new FileInputStream(f);
					ObjectInputStream ois = new ObjectInputStream(fs)) {
				result = ois.readObject(); // the stored object must be serializable
			}
		} catch (Exception e) {
			Log.v("File operations..read ", e.toString());
		}

		// return loaded object
		return result;
	}

	/**
	 * Failures are logged and swallowed, so the caller cannot tell a failed write from a
	 * successful one.
	 */
	public void save(Context ctx, Object obj, String path, String filename) {
		try {
			// store object into private file
			File d = ctx.getDir(path, Context.MODE_PRIVATE);
			// must ensure directory exists
			if (!d.exists())
				d.mkdir();
			File f = new File(d, filename + ".pList");
			try (FileOutputStream fs = new FileOutputStream(f);
					ObjectOutputStream os = new ObjectOutputStream(fs)) {

				// write object
				os.writeObject(obj);

				os.flush();
			}
		} catch (Exception e) {
			Log.v("FO, write to file", e.toString());
		}
	}

	/**
	 * Returns false when the directory or the file is absent; otherwise it returns true.
	 */
	public boolean delete(Context ctx, String path, String filename) {
		File d = ctx.getDir(path, Context.MODE_PRIVATE);
		boolean status = false;
		if (d.exists()) {
			File f = new File(d, filename + ".pList");
			if (f.exists()) {
				f.delete();
				status = true;
			}
		}
		return status;
	}

}
