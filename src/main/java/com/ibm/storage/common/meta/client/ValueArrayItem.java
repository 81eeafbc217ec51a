/*
 * A named entry in a value array that can be bound to one MetaArgument, with reset clearing that
 * binding; its display name is taken from the application's localized resources when a string
 * exists there.
 */
package com.ibm.storage.common.meta.client;

public class ValueArrayItem extends MetaElement  { 
	MetaArgument m_argument = null;
	
	public ValueArrayItem(String name, MetaElement parent) {
		super(name, parent); 
	}

	public String getDisplayName(){
		MetaProvider cmp = getMotherProvider();
		String sRet = super.getDisplayName();
		// Starts from the inherited display name, so that name is returned when there are no
		// resources, no entry for the localization path, or an exception.
		if (cmp.getAppResources()!=null){			
			try {
			String sLocal = cmp.getAppResources().getProperty(getLocalizationPath()); 			
			   if (sLocal != null){
			       sRet = sLocal;			       
			   }else if (getDataType() == 9){
			       System.err.println("WARNING: VallueArrayItem: Localized version of :"+getLocalizationPath()+" not found"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} catch (Exception e) { /* Intentionally left blank */ }
		}					
		return sRet;
	}

	public Object clone() throws CloneNotSupportedException{	
		return super.clone();		
	}

	void setArgument(MetaArgument ma){
		m_argument = ma;    
	}	

	MetaArgument getArgument(){
		return m_argument;    
	}
	
	boolean hasArgument(){
		return m_argument!=null;
	}
	
	void reset(){
		m_argument = null;    
	}		
	
	
}
