package be.RENROVEX.PresentationLayer;

import java.util.Locale;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: What is known of the user of the current request</p>
 */
public class UserData {

	private final Locale locale;

	UserData(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}

}
