package be.RENROVEX.PresentationLayer;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: A presentation value holding a string</p>
 */
public class GenericStringValue implements WaarValue {

	private final String string;

	public GenericStringValue(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public String toString() {
		return string;
	}

}
