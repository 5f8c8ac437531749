package leon.android.util;

import java.util.HashMap;

/** Something that observes subjects and takes their events. */
public interface IObserver {
	void observe(ISubject subject, String data);

	void unobserve(ISubject subject, String data);

	void update(HashMap<String, Object> event);
}
