package com.ibm.storage.common.meta.client;

import java.util.Hashtable;

/**
 * One object of a class: property name to the MetaProperty holding that object's value.
 */
public class MetaInstance {
	private Hashtable m_properties = new Hashtable();

	public Hashtable getProperties() {return m_properties;}
}
