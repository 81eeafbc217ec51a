/*
 * Holds the ordered items of an element named "array" in a Vector that callers add to, search by
 * name or CLI name, and deep-copy. The resource-collection methods pass each request on to every
 * item, but only when the array's data type is 9; any other type adds nothing.
 */
package com.ibm.storage.common.meta.client;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ValueArray extends MetaElement { 
	Vector m_valueArray = new Vector();
	public ValueArray(MetaElement parent){
		super("array", parent); //$NON-NLS-1$
	}
	/**
	 * Scans in insertion order and returns the first item whose name is exactly equal to the
	 * argument, or null when none matches or the array is empty.
	 */
	public ValueArrayItem getItemFromName(String name){
		ValueArrayItem vItemRet = null;
		ValueArrayItem[] vItems = (ValueArrayItem[])m_valueArray.toArray(new com.ibm.storage.common.meta.client.ValueArrayItem[m_valueArray.size()]);
		for (int x=0;x< vItems.length;x++){
			if (vItems[x].getName().compareTo(name)==0){
				vItemRet = vItems[x];
				break;
			}				
		}		
		return vItemRet;
	}
	public Object clone() throws CloneNotSupportedException{
		// super.clone() copies the field reference, so without the new Vector the copy and the
		// original would share one list.
		ValueArray vaCpy = (ValueArray)super.clone();
		vaCpy.m_valueArray =  new Vector();
		Enumeration e = m_valueArray.elements();
		while (e.hasMoreElements()){
			// Each item is cloned as well, so editing an item in the copy leaves the original
			// untouched.
			vaCpy.m_valueArray.add(((ValueArrayItem)e.nextElement()).clone());
		}		
		return vaCpy;
	}	

	/**
	 * Returns the live Vector rather than a copy, so changes made by the caller alter this array.
	 */
	public Vector enumValueArray(){
		return m_valueArray;
	}
	void addAppResources(BufferedWriter ow, Vector vUnits) throws IOException {				
		if (getDataType() == 9) {
				Enumeration enumeration = m_valueArray.elements();
				while (enumeration.hasMoreElements()) {
					((MetaElement) enumeration.nextElement()).addAppResources(ow,vUnits);
				}
		} else return;
	}	
	void addErrorResources(Vector errors) {				
		if (getDataType() == 9) {
				Enumeration enumeration = m_valueArray.elements();
				while (enumeration.hasMoreElements()) {
					((MetaElement) enumeration.nextElement()).addErrorResources(errors);
				}
		} else return;
	}
		
	void addValue(ValueArrayItem vI){
		m_valueArray.add(vI);		
	}

	boolean inValueArray(String strVal){
		// The match is by CLI name, not by the name used in getItemFromName.
		return MetaElement.getElementByCLIName(
				strVal, m_valueArray)!=null;
	}

}
