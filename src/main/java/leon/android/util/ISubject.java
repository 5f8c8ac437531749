package leon.android.util;

import java.util.HashMap;

/** Something that observers attach to and that sends them events. */
public interface ISubject {
	void attach(IObserver observer, String data);

	void detach(IObserver observer, String data);

	void notify(HashMap<String, Object> event);
}
