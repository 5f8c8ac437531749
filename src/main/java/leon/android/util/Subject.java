/*
 * Keeps a list of observers and sends each notify event to every one of them in attach order.
 * attach skips an observer already in the list, so each gets an event once. The data argument is
 * used by neither attach nor detach.
 */
package leon.android.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Keeps its observers and hands each event to every one of them. */
public class Subject implements ISubject {
	private List<IObserver> observers = new ArrayList<IObserver>();

	@Override
	public void attach(IObserver observer, String data) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	@Override
	public void detach(IObserver observer, String data) {
		// Removing an observer that is not attached does nothing.
		observers.remove(observer);
	}

	@Override
	public void notify(HashMap<String, Object> event) {
		// Iterating a copy lets an observer attach or detach inside update without breaking the
		// loop; such changes apply from the next notify.
		for (IObserver observer : new ArrayList<IObserver>(observers)) {
			observer.update(event);
		}
	}
}
