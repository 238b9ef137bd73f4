package be.RENROVEX.PresentationLayer;

import java.util.HashMap;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: A named screen of a function and the values shown on it</p>
 */
public class Presentation {

	private final String name;
	final HashMap<String,WaarValue> values = new HashMap<String,WaarValue>();

	Presentation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
