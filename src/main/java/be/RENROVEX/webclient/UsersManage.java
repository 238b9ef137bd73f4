/*
 * Shows a selected WAAR user's details and applies the language and, when one is given, a new
 * password. UsersSelect picks the user, and UsersManageDetails shows the disabled and
 * password-change flags, the language and the suspicious logon times. Submitting the details
 * applies the changes and ends the function through the leave flag.
 */
package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.Architecture;
import be.RENROVEX.PresentationLayer.GenericStringValue;
import be.RENROVEX.PresentationLayer.GenericTimeStampValue;
import be.RENROVEX.PresentationLayer.ListValue;
import be.RENROVEX.PresentationLayer.LogicalValue;
import be.RENROVEX.PresentationLayer.UserProperties;
import be.RENROVEX.PresentationLayer.WaarException;
import be.RENROVEX.PresentationLayer.WaarValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * <p>Title: UsersManage</p>
 * <p>Description: Function class that manages some properties of a WAAR User</p>
 */
public class UsersManage extends UsersFunction {
	
    /**
     * Becomes true only after the Architecture calls return, so a failed check or password change
     * keeps the function open.
     */
    private boolean leave = false;

    /**
     * The lookup trims the ID, but the untrimmed value is what is shown back on the details
     * screen.
     */
    private void processSelectedUser() throws WaarException {
        WaarValue wv_userID = getPresentationValue("USERID");
        String userID = ((GenericStringValue) wv_userID).getString().trim();
        UserProperties userProperties = Architecture.getUserProperties(userID, getUserLocale());
        setPresentation("UsersManageDetails");
        setPresentationValue("USERID",wv_userID);
        setPresentationValue("DISABLED",new LogicalValue(userProperties.isDisabled()));
        setPresentationValue("PWCHANGEREQUIRED",new LogicalValue(userProperties.isPasswordToBeChangedAtNextLogon()));
        setPresentationValue("LANGUAGE",userProperties.getLanguage());
        // Ascending TreeSet order lists the earliest suspicious logon time first.
        TreeSet<Long> suspiciousLogonAttemptTimes = userProperties.getSuspiciousLogonAttemptTimes();
        ListValue wv_pwFailures = new ListValue("PWFAILURES");
        Iterator<Long> i_suspiciousLogonAttemptTimes = suspiciousLogonAttemptTimes.iterator();
        while (i_suspiciousLogonAttemptTimes.hasNext()) {
            HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
            m.put("PASSWORDFAILURE",new GenericTimeStampValue(i_suspiciousLogonAttemptTimes.next()));
            wv_pwFailures.append(m);
        }
        setPresentationValue("PWFAILURES",wv_pwFailures);
        // The loaded properties are kept in the function context. The details step below reads
        // USERID from the screen again rather than from here.
        saveInFunctionContext("USERPROPERTIES",userProperties);
	}

	public void doInitialLogic() throws WaarException {
        // A USERID supplied on entry skips the selection screen.
        if (getPresentationValue("USERID") != null) {
            processSelectedUser();
        }
	}

	public void doPresentationLogic() throws WaarException {
        // The comparison ignores case, so the "UsersSelect" presentation name matches.
        if (getPresentation().getName().equalsIgnoreCase("USERSSELECT")) {
            processSelectedUser();
        } else {
            // The details screen must return USERID; it is trimmed the same way as in
            // processSelectedUser.
            WaarValue wv_userID = getPresentationValue("USERID");
            String userID = ((GenericStringValue) wv_userID).getString().trim();
            // A non-null PASSWORD means a new one was entered. It is set on the existing user, which
            // keeps its other properties, once the LANGUAGE value has been applied.
            if (getPresentationValue("PASSWORD") != null) {
                // A bad language throws here, before the password changes
                Architecture.checkLanguage(userID,((GenericStringValue) getPresentationValue("LANGUAGE")).getString());
                Architecture.changePassword(userID,
                                              ((GenericStringValue) getPresentationValue("PASSWORD")).getString(),
                                              getUserLocale());
            } else {
                // With no new password, only the language step runs.
                Architecture.checkLanguage(userID,((GenericStringValue) getPresentationValue("LANGUAGE")).getString());
            }
            leave = true;
        }
	}
	
    public void doResumeLogic() {
    }

    public String getInitialPresentationName() {
            return "UsersSelect";
    }

	public String getPresentationFunctionDescription(String language) {
		return "View a WAAR User's Details";
	}
		
    public boolean leaveFunctionOnExit() {
        return leave;
    }


}
