package be.RENROVEX.PresentationLayer;

import java.util.TreeSet;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: The properties of one user; there is no logon here, so no logon attempt is ever recorded</p>
 */
public class UserProperties {

	String language;
	private final TreeSet<Long> suspiciousLogonAttemptTimes = new TreeSet<Long>();

	UserProperties(String language) {
		this.language = language;
	}

	public boolean isDisabled() {
		return false;
	}

	/** An administrator set the password, so the user changes it at the next logon. */
	public boolean isPasswordToBeChangedAtNextLogon() {
		return true;
	}

	public String getLanguage() {
		return language;
	}

	public TreeSet<Long> getSuspiciousLogonAttemptTimes() {
		return suspiciousLogonAttemptTimes;
	}

}
