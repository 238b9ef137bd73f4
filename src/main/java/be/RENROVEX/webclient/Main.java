package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.OnLinePresentationFunction;
import be.RENROVEX.PresentationLayer.WaarException;

/**
 * <p>Title: Main</p>
 * <p>Description: Main presentation function of the Workflow Administration Application Kernel (WAAR)</p>
 */
public class Main extends OnLinePresentationFunction {

	/**
	 * Every hook is empty and no initial presentation name is given, so this function sets no
	 * presentation values of its own.
	 */
	public void doInitialLogic()	throws WaarException {
	}

	public void doPresentationLogic() throws WaarException {
	}
	
    public void doResumeLogic() {
    }

	public String getInitialPresentationName() {
		return null;
	}

	public String getPresentationFunctionDescription(String language) {
		return "Main";
	}

	public boolean leaveFunctionOnExit() {
		return false;
	}

}
