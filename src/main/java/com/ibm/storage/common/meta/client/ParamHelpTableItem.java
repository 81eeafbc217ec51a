/*
 * Wraps a single MetaParameter as one ParamHelpTable entry and only hands it back.
 */
package com.ibm.storage.common.meta.client;

/**
 * One entry of a ParamHelpTable.
 */
public class ParamHelpTableItem {
	private MetaParameter m_parameter;

	public ParamHelpTableItem(MetaParameter parameter) {
		m_parameter = parameter;
	}

	public MetaParameter getParameter() {return m_parameter;}
}
