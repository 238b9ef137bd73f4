package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.ContextViewServlet;

/**
 * <p>Title: Context View Servlet For WAAR</p>
 * <p>Description: Context View Servlet for the Workflow Administration Application Kernel (WAAR)</p>
 */
public final class WAARContextViewServlet extends ContextViewServlet {

	/**
	 * A fixed serialVersionUID keeps the serialized form stable across recompiles of this class.
	 */
	private static final long serialVersionUID = 3279651426698153053L;
	
	public WAARContextViewServlet() {
		super();
	}
	
}
