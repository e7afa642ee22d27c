/*
 * Makes a random order of the offsets 0 to end-start-1: shuffle fills the list, next takes items
 * from its front, and reset empties it.
 */
package garnera.products.apps.equalizeraudioplayer.data;

import java.util.ArrayList;
import java.util.Random;

public class Shuffler { 
	private Random random;
	private ArrayList order;
	public int start, end;
 
	public Shuffler() {
		random = new Random();
	}

	// creates array of order from range of start to end
	public boolean shuffle() {
		int count = 0;
		// Example: start 2, end 5 gives range 3 and an order such as 1, 0, 2. The offsets are not
		// shifted by start, and a failed guard returns false with any earlier order kept.
		if ((start != -1) && (end != 0) && (start < end)) {
			int index = 0;
			int range = end - start;

			order = new ArrayList(range + 1);

			// populate with a random order of indices
			do { 
				index = random.nextInt(range);
				if (!order.contains(index))
					order.add(count++, index);
			} while (count != range);
		}   

		return (count != 0);
	}

	public void reset() {
		if (order != null && order.size() > 0)
			order.clear();
	}

	public int next() {
		int result = -1;
		if (order != null && order.size() != 0) {
			result = ((Integer) order.get(0)).intValue();
			order.remove(0);
		}

		return result;
	}
}
