package be.RENROVEX.PresentationLayer;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: A failure whose message is shown to the user above the presentation</p>
 */
public class WaarException extends Exception {

	private static final long serialVersionUID = 1L;

	public WaarException(String message) {
		super(message);
	}

}
