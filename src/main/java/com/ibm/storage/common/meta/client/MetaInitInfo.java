package com.ibm.storage.common.meta.client;

/**
 * What an application starts a MetaProviderClient with: the base name of its metadata and
 * resources, its name and its protocol.
 */
public class MetaInitInfo {
	private String m_baseAppLocale;
	private String m_appName;
	private String m_protocol;

	public MetaInitInfo(String baseAppLocale, String appName, String protocol) {
		m_baseAppLocale = baseAppLocale;
		m_appName = appName;
		m_protocol = protocol;
	}

	public String getBaseAppLocale() {return m_baseAppLocale;}
	public String getAppName() {return m_appName;}
	public String getProtocol() {return m_protocol;}
}
