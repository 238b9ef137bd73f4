package be.RENROVEX.PresentationLayer;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: A function the user runs in the browser; HTTPArchitectureServlet calls its hooks</p>
 */
public abstract class OnLinePresentationFunction {

	/** The user of the request being handled, set by HTTPArchitectureServlet. */
	static final ThreadLocal<UserData> userData = new ThreadLocal<UserData>();

	private Presentation presentation;
	final LinkedHashMap<String,Object> functionContext = new LinkedHashMap<String,Object>();

	public abstract void doInitialLogic() throws WaarException;

	public abstract void doPresentationLogic() throws WaarException;

	public abstract void doResumeLogic() throws WaarException;

	/** The first presentation's name, or null for the function's own name. */
	public abstract String getInitialPresentationName();

	public abstract String getPresentationFunctionDescription(String language);

	/** Whether the function is finished after its presentation logic. */
	public boolean leaveFunctionOnExit() {
		return true;
	}

	/** Starts a new, empty presentation. */
	public void setPresentation(String name) {
		presentation = new Presentation(name);
	}

	public Presentation getPresentation() {
		return presentation;
	}

	public WaarValue getPresentationValue(String name) {
		return presentation.values.get(name);
	}

	public void setPresentationValue(String name, WaarValue value) {
		presentation.values.put(name, value);
		Architecture.getAttributeTypePool().add(name, value);
	}

	public void setPresentationValue(String name, String value) {
		setPresentationValue(name, new GenericStringValue(value));
	}

	public void setPresentationValue(String name, int value) {
		setPresentationValue(name, String.valueOf(value));
	}

	public void saveInFunctionContext(String key, Object value) {
		functionContext.put(key, value);
	}

	public Object getFromFunctionContextMandatory(String key) throws WaarException {
		if (!functionContext.containsKey(key)) {
			throw new WaarException(key + " is missing from the function context");
		}
		return functionContext.get(key);
	}

	public UserData getUserData() {
		return userData.get();
	}

	public Locale getUserLocale() {
		return getUserData().getLocale();
	}

}
