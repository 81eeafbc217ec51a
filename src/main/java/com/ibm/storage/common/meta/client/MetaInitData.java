package com.ibm.storage.common.meta.client;

/**
 * The version and date of the metadata.
 */
public class MetaInitData {
	private String m_version;
	private String m_date;

	public MetaInitData(String version, String date) {
		m_version = version;
		m_date = date;
	}

	public String getVersion() {return m_version;}
	public String getDate() {return m_date;}
}
