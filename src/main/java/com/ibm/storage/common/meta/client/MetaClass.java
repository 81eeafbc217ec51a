package com.ibm.storage.common.meta.client;

import java.util.Vector;

/**
 * A class of the metadata: its properties and methods. It knows the MetaProvider that loaded it.
 */
public class MetaClass extends MetaElement {
	private MetaProvider m_provider;
	Vector m_properties = new Vector();
	Vector m_methods = new Vector();

	public MetaClass(String name, MetaProvider provider) {
		super(name, null);
		m_provider = provider;
	}

	public MetaProvider getMotherProvider() {return m_provider;}

	public MetaProperty getPropertyByName(String name) {
		return (MetaProperty) getElementByName(name, m_properties);
	}

	public MetaMethod getMethodByName(String name) {
		return (MetaMethod) getElementByName(name, m_methods);
	}
}
