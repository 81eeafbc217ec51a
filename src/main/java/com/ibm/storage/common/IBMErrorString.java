package com.ibm.storage.common;

import com.ibm.storage.common.meta.client.MetaMethod;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * An error text taken from error properties, where an entry reads "<ID> <text>", e.g.
 * "MPC0001E The flag {0} needs a value."
 */
public class IBMErrorString {
	private String m_resKey;
	private String m_error;

	/**
	 * Throws when rb is null or has no entry for resKey.
	 */
	public IBMErrorString(String resKey, Properties rb) {
		m_error = rb.getProperty(resKey);
		if (m_error == null)
			throw new MissingResourceException("IBMErrorString: no entry " + resKey, "", resKey); //$NON-NLS-1$ //$NON-NLS-2$
		m_resKey = resKey;
	}

	public String getError() {return m_error;}
	public String getResKey() {return m_resKey;}

	/**
	 * The first word of the entry.
	 */
	public String getID() {return m_error.split(" ", 2)[0];} //$NON-NLS-1$

	/**
	 * From the ID's last letter: I 0, W 1, E 2; -1 for any other.
	 */
	public int getSeverity() {
		String id = getID();
		return "IWE".indexOf(id.charAt(id.length() - 1)); //$NON-NLS-1$
	}

	/**
	 * From the key's first segment: "syntax" 1, "system" 2, any other 0.
	 */
	public int getCategory() {
		String segment = m_resKey.split("\\.", 2)[0]; //$NON-NLS-1$
		if (segment.equals("syntax")) return 1; //$NON-NLS-1$
		if (segment.equals("system")) return 2; //$NON-NLS-1$
		return 0;
	}

	/**
	 * Puts the method's CLI name in place of each "%method%".
	 */
	public void formatError(MetaMethod mm) {
		m_error = m_error.replace("%method%", mm.getCLIName()); //$NON-NLS-1$
	}

	/**
	 * Fills each {n} with sprint[n].
	 */
	public void formatError(Object[] sprint) {
		m_error = MessageFormat.format(m_error, sprint);
	}
}
