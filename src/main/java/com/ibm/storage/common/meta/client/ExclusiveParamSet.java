package com.ibm.storage.common.meta.client;

import java.util.Vector;

/**
 * Parameters of a method of which a command takes one at the most. Its parent is the method,
 * and it is the parent of its parameters.
 */
public class ExclusiveParamSet extends MetaElement {
	Vector m_parameters = new Vector();

	public ExclusiveParamSet(String name, MetaElement parent) {
		super(name, parent);
	}

	/**
	 * The parameters' syntax joined by " | " inside braces, e.g. "{-gb | -mb}".
	 */
	public String getSyntax() {
		StringBuffer strBuff = new StringBuffer("{"); //$NON-NLS-1$
		for (int x = 0; x < m_parameters.size(); x++) {
			if (x > 0) strBuff.append(" | "); //$NON-NLS-1$
			strBuff.append(((MetaParameter) m_parameters.elementAt(x)).getSyntax());
		}
		return strBuff.append("}").toString(); //$NON-NLS-1$
	}
}
