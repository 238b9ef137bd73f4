package be.RENROVEX.PresentationLayer;

import java.util.Locale;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: Wraps a failure of the application that has no message of its own</p>
 */
public class UnspecifiedApplicationException extends WaarException {

	private static final long serialVersionUID = 1L;

	public UnspecifiedApplicationException(Throwable cause, Locale locale) {
		super("Unspecified application error: " + cause);
		initCause(cause);
	}

}
