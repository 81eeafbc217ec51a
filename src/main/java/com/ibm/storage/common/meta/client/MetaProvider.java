package com.ibm.storage.common.meta.client;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads an application's metadata "<baseAppLocale>.xml" and resource bundle "<baseAppLocale>"
 * through the client's class loader, and keeps the error properties: the built-in
 * MetaErrors.properties and what the application adds.
 */
public class MetaProvider {
	private Vector m_classes = new Vector();
	private Properties m_errorProps = new Properties();
	private Properties m_appResources = null;

	public MetaProvider(MetaInitInfo info, Locale locale, MetaProviderClient client) throws Exception {
		InputStream in = MetaProvider.class.getResourceAsStream("MetaErrors.properties"); //$NON-NLS-1$
		try { m_errorProps.load(in); } finally { in.close(); }

		ClassLoader loader = client.getClass().getClassLoader();
		try {
			ResourceBundle rb = ResourceBundle.getBundle(info.getBaseAppLocale(), locale, loader);
			m_appResources = new Properties();
			copy(rb, m_appResources);
		} catch (MissingResourceException noBundle) { /* the application has no resources */ }

		String xml = info.getBaseAppLocale() + ".xml"; //$NON-NLS-1$
		in = loader.getResourceAsStream(xml);
		if (in == null) throw new Exception("MetaProvider: metadata " + xml + " not found"); //$NON-NLS-1$ //$NON-NLS-2$
		Element root;
		try { root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement(); }
		finally { in.close(); }
		if (root.hasAttribute("version")) //$NON-NLS-1$
			client.initAppData(new MetaInitData(root.getAttribute("version"), root.getAttribute("date"))); //$NON-NLS-1$ //$NON-NLS-2$
		load(root, null);
	}

	public MetaClass getClassByName(String name) {
		return (MetaClass) MetaElement.getElementByName(name, m_classes);
	}

	public Properties getAppResources() {return m_appResources;}
	public Properties getErrorProperties() {return m_errorProps;}

	/**
	 * Copies the bundle's keys into the error properties; the application's text wins.
	 */
	public void addErrorResources(ResourceBundle resBundle) {
		copy(resBundle, m_errorProps);
	}

	private static void copy(ResourceBundle rb, Properties to) {
		for (Enumeration e = rb.getKeys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			to.setProperty(key, rb.getString(key));
		}
	}

	/**
	 * Makes an element of each child of e, under parent, sets its attributes and loads its
	 * children in turn.
	 */
	private void load(Element e, MetaElement parent) {
		NodeList nodes = e.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
			Element child = (Element) nodes.item(i);
			String tag = child.getTagName();
			String name = child.getAttribute("name"); //$NON-NLS-1$
			MetaElement me;
			if (tag.equals("class")) { //$NON-NLS-1$
				me = new MetaClass(name, this);
				m_classes.add(me);
			} else if (tag.equals("property")) { //$NON-NLS-1$
				me = new MetaProperty(name, parent);
				((MetaClass) parent).m_properties.add(me);
			} else if (tag.equals("method")) { //$NON-NLS-1$
				me = new MetaMethod(name, parent);
				((MetaClass) parent).m_methods.add(me);
			} else if (tag.equals("exclusiveset")) { //$NON-NLS-1$
				me = new ExclusiveParamSet(name, parent);
				((MetaMethod) parent).m_exclusiveSets.add(me);
			} else if (tag.equals("parameter")) { //$NON-NLS-1$
				MetaParameter mp = new MetaParameter(name, parent);
				mp.getMethodParent().m_parameters.add(mp);
				if (mp.isInSet()) ((ExclusiveParamSet) parent).m_parameters.add(mp);
				me = mp;
			} else if (tag.equals("item")) { //$NON-NLS-1$
				// a value array and its items have the data type of the element that owns them
				if (!parent.hasValueArray()) {
					parent.setValueArray(new ValueArray(parent));
					parent.getValueArray().m_dataType = parent.getDataType();
				}
				ValueArrayItem item = new ValueArrayItem(name, parent.getValueArray());
				item.m_dataType = parent.getDataType();
				parent.getValueArray().addValue(item);
				me = item;
			} else if (tag.equals("argument")) { //$NON-NLS-1$
				me = new MetaArgument(name, parent);
				((ValueArrayItem) parent).setArgument((MetaArgument) me);
			} else continue;
			setAttributes(me, child);
			load(child, me);
		}
	}

	/**
	 * Sets only the attributes present, so that the defaults of the others stay.
	 */
	private void setAttributes(MetaElement me, Element e) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			String attr = attrs.item(i).getNodeName();
			String v = attrs.item(i).getNodeValue();
			switch (attr) {
			case "cliname": me.m_cliName = v; break; //$NON-NLS-1$
			case "displayname": me.m_displayName = v; break; //$NON-NLS-1$
			case "datatype": me.m_dataType = Integer.parseInt(v); break; //$NON-NLS-1$
			case "maxlen": me.m_maxLen = Integer.parseInt(v); break; //$NON-NLS-1$
			case "minvalue": me.m_minValue = v; break; //$NON-NLS-1$
			case "maxvalue": me.m_maxValue = v; break; //$NON-NLS-1$
			case "supportonly": me.m_supportOnly = MetaElement.getBoolean(v); break; //$NON-NLS-1$
			case "constraint": me.m_constraint = MetaElement.getBoolean(v); break; //$NON-NLS-1$
			case "key": ((MetaProperty) me).setKey(v); break; //$NON-NLS-1$
			case "rule": ((MetaProperty) me).setRule(v); break; //$NON-NLS-1$
			case "writeable": ((MetaProperty) me).setWriteable(v); break; //$NON-NLS-1$
			case "external": ((MetaProperty) me).setExternalName(v); break; //$NON-NLS-1$
			case "delimiter": ((MetaProperty) me).setDelimiter(v); break; //$NON-NLS-1$
			case "allsupported": if (MetaElement.getBoolean(v)) ((MetaProperty) me).setAllSupported(); break; //$NON-NLS-1$
			case "base": //$NON-NLS-1$
				int dot = v.indexOf('.');
				((MetaMethod) me).m_baseMethod = getClassByName(v.substring(0, dot)).getMethodByName(v.substring(dot + 1));
				break;
			case "optional": ((MetaParameter) me).setOptional(v); break; //$NON-NLS-1$
			case "in": ((MetaParameter) me).setIn(v); break; //$NON-NLS-1$
			case "out": ((MetaParameter) me).setOut(v); break; //$NON-NLS-1$
			case "default": ((MetaParameter) me).setDefault(v); break; //$NON-NLS-1$
			case "alternate": ((MetaParameter) me).setAlternate(v); break; //$NON-NLS-1$
			case "primary": ((MetaParameter) me).setPrimary(v); break; //$NON-NLS-1$
			case "dependency": ((MetaParameter) me).setDependency(v); break; //$NON-NLS-1$
			case "syntax": ((MetaParameter) me).setCLISyntax(v); break; //$NON-NLS-1$
			case "classtype": ((MetaParameter) me).setClassType(v); break; //$NON-NLS-1$
			case "promptcontext": ((MetaParameter) me).setPromptContext(v); break; //$NON-NLS-1$
			case "array": if (MetaElement.getBoolean(v)) ((MetaParameter) me).setIsArray(); break; //$NON-NLS-1$
			default: break;
			}
		}
	}
}
