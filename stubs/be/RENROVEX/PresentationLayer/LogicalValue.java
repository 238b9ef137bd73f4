package be.RENROVEX.PresentationLayer;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: A presentation value holding true or false</p>
 */
public class LogicalValue implements WaarValue {

	private final boolean value;

	public LogicalValue(boolean value) {
		this.value = value;
	}

	public String toString() {
		return String.valueOf(value);
	}

}
