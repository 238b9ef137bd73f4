package be.RENROVEX.PresentationLayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: The users and the attribute type pool, kept in memory for the life of the web application.
 * Writers of the user map lock its key set, as its readers do. There is no sign-in, so no password is kept.</p>
 */
public final class Architecture {

	private static final HashMap<String,UserProperties> users = new HashMap<String,UserProperties>();
	private static final Set<String> userIDs = users.keySet();
	private static final AttributeTypePool attributeTypePool = new AttributeTypePool();

	private Architecture() {
	}

	public static HashMap<String,UserProperties> getWaarUsers() {
		return users;
	}

	public static AttributeTypePool getAttributeTypePool() {
		return attributeTypePool;
	}

	public static Locale getDefaultLocale() {
		return Locale.getDefault();
	}

	public static void newWaarUser(String userID, String password, String language, Locale locale) throws WaarException {
		checkLanguage(language);
		synchronized (userIDs) {
			if (users.containsKey(userID)) {
				throw new WaarException("User ID " + userID + " exists already");
			}
			users.put(userID, new UserProperties(language));
		}
	}

	public static UserProperties getUserProperties(String userID, Locale locale) throws WaarException {
		synchronized (userIDs) {
			UserProperties userProperties = users.get(userID);
			if (userProperties == null) {
				throw new WaarException("Unknown user ID " + userID);
			}
			return userProperties;
		}
	}

	public static void removeWaarUser(String userID, Locale locale) throws WaarException {
		synchronized (userIDs) {
			if (users.remove(userID) == null) {
				throw new WaarException("Unknown user ID " + userID);
			}
		}
	}

	/** The user keeps its properties. There is no sign-in, so the password itself is not kept. */
	public static void changePassword(String userID, String password, Locale locale) throws WaarException {
		getUserProperties(userID, locale);
	}

	public static void checkLanguage(String userID, String language) throws WaarException {
		checkLanguage(language);
		getUserProperties(userID, null).language = language;
	}

	private static void checkLanguage(String language) throws WaarException {
		if (!Arrays.asList(Locale.getISOLanguages()).contains(language)) {
			throw new WaarException(language + " is not an ISO 639 language code");
		}
	}

}
