package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.HTTPArchitectureServlet;

/**
 * <p>Title: Servlet For WAAR</p>
 * <p>Description: Servlet for the Workflow Administration Application Kernel (WAAR)</p>
 */
public final class WAARServlet extends HTTPArchitectureServlet {

	/**
	 * A fixed serialVersionUID keeps the serialized form stable across recompiles.
	 */
	private static final long serialVersionUID = 8069032544152574389L;
	
	public WAARServlet() {
		super();
	}
	
}
