package com.ibm.storage.common.meta.client;

/**
 * A function that an application hands to MetaProperty.addFunction.
 */
public class MetaFunction extends MetaElement {
	public MetaFunction(String name, MetaElement parent) {
		super(name, parent);
	}
}
