package be.RENROVEX.PresentationLayer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: Runs, for each HTTP session, a stack of functions found by name in the concrete servlet's
 * package. ?function=Name starts one, a form POST runs the top one's presentation logic, ?exit leaves it.
 * A presentation is shown through WEB-INF/presentations/&lt;name&gt;.html, where ${NAME} stands for a value.</p>
 */
public abstract class HTTPArchitectureServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	static final String FUNCTIONS = "be.RENROVEX.PresentationLayer.functions";
	private static final Pattern VALUE = Pattern.compile("\\$\\{(\\w+)\\}");

	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		request.setCharacterEncoding("UTF-8");
		OnLinePresentationFunction.userData.set(new UserData(request.getLocale()));
		@SuppressWarnings("unchecked")
		ArrayDeque<OnLinePresentationFunction> functions = (ArrayDeque<OnLinePresentationFunction>) request.getSession().getAttribute(FUNCTIONS);
		String message = null;
		try {
			if (functions == null) {
				functions = new ArrayDeque<OnLinePresentationFunction>();
				request.getSession().setAttribute(FUNCTIONS, functions);
				start("Main", new HashMap<String,String[]>(), functions);
			}
			String name = request.getParameter("function");
			if (name != null) {
				start(name, request.getParameterMap(), functions);
			} else if (request.getParameter("exit") != null && functions.size() > 1) {
				functions.pop();
				functions.peek().doResumeLogic();
			} else if (request.getMethod().equals("POST")) {
				OnLinePresentationFunction function = functions.peek();
				for (Map.Entry<String,String[]> field : request.getParameterMap().entrySet()) {
					if (field.getValue()[0].isEmpty()) {
						function.getPresentation().values.remove(field.getKey());
					} else {
						function.getPresentation().values.put(field.getKey(), new GenericStringValue(field.getValue()[0]));
					}
				}
				function.doPresentationLogic();
				if (function.leaveFunctionOnExit()) {
					functions.pop();
					functions.peek().doResumeLogic();
				}
			}
		} catch (WaarException e) {
			message = e.getMessage();
		}
		render(functions.peek(), message, functions.size() > 1, request, response);
	}

	private void start(String name, Map<String,String[]> parameters, ArrayDeque<OnLinePresentationFunction> functions) throws WaarException {
		OnLinePresentationFunction function;
		try {
			function = Class.forName(getClass().getPackage().getName() + "." + name)
					.asSubclass(OnLinePresentationFunction.class).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new WaarException("Unknown function " + name);
		}
		String presentationName = function.getInitialPresentationName();
		function.setPresentation(presentationName == null ? name : presentationName);
		for (Map.Entry<String,String[]> parameter : parameters.entrySet()) {
			if (!parameter.getKey().equals("function")) {
				function.getPresentation().values.put(parameter.getKey(), new GenericStringValue(parameter.getValue()[0]));
			}
		}
		functions.push(function);
		function.doInitialLogic();
	}

	private void render(OnLinePresentationFunction function, String message, boolean exit, HttpServletRequest request, HttpServletResponse response) throws IOException {
		String view;
		try (InputStream in = getServletContext().getResourceAsStream("/WEB-INF/presentations/" + function.getPresentation().getName() + ".html")) {
			view = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher matcher = VALUE.matcher(view);
		StringBuffer body = new StringBuffer();
		while (matcher.find()) {
			matcher.appendReplacement(body, Matcher.quoteReplacement(html(function.getPresentationValue(matcher.group(1)))));
		}
		matcher.appendTail(body);
		String title = escape(function.getPresentationFunctionDescription(request.getLocale().getLanguage()));
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().print("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
				+ (message == null ? "" : "<p class=\"error\">" + escape(message) + "</p>")
				+ "<form method=\"post\" action=\"" + escape(request.getRequestURI()) + "\">" + body + "</form>"
				+ (exit ? "<p><a href=\"?exit\">Exit</a></p>" : "") + "</body></html>");
	}

	/** A value as HTML: a ListValue as a table with a column for each key of its rows, any other value as its text. */
	static String html(WaarValue value) {
		if (!(value instanceof ListValue)) {
			return value == null ? "" : escape(value.toString());
		}
		ListValue list = (ListValue) value;
		TreeSet<String> columns = new TreeSet<String>();
		for (HashMap<String,WaarValue> row : list.rows) {
			columns.addAll(row.keySet());
		}
		StringBuilder table = new StringBuilder("<table class=\"" + escape(list.name) + "\"><tr>");
		for (String column : columns) {
			table.append("<th>").append(escape(column)).append("</th>");
		}
		for (HashMap<String,WaarValue> row : list.rows) {
			table.append("</tr><tr>");
			for (String column : columns) {
				table.append("<td>").append(html(row.get(column))).append("</td>");
			}
		}
		return table.append("</tr></table>").toString();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

}
