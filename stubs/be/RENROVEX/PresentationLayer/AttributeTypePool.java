package be.RENROVEX.PresentationLayer;

import java.util.HashMap;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: The attribute types met so far, one for each name a presentation value was set under</p>
 */
public class AttributeTypePool {

	private final HashMap<String,PresentationType> pool = new HashMap<String,PresentationType>();

	public HashMap<String,PresentationType> getPool() {
		return pool;
	}

	void add(String name, WaarValue value) {
		synchronized (pool) {
			pool.put(name, new PresentationType(value.getClass().getName()));
		}
	}

	public void remove(String name) {
		synchronized (pool) {
			pool.remove(name);
		}
	}

}
