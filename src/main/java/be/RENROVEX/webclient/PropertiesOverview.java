/*
 * Copies every Java system property into a NAME and VALUE list published as PROPERTIESLIST, and
 * rebuilds it on initial entry and on resume.
 */
package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.GenericStringValue;
import be.RENROVEX.PresentationLayer.ListValue;
import be.RENROVEX.PresentationLayer.OnLinePresentationFunction;
import be.RENROVEX.PresentationLayer.WaarException;
import be.RENROVEX.PresentationLayer.WaarValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * <p>Title: PropertiesOverview</p>
 * <p>Description: Presentation function class that lists the contents of the Java system properties</p>
 */
public class PropertiesOverview extends OnLinePresentationFunction {
	
	public void doInitialLogic() throws WaarException {
		doPresentationLogic();
	}

	public void doPresentationLogic() throws WaarException {
		ListValue lv = new ListValue("PROPERTIESLIST");
        Properties properties = System.getProperties();
        // Properties is a Hashtable whose methods lock the instance. Holding its monitor here
        // keeps other threads from changing the properties through those methods while the entry
        // set is walked, which avoids a ConcurrentModificationException.
        synchronized (properties) {
            Iterator<Map.Entry<Object, Object>> i = properties.entrySet().iterator();
            while (i.hasNext()) {
            	Map.Entry<Object,Object> me = i.next();
                // Both casts require every key and value to be a String. An entry of another type,
                // put in through the Hashtable methods, throws ClassCastException and aborts the
                // list.
                String propertyName = (String) me.getKey();
                String propertyValue = (String) me.getValue();
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put("NAME",new GenericStringValue(propertyName));
                m.put("VALUE",new GenericStringValue(propertyValue));
                lv.append(m);
            }            
        }
        setPresentationValue("PROPERTIESLIST",lv);
	}
	
    public void doResumeLogic() throws WaarException {
    	doPresentationLogic();
    }

	public String getInitialPresentationName() {
		return null;
	}

	public String getPresentationFunctionDescription(String language) {
		return "View System Properties";
	}

	/**
	 * False keeps the function open after its presentation exits.
	 */
	public boolean leaveFunctionOnExit() {
		return false;
	}
		
}
