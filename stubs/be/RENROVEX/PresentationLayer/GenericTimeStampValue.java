package be.RENROVEX.PresentationLayer;

import java.sql.Timestamp;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: A presentation value holding a point in time, in milliseconds since the epoch</p>
 */
public class GenericTimeStampValue implements WaarValue {

	private final long millis;

	public GenericTimeStampValue(long millis) {
		this.millis = millis;
	}

	public String toString() {
		return new Timestamp(millis).toString();
	}

}
