package com.ibm.storage.common.meta.client;

import java.util.Vector;

/**
 * A method (command) of a MetaClass, with its parameters and exclusive parameter sets. It may
 * take more parameters and sets from a base method.
 */
public class MetaMethod extends MetaElement {
	Vector m_parameters = new Vector(); // its own, those inside exclusive sets too
	Vector m_exclusiveSets = new Vector();
	MetaMethod m_baseMethod = null;

	public MetaMethod(String name, MetaElement parent) {
		super(name, parent);
	}

	/**
	 * Its own parameters, then the base method's.
	 */
	public Vector getParameters() {
		Vector vRet = new Vector(m_parameters);
		if (hasBaseMethod()) vRet.addAll(m_baseMethod.getParameters());
		return vRet;
	}

	/**
	 * The first parameter with an empty CLI name, or null.
	 */
	public MetaParameter getNamelessParameter() {
		return (MetaParameter) getElementByCLIName("", getParameters()); //$NON-NLS-1$
	}

	public boolean hasBaseMethod() {return m_baseMethod != null;}
	public MetaMethod getBaseMethod() {return m_baseMethod;}

	public boolean hasExclusiveParamSets() {
		return !m_exclusiveSets.isEmpty() || (hasBaseMethod() && !getGlobalExclusiveParamSets().isEmpty());
	}

	public Vector getLocalExclusiveParamSets() {return m_exclusiveSets;}

	/**
	 * The base method's sets; null without a base method.
	 */
	public Vector getGlobalExclusiveParamSets() {
		return hasBaseMethod() ? m_baseMethod.getLocalExclusiveParamSets() : null;
	}
}
