/*
 * Walks a fixed chain of JNDI contexts: the initial context, java:comp/env, its jdbc subcontext
 * and then SIRA_PRISE below that. For each context it publishes the environment entries and the
 * names bound at the next step. Each listing becomes a ListValue of NAME, CLASS and VALUE rows,
 * and the last context also supplies the host, port and DataSource values. Every lookup depends on
 * the one before it, so a NamingException at any step stops the walk and is rethrown as an
 * application exception. The initial context is closed in every case.
 */
package be.RENROVEX.webclient;

import be.RENROVEX.PresentationLayer.GenericStringValue;
import be.RENROVEX.PresentationLayer.ListValue;
import be.RENROVEX.PresentationLayer.OnLinePresentationFunction;
import be.RENROVEX.PresentationLayer.UnspecifiedApplicationException;
import be.RENROVEX.PresentationLayer.WaarException;
import be.RENROVEX.PresentationLayer.WaarValue;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * <p>Title: ContextOverview</p>
 * <p>Description: Presentation function class that presents the initial context and its subcontexts</p>
 */
public class ContextOverview extends OnLinePresentationFunction {
	
	/**
	 * These row keys are shared by all eight lists, so every list has the same three columns.
	 */
	private static final String NAME = "NAME";
	private static final String CLASS = "CLASS";
	private static final String VALUE = "VALUE";
	
	public void doInitialLogic() throws WaarException {
		doPresentationLogic();
	}

	public void doPresentationLogic() throws WaarException {
		// Declared before the try so that the finally block can reach it.
		InitialContext initialContext = null;
		try {
			initialContext = new InitialContext();
            // TOSTRING shows the toString of the context object itself.
            setPresentationValue("TOSTRING",initialContext.toString());
            ListValue lv_initialContextEnvironment = new ListValue("INITIALCONTEXTENVIRONMENT");
            // Hashtable forbids null values, so getValue().getClass() below always has an object
            // to work on. CLASS holds the value's runtime class name and VALUE holds its toString.
            Hashtable<?, ?> initialContextEnvironment = initialContext.getEnvironment();
            Iterator<?> i_initialContextEnvironment = initialContextEnvironment.entrySet().iterator();
            // Entry order follows the Hashtable iterator and is unspecified.
            while (i_initialContextEnvironment.hasNext()) {
            	Map.Entry<?, ?> me = (Map.Entry<?, ?>) i_initialContextEnvironment.next();
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put(NAME,new GenericStringValue(me.getKey().toString()));
                m.put(CLASS,new GenericStringValue(me.getValue().getClass().getName()));
                m.put(VALUE,new GenericStringValue(me.getValue().toString()));
                lv_initialContextEnvironment.append(m);
            }
            setPresentationValue("INITIALCONTEXTENVIRONMENT",lv_initialContextEnvironment);
        
            ListValue lv_initialContextNamingEnumeration = new ListValue("INITIALCONTEXTNAMINGENUMERATION");
            // A binding listing gives only a name and a class name, not the bound object, so VALUE
            // is set to an empty string to keep the three-column row shape. This lists the entries
            // directly under java:comp/env, the context that is looked up next.
            NamingEnumeration<NameClassPair> initialContextNamingEnumeration = initialContext.list("java:comp/env");
            while (initialContextNamingEnumeration.hasMore()) {
            	NameClassPair initialContextNameClassPair = initialContextNamingEnumeration.next();
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put(NAME,new GenericStringValue(initialContextNameClassPair.getName()));
                m.put(CLASS,new GenericStringValue(initialContextNameClassPair.getClassName()));
                m.put(VALUE,new GenericStringValue(""));
                lv_initialContextNamingEnumeration.append(m);
            }
            // Each enumeration is closed once it has been fully read, before its list is
            // published.
            initialContextNamingEnumeration.close();
            setPresentationValue("INITIALCONTEXTNAMINGENUMERATION",lv_initialContextNamingEnumeration);

			// The result is cast to Context. A binding that is not a context raises
			// ClassCastException, which is not a NamingException.
			Context envContext = (Context) initialContext.lookup("java:comp/env");
            Hashtable<?, ?> envContextEnvironment = envContext.getEnvironment();
            ListValue lv_envContextEnvironment = new ListValue("ENVCONTEXTENVIRONMENT");
            Iterator<?> i_envContextEnvironment = envContextEnvironment.entrySet().iterator();
            while (i_envContextEnvironment.hasNext()) {
            	Map.Entry<?, ?> me = (Map.Entry<?, ?>) i_envContextEnvironment.next();
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put(NAME,new GenericStringValue(me.getKey().toString()));
                m.put(CLASS,new GenericStringValue(me.getValue().getClass().getName()));
                m.put(VALUE,new GenericStringValue(me.getValue().toString()));
                lv_envContextEnvironment.append(m);
            }
            setPresentationValue("ENVCONTEXTENVIRONMENT",lv_envContextEnvironment);
        
            ListValue lv_envContextNamingEnumeration = new ListValue("ENVCONTEXTNAMINGENUMERATION");
            // Names under jdbc, relative to java:comp/env; the same relative name is looked up
            // below to step one level down.
            NamingEnumeration<NameClassPair> envContextNamingEnumeration = envContext.list("jdbc");
            while (envContextNamingEnumeration.hasMore()) {
            	NameClassPair envContextNameClassPair = envContextNamingEnumeration.next();
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put(NAME,new GenericStringValue(envContextNameClassPair.getName()));
                m.put(CLASS,new GenericStringValue(envContextNameClassPair.getClassName()));
                m.put(VALUE,new GenericStringValue(""));
                lv_envContextNamingEnumeration.append(m);
            }
            envContextNamingEnumeration.close();
            setPresentationValue("ENVCONTEXTNAMINGENUMERATION",lv_envContextNamingEnumeration);

			// Resolved relative to envContext, so the full path is java:comp/env/jdbc.
			Context jdbcContext = (Context) envContext.lookup("jdbc");
            Hashtable<?, ?> jdbcContextEnvironment = jdbcContext.getEnvironment();
            ListValue lv_jdbcContextEnvironment = new ListValue("JDBCCONTEXTENVIRONMENT");
            Iterator<?> i_jdbcContextEnvironment = jdbcContextEnvironment.entrySet().iterator();
            while (i_jdbcContextEnvironment.hasNext()) {
            	Map.Entry<?, ?> me = (Map.Entry<?, ?>) i_jdbcContextEnvironment.next();
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put(NAME,new GenericStringValue(me.getKey().toString()));
                m.put(CLASS,new GenericStringValue(me.getValue().getClass().getName()));
                m.put(VALUE,new GenericStringValue(me.getValue().toString()));
                lv_jdbcContextEnvironment.append(m);
            }
            setPresentationValue("JDBCCONTEXTENVIRONMENT",lv_jdbcContextEnvironment);
        
            ListValue lv_jdbcContextNamingEnumeration = new ListValue("JDBCCONTEXTNAMINGENUMERATION");
            // Names bound under SIRA_PRISE, the last subcontext in the chain.
            NamingEnumeration<NameClassPair> jdbcContextNamingEnumeration = jdbcContext.list("SIRA_PRISE");
            while (jdbcContextNamingEnumeration.hasMore()) {
            	NameClassPair jdbcContextNameClassPair = jdbcContextNamingEnumeration.next();
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put(NAME,new GenericStringValue(jdbcContextNameClassPair.getName()));
                m.put(CLASS,new GenericStringValue(jdbcContextNameClassPair.getClassName()));
                m.put(VALUE,new GenericStringValue(""));
                lv_jdbcContextNamingEnumeration.append(m);
            }
            jdbcContextNamingEnumeration.close();
            setPresentationValue("JDBCCONTEXTNAMINGENUMERATION",lv_jdbcContextNamingEnumeration);

			// Full path is java:comp/env/jdbc/SIRA_PRISE.
			Context sirapriseContext = (Context) jdbcContext.lookup("SIRA_PRISE");
            Hashtable<?, ?> sirapriseContextEnvironment = sirapriseContext.getEnvironment();
            ListValue lv_sirapriseContextEnvironment = new ListValue("SIRAPRISECONTEXTENVIRONMENT");
            Iterator<?> i_sirapriseContextEnvironment = sirapriseContextEnvironment.entrySet().iterator();
            while (i_sirapriseContextEnvironment.hasNext()) {
            	Map.Entry<?, ?> me = (Map.Entry<?, ?>) i_sirapriseContextEnvironment.next();
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put(NAME,new GenericStringValue(me.getKey().toString()));
                m.put(CLASS,new GenericStringValue(me.getValue().getClass().getName()));
                m.put(VALUE,new GenericStringValue(me.getValue().toString()));
                lv_sirapriseContextEnvironment.append(m);
            }
            setPresentationValue("SIRAPRISECONTEXTENVIRONMENT",lv_sirapriseContextEnvironment);
        
            ListValue lv_sirapriseContextNamingEnumeration = new ListValue("SIRAPRISECONTEXTNAMINGENUMERATION");
            // An empty name lists this context's own bindings rather than those of a subcontext.
            NamingEnumeration<NameClassPair> sirapriseContextNamingEnumeration = sirapriseContext.list("");
            while (sirapriseContextNamingEnumeration.hasMore()) {
            	NameClassPair sirapriseContextNameClassPair = sirapriseContextNamingEnumeration.next();
                HashMap<String,WaarValue> m = new HashMap<String,WaarValue>();
                m.put(NAME,new GenericStringValue(sirapriseContextNameClassPair.getName()));
                m.put(CLASS,new GenericStringValue(sirapriseContextNameClassPair.getClassName()));
                m.put(VALUE,new GenericStringValue(""));
                lv_sirapriseContextNamingEnumeration.append(m);
            }
            sirapriseContextNamingEnumeration.close();
            setPresentationValue("SIRAPRISECONTEXTNAMINGENUMERATION",lv_sirapriseContextNamingEnumeration);
            
			// Each binding must have the cast type: port an Integer, host a String and DataSource
			// a DataSource. A missing name raises NamingException and a wrong type raises
			// ClassCastException. The port is unboxed, so PORT is set as an int.
			int port = ((Integer) sirapriseContext.lookup("port")).intValue();
			String host = (String) sirapriseContext.lookup("host");
			DataSource dataSource = (DataSource) sirapriseContext.lookup("DataSource");
			setPresentationValue("HOST",host);
			setPresentationValue("PORT",port);
			setPresentationValue("DATASOURCE",dataSource.toString());
			
           
		} catch (NamingException e) {
			// Values published before the failing step stay as they were set; the exception is
			// wrapped with the user's locale.
			throw new UnspecifiedApplicationException(e,getUserLocale());
		} finally {
			// Closing in finally releases the initial context on both the normal and the exception
			// path. The null check covers a failure in the InitialContext constructor.
			try {
				if (initialContext != null) initialContext.close();
			} catch (NamingException e) {
				// The overview, or the failure thrown above, is what the user is shown
			}
		}
	}

    /**
     * Resume rebuilds every list, so returning to this function reads the naming tree afresh.
     */
    public void doResumeLogic() throws WaarException {
            doPresentationLogic();
    }

    public String getInitialPresentationName() {
            return null;
    }

    public String getPresentationFunctionDescription(String language) {
            return "View Application Context";
    }

    /**
     * False keeps the function open after its presentation exits.
     */
    public boolean leaveFunctionOnExit() {
            return false;
    }
		
}
