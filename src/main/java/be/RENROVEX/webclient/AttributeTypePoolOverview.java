/*
 * Builds a one-column list of attribute type names from the architecture's shared attribute type
 * pool and publishes it under ATTRIBUTETYPELIST. Initial entry and resume both rebuild the list,
 * so it shows the pool as it is at each display.
 */
package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.Architecture;
import be.RENROVEX.PresentationLayer.GenericStringValue;
import be.RENROVEX.PresentationLayer.ListValue;
import be.RENROVEX.PresentationLayer.OnLinePresentationFunction;
import be.RENROVEX.PresentationLayer.PresentationType;
import be.RENROVEX.PresentationLayer.WaarException;
import be.RENROVEX.PresentationLayer.WaarValue;

import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>Title: AttributeTypePoolOverview</p>
 * <p>Description: Presentation function class that determines the contents of the list of AttributeType Pools</p>
 */
public class AttributeTypePoolOverview extends OnLinePresentationFunction {
	
	public void doInitialLogic()	throws WaarException {
		doPresentationLogic();
	}

	public void doPresentationLogic() throws WaarException {
		ListValue lv = new ListValue("ATTRIBUTETYPELIST");
        // The pool map is shared, so its monitor is held for the whole walk; the keys are then
        // read under the same lock as any code that synchronizes on this map. HashMap order is
        // unspecified, so the rows are not sorted.
        HashMap<String,PresentationType> atpool = Architecture.getAttributeTypePool().getPool();
        synchronized (atpool) {
            Iterator<String> i = atpool.keySet().iterator();
            while (i.hasNext()) {
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put("NAME",new GenericStringValue(i.next()));
                lv.append(m);
            }            
        }
        setPresentationValue("ATTRIBUTETYPELIST",lv);
	}

    public void doResumeLogic() throws WaarException {
    	doPresentationLogic();
    }

	public String getInitialPresentationName() {
		return null;
	}

	public String getPresentationFunctionDescription(String language) {
		return "Manage Attribute Pool";
	}

	/**
	 * False keeps the function open after its presentation exits.
	 */
	public boolean leaveFunctionOnExit() {
		return false;
	}
		
}
