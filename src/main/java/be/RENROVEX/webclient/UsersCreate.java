/*
 * Creates a WAAR user from the USERID, PASSWORD and LANGUAGE values that are entered, with the
 * language field prefilled from the architecture's default locale.
 */
package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.Architecture;
import be.RENROVEX.PresentationLayer.GenericStringValue;
import be.RENROVEX.PresentationLayer.WaarException;

/**
 * <p>Title: UsersCreate</p>
 * <p>Description: Presentation function class that creates a new user on the WAAR architecture</p>
 */
public class UsersCreate extends UsersFunction {
	
	public void doInitialLogic() throws WaarException {
        // Only the language code of the default locale is used; for example, an English locale
        // with a country gives "en".
        setPresentationValue("LANGUAGE",Architecture.getDefaultLocale().getLanguage());
	}

	public void doPresentationLogic() throws WaarException {
		// All three values must be set as GenericStringValue. They are passed untrimmed, together
		// with the current user's locale.
		Architecture.newWaarUser(((GenericStringValue) getPresentationValue("USERID")).getString(),
                                 ((GenericStringValue) getPresentationValue("PASSWORD")).getString(),
                                 ((GenericStringValue) getPresentationValue("LANGUAGE")).getString(),
                                 getUserLocale());
	}

    public void doResumeLogic() {
    }

	public String getInitialPresentationName() {
		return null;
	}

	public String getPresentationFunctionDescription(String language) {
		return "Define a new WAAR user";
	}
		
}
