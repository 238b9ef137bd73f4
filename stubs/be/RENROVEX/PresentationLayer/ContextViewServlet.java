package be.RENROVEX.PresentationLayer;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: Shows the functions running in the caller's session, bottom to top, each with its current
 * presentation and what it saved in its function context</p>
 */
public abstract class ContextViewServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		HttpSession session = request.getSession(false);
		Object functions = session == null ? null : session.getAttribute(HTTPArchitectureServlet.FUNCTIONS);
		StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>Context</title></head><body><h1>Context</h1><ol>");
		if (functions != null) {
			@SuppressWarnings("unchecked")
			Iterator<OnLinePresentationFunction> i = ((ArrayDeque<OnLinePresentationFunction>) functions).descendingIterator();
			while (i.hasNext()) {
				OnLinePresentationFunction function = i.next();
				page.append("<li>").append(HTTPArchitectureServlet.escape(function.getPresentationFunctionDescription(request.getLocale().getLanguage())))
						.append(" at ").append(HTTPArchitectureServlet.escape(function.getPresentation().getName())).append("<ul>");
				for (Map.Entry<String,Object> entry : function.functionContext.entrySet()) {
					page.append("<li>").append(HTTPArchitectureServlet.escape(entry.getKey() + ": " + entry.getValue())).append("</li>");
				}
				page.append("</ul></li>");
			}
		}
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().print(page.append("</ol></body></html>"));
	}

}
