/*
 * Abstract base that builds one MetaInitInfo from the constructor's arguments and hands its
 * application name, base locale and protocol to callers. Subclasses supply the handler class and
 * message bundle, the locale is the JVM default, and the time format is a fixed pattern.
 */
package com.ibm.storage.ui.protocol;

import com.ibm.storage.common.meta.client.MetaInitInfo;

import java.util.Locale;
import java.util.ResourceBundle;

public abstract class MetaEnvironment {

	static final String DEFAULT_DATETIME_FORMAT = "MMM dd, yyyy h:mm:ss a"; 
	
	private MetaInitInfo m_initInfo;
	
	public MetaEnvironment( String baseAppLocale, String appName, String protocol )
	{		
		// Turns a dotted name into a slash path, so "a.b.res" becomes "a/b/res" before it is
		// stored.
		baseAppLocale = baseAppLocale.replace('.','/');		
		m_initInfo = new MetaInitInfo(baseAppLocale, appName, protocol);
	}

	public String getApplicationName() {
		return m_initInfo.getAppName();
	}
	
	public String getBaseMetaLocale() {
		return m_initInfo.getBaseAppLocale();
	}
	
	public abstract Class getCustomHandlerClass();

	public MetaInitInfo getInitInfo(){
		return m_initInfo;
	}
	
	public abstract ResourceBundle getMessages();
	
	public Locale getLocale() {
		return Locale.getDefault();
	}
	
	public String getProtocol(){
		return m_initInfo.getProtocol();
	}

	/**
	 * Always returns the fixed default pattern unless a subclass overrides it.
	 */
	public String getTimeFormatString()
	{
		return DEFAULT_DATETIME_FORMAT;
	}

	
}
