package com.ibm.storage.common.meta.client;

/**
 * The argument that a value-array item takes.
 */
public class MetaArgument extends MetaElement {
	public MetaArgument(String name, MetaElement parent) {
		super(name, parent);
	}
}
