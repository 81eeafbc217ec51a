/*
 * Exception carrying an IBMErrorString built from an error key, substitution values and error
 * Properties. Each constructor runs formatError twice with the same inputs, once for the exception
 * message and once for the stored error. It keeps the key the error resolved to, along with the
 * values and properties, for later lookups. The method-based constructor takes its properties from
 * the method's provider and formats against the base method when there is one.
 */
package com.ibm.storage.common.meta.client;

import com.ibm.storage.common.IBMErrorString;

import java.util.Properties;

public class MetaProcessException extends Exception  {
			
	public MetaProcessException(String errorKey, Object[] sprint, Properties rb) {
		super ( formatError(null,errorKey,sprint,rb).getError());
		m_error = formatError(null,errorKey,sprint, rb);
		m_sprint = sprint;
		// Key of the resolved error, which can be the "common." fallback instead of the errorKey
		// passed in.
		m_errorKey = m_error.getResKey();
		m_errorProps = rb;
	}
	
	public MetaProcessException(MetaMethod mm, String errorKey, Object[] sprint) {	
		
		super (formatError(mm, errorKey, sprint, mm.getMotherProvider().getErrorProperties()).getError() ); 
		Properties errors = mm.getMotherProvider().getErrorProperties();
		m_MM = mm;
		m_error = formatError(m_MM, errorKey, sprint, errors);
		m_errorKey = m_error.getResKey();
		m_sprint = sprint;
		m_errorProps = errors;
    }
    public int getCategory() {
    	return m_error.getCategory();
    }
    public String getErrorID() {
    	return m_error.getID();
    }

    public String getErrorKey() {
    	return m_errorKey;
    }
	
	public Properties getErrorProperties() {
		return m_errorProps;
	}
    public MetaMethod getMethod() {
    	return m_MM;
    }
    public Object[] getSprint() {
    	return m_sprint;
    }
    
	public int getSeverity() {
		return m_error.getSeverity();
	}
    /**
     * Resolves the error in steps: the key as given, then "common." plus the key's last segment,
     * and finally a numeric-code message; if none succeeds, it throws RuntimeException with the
     * first failure's message.
     */
    private static IBMErrorString formatError(MetaMethod mm, String errorRes, Object[] sprint, Properties rb) { 		
    	MetaMethod realMethod = null;
    	if (mm != null)
    		realMethod = (mm.hasBaseMethod() ) ? mm.getBaseMethod() : mm; 
  	
    	IBMErrorString ibmRet = null;
    	try 
    	{
    		String common = "common.";
    		try { ibmRet = new IBMErrorString(errorRes, rb);}
    		catch (Exception mre) { 
    			// Keeps the last dotted segment, so "syntax.flagmissingvalue" becomes
    			// "common.flagmissingvalue".
    			String modKey = errorRes.substring(errorRes.lastIndexOf(".")+1);
   				ibmRet = new IBMErrorString(common + modKey, rb); 
    		}	
    		if (realMethod != null)
				ibmRet.formatError(realMethod);
			
			if (sprint != null) 
		  		ibmRet.formatError(sprint);
		  	
		} catch (Exception ex) { 
    		try {
	    		Properties rbCommon = realMethod.getMotherProvider().getErrorProperties();
	    		// this will throw an exception if the last part of the key is not a numeric error code
	    		Integer.parseInt( errorRes.substring(errorRes.lastIndexOf(".")+1));
	    		// For "app.method.42" the message receives "42" and the method's CLI name; with no
	    		// method, realMethod is null and this path ends in the RuntimeException.
	    		String errCode = "app.method.returnvalueunknown";
	    		ibmRet = new IBMErrorString( errCode, rbCommon );  
	    		ibmRet.formatError(new Object [] {errorRes.substring(errorRes.lastIndexOf(".")+1),realMethod.getCLIName()});
    		} catch (Exception e) { throw new RuntimeException("MetaProcessException.formatError: " + ex.getLocalizedMessage() ); }
    	}
    		return ibmRet;
    }
    MetaMethod m_MM = null;
    String m_errorKey = null;
	Object[] m_sprint = null;
	private IBMErrorString m_error;
	private Properties m_errorProps;
}
