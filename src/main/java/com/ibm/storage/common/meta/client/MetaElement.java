package com.ibm.storage.common.meta.client;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Base of every element the metadata describes: classes, properties, methods, parameters,
 * value arrays and their items. The attributes are set by the MetaProvider that loads them.
 */
public class MetaElement implements Cloneable {
	public static final int RULE_NONE = 0;
	public static final int RULE_GREATER = 1;
	public static final String[] RULES = {"none", "greater"}; //$NON-NLS-1$ //$NON-NLS-2$

	private String m_name;
	private MetaElement m_parent;
	String m_cliName = null; // null: the CLI name is the name
	String m_displayName = ""; //$NON-NLS-1$
	int m_dataType = 0;
	int m_maxLen = 0;
	Object m_minValue = null;
	Object m_maxValue = null;
	boolean m_supportOnly = false;
	boolean m_constraint = false;
	String m_value = ""; //$NON-NLS-1$
	ValueArray m_valueArray = null;

	/**
	 * Does not add itself to the parent.
	 */
	public MetaElement(String name, MetaElement parent) {
		m_name = name;
		m_parent = parent;
	}

	public String getName() {return m_name;}
	public MetaElement getParent() {return m_parent;}
	public String getCLIName() {return (m_cliName == null) ? m_name : m_cliName;}
	public String getDisplayName() {return m_displayName;}

	/**
	 * The names from the class down joined by dots, e.g. "vdisk.status.array.online".
	 */
	public String getLocalizationPath() {
		if (m_parent == null) return m_name;
		return m_parent.getLocalizationPath() + "." + m_name; //$NON-NLS-1$
	}

	/**
	 * The MetaProvider that loaded the class this element belongs to.
	 */
	public MetaProvider getMotherProvider() {return m_parent.getMotherProvider();}
	public int getDataType() {return m_dataType;}
	public int getMaxLen() {return m_maxLen;}
	public Object getMinValue() {return m_minValue;}
	public Object getMaxValue() {return m_maxValue;}
	public boolean isSupportOnly() {return m_supportOnly;}
	public boolean hasConstraint() {return m_constraint;}
	public String getValue() {return m_value;}

	/**
	 * With a value array, a value equal to an item's CLI name is kept as that item's name.
	 */
	public void setValue(String value) {
		MetaElement item = hasValueArray() ? getElementByCLIName(value, m_valueArray.enumValueArray()) : null;
		m_value = (item != null) ? item.getName() : value;
	}
	void reset() {m_value = "";} //$NON-NLS-1$
	public boolean hasValueArray() {return m_valueArray != null;}
	public ValueArray getValueArray() {return m_valueArray;}
	public void setValueArray(ValueArray va) {m_valueArray = va;}
	public String getSyntax() {return getCLIName();}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Writes "localizationPath=displayName", once per path: vUnits holds the paths written.
	 */
	void addAppResources(BufferedWriter ow, Vector vUnits) throws IOException {
		String path = getLocalizationPath();
		if (vUnits.contains(path)) return;
		vUnits.add(path);
		ow.write(path + "=" + getDisplayName()); //$NON-NLS-1$
		ow.newLine();
	}

	/**
	 * Adds the localization path when the app resources have no text for it.
	 */
	void addErrorResources(Vector errors) {
		Properties res = getMotherProvider().getAppResources();
		if (res == null || res.getProperty(getLocalizationPath()) == null)
			errors.add(getLocalizationPath());
	}

	public static boolean getBoolean(String setting) {
		return "true".equalsIgnoreCase(setting); //$NON-NLS-1$
	}

	/**
	 * The first element of v with this name, or null.
	 */
	public static MetaElement getElementByName(String name, Vector v) {
		return getElement(name, v, false);
	}

	/**
	 * The first element of v with this CLI name, or null.
	 */
	public static MetaElement getElementByCLIName(String cliName, Vector v) {
		return getElement(cliName, v, true);
	}

	private static MetaElement getElement(String name, Vector v, boolean byCLIName) {
		for (Enumeration e = v.elements(); e.hasMoreElements();) {
			MetaElement me = (MetaElement) e.nextElement();
			if ((byCLIName ? me.getCLIName() : me.getName()).equals(name)) return me;
		}
		return null;
	}

	public static boolean inRange(int n, int min, int max) {
		return n >= min && n <= max;
	}
}
