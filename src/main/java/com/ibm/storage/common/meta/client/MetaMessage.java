/*
 * Holds one message posted through MetaProviderClient.addMessage: its resource key, the values for
 * the key's {n} placeholders and a priority, which are only read back after construction.
 */
package com.ibm.storage.common.meta.client;

/**
 * A message that MetaProviderClient.addMessage hands to its observers.
 */
public class MetaMessage {
	private String m_key;
	private Object[] m_values;
	private int m_priority;

	public MetaMessage(String key, Object[] values, int priority) {
		m_key = key;
		m_values = values;
		m_priority = priority;
	}

	public String getKey() {return m_key;}
	public Object[] getValues() {return m_values;}
	public int getPriority() {return m_priority;}
}
