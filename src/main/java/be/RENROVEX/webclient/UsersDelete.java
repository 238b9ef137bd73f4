/*
 * Deletes a WAAR user in two steps. UsersSelect picks the user, then UsersDeleteConfirm shows that
 * user's flags, language and suspicious logon times before the deletion. The chosen ID is kept in
 * the function context between the two screens.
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
 * <p>Title: UsersDelete</p>
 * <p>Description: Function class that deletes a user from the WAAR architecture</p>
 */
public class UsersDelete extends UsersFunction {
	
    /**
     * Set only after removeWaarUser returns, so a removal that throws keeps the function open.
     */
    private boolean leave = false;

    /**
     * The untrimmed USERID value is shown back and saved; only the lookup uses the trimmed ID.
     */
    private void processSelectedUser() throws WaarException {
        WaarValue wv_userID = getPresentationValue("USERID");
        String userID = ((GenericStringValue) wv_userID).getString().trim();
        UserProperties userProperties = Architecture.getUserProperties(userID, getUserLocale());
        setPresentation("UsersDeleteConfirm");
        setPresentationValue("USERID",wv_userID);
        setPresentationValue("DISABLED",new LogicalValue(userProperties.isDisabled()));
        setPresentationValue("PWCHANGEREQUIRED",new LogicalValue(userProperties.isPasswordToBeChangedAtNextLogon()));
        setPresentationValue("LANGUAGE",userProperties.getLanguage());
        // A TreeSet iterates in ascending order, so the PWFAILURES rows run from the earliest
        // timestamp to the latest.
        TreeSet<Long> suspiciousLogonAttemptTimes = userProperties.getSuspiciousLogonAttemptTimes();
        ListValue wv_pwFailures = new ListValue("PWFAILURES");
        Iterator<Long> i_suspiciousLogonAttemptTimes = suspiciousLogonAttemptTimes.iterator();
        while (i_suspiciousLogonAttemptTimes.hasNext()) {
            HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
            m.put("PASSWORDFAILURE",new GenericTimeStampValue(i_suspiciousLogonAttemptTimes.next()));
            wv_pwFailures.append(m);
        }
        setPresentationValue("PWFAILURES",wv_pwFailures);
        // Saved here so that the confirm step deletes the user loaded here, whatever the confirm
        // screen submits.
        saveInFunctionContext("USERID",wv_userID);
	}


	public void doInitialLogic() throws WaarException {
        // A USERID already present on entry skips the selection screen and goes straight to
        // confirmation.
        if (getPresentationValue("USERID") != null) {
            processSelectedUser();
        }
	}

	public void doPresentationLogic() throws WaarException {
        // The name check ignores case, so "UsersSelect" matches. Any other presentation is treated
        // as the confirm step.
        if (getPresentation().getName().equalsIgnoreCase("USERSSELECT")) {
            processSelectedUser();
        } else {
            // The mandatory getter is used because this step needs the ID saved by
            // processSelectedUser.
            WaarValue wv_userID = (WaarValue) getFromFunctionContextMandatory("USERID");
            String userID = ((GenericStringValue) wv_userID).getString().trim();
            Architecture.removeWaarUser(userID,getUserData().getLocale());        
            leave = true;
        }
	}
	
    public void doResumeLogic() {
    }

    public String getInitialPresentationName() {
            return "UsersSelect";
    }

	public String getPresentationFunctionDescription(String language) {
		return "Delete a WAAR User ID";
	}
		

    public boolean leaveFunctionOnExit() {
        return leave;
    }

}
