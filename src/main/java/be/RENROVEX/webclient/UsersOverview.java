/*
 * Lists every WAAR user ID as a USERID row in USERLIST, and rebuilds the list on initial entry and
 * on resume.
 */
package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.Architecture;
import be.RENROVEX.PresentationLayer.GenericStringValue;
import be.RENROVEX.PresentationLayer.ListValue;
import be.RENROVEX.PresentationLayer.WaarException;
import be.RENROVEX.PresentationLayer.WaarValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>Title: UsersOverview</p>
 * <p>Description: Presentation function class that presents the list of users on the WAAR architecture</p>
 */
public class UsersOverview extends UsersFunction {
	

	
	public void doInitialLogic()	throws WaarException {
		doPresentationLogic();
	}

	
	public void doPresentationLogic() throws WaarException {
		ListValue lv = new ListValue("USERLIST");
        // keySet is a view of the user map, so the rows show the map at the moment of the walk.
        // Its monitor is held during iteration, so the walk takes the same lock as any code that
        // synchronizes on this set.
        Set<String> userIDs = Architecture.getWaarUsers().keySet();
        synchronized (userIDs) {
            Iterator<String> i = userIDs.iterator();
            while (i.hasNext()) {
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put("USERID",new GenericStringValue(i.next()));
                lv.append(m);
            }            
        }
        setPresentationValue("USERLIST",lv);
	}

    /**
     * Resume rebuilds the list, so users added or removed elsewhere show on return.
     */
    public void doResumeLogic() throws WaarException {
    	doPresentationLogic();
    }

	public String getInitialPresentationName() {
		return null;
	}

	public String getPresentationFunctionDescription(String language) {
		return "View the WAAR user list";
	}

		
}
