/*
 * Removes one attribute type, named by the NAME presentation value, from the shared attribute type
 * pool, then ends the function.
 */
package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.Architecture;
import be.RENROVEX.PresentationLayer.GenericStringValue;
import be.RENROVEX.PresentationLayer.OnLinePresentationFunction;

/**
 * <p>Title: AttributeTypePoolRemove</p>
 * <p>Description: Presentation function class that removes an attribute type from the pool</p>
 */
public class AttributeTypePoolRemove extends OnLinePresentationFunction {
	
	public void doInitialLogic()	{		
	}

	public void doPresentationLogic() {
		// NAME must be set and must be a GenericStringValue; the name goes to the pool untrimmed.
		String attributeTypeName = ((GenericStringValue) getPresentationValue("NAME")).getString();
        Architecture.getAttributeTypePool().remove(attributeTypeName);
	}
	
    public void doResumeLogic() {
    }

	public String getInitialPresentationName() {
		return null;
	}

	public String getPresentationFunctionDescription(String language) {
		return "Remove an AttributeType from its Pool";
	}

	/**
	 * True ends the function once the removal has run.
	 */
	public boolean leaveFunctionOnExit() {
		return true;
	}
		
}
