/*
 * Describes a property of a MetaClass: its key and writeable flags, a comparison rule and an
 * optional property function. It also holds the delimiter and "all" support that a same-named
 * MetaParameter uses when splitting array values, plus an optional link to a same-named property
 * in another class. getDisplayName follows that link to choose the localization path when its own
 * display name is empty.
 */
package com.ibm.storage.common.meta.client;

public class MetaProperty extends MetaElement {
    /**
     * Also the delimiter MetaParameter uses when it has no property sibling.
     */
    static final String DEFAULT_STRING_ARRAY_DELIMITER = ",";
    MetaFunction m_function = null;
    String m_externalName   = ""; // points to another MetaProperty contributing this one's implementation
    boolean m_isKey = false;
    boolean m_isWriteable  = true;
    int		m_rule = RULE_NONE;
    boolean m_allsupported = false;
    String m_delimiter = DEFAULT_STRING_ARRAY_DELIMITER;

    public MetaProperty (String name, MetaElement parent) { super(name, parent);  }
    public String getSyntax() { return ""; }

	public String getDisplayName() {
		MetaProvider cmp = getMotherProvider();
		String sRet = super.getDisplayName();
		MetaProperty mp = this;
		try {
		
			// An empty display name switches the lookup to the external property, or stays on this
			// one when no external property is found.
			if (sRet.length() == 0) { 
				if(null == (mp = getExternalProperty())) mp = this;  
			} 
		} 
		catch (Exception ex) {return "";}
		if (cmp.getAppResources() != null) { 	
			try {
				String sLocal = cmp.getAppResources().getProperty(mp.getLocalizationPath()); 
				// A found localization replaces the display name; a missing one keeps the
				// MetaElement value, with a warning printed for only one data type.
				if (sLocal != null) 
					sRet = sLocal;
				else if (mp.getDataType() == 9)
					System.err.println("WARNING: MetaProperty: Localized version of :" + mp.getLocalizationPath() + " not found");
			}catch (Exception e) { }
		}			
		return sRet;
	}
	
    public boolean isExternal() {return m_externalName.length() > 0;}
    public MetaProperty getExternalProperty() {
    MetaProperty mRet = null;
    	if (m_externalName.length() > 0)  {
    		// The named class must exist; the property is looked up by this property's own name,
    		// so null comes back when that class lacks it.
    		MetaClass mc = getMotherProvider().getClassByName(m_externalName);
    		mRet = mc.getPropertyByName(getName());
    	}
    	return mRet;    	
    }
    public MetaFunction getFunction() {return m_function;}
    public boolean isKey() {return m_isKey;}
    public int getRule() {return m_rule;}

    // marks that this string property can take "all"
    public void setAllSupported() {m_allsupported = true;}
    boolean isAllSupported() {return m_allsupported;}
    String getDelimiter() {return m_delimiter;}
    public void setDelimiter(String term) {m_delimiter = term;}
    public String getValue() {return m_value;}
    public boolean isWriteable() {return m_isWriteable;}
    public void addFunction(MetaFunction func) {m_function = func;}

	public Object clone() throws java.lang.CloneNotSupportedException{
		return super.clone();
	}
    public boolean hasFunction() { return (m_function != null); }

	/** Names another class whose property of the same name supplies this property's
	 *  implementation: m_externalName = class where the property lives, and the
	 *  property name is this property's name.
	 */
	void setExternalName(String xName) {m_externalName = xName;}
    void setKey(String setting) {setKey(MetaElement.getBoolean(setting));}
    void setKey(boolean fUIKey) {m_isKey = fUIKey;}
    void setRule(String sRule){
	 int index = -1;
	 // Compares case-insensitively against RULES from RULE_NONE to RULE_GREATER; a null, empty or
	 // unmatched sRule leaves index at -1, which is passed on to the range check.
	 for (int n = RULE_NONE; n <= RULE_GREATER && (sRule != null && sRule.length() != 0); n++) {
		if (MetaElement.RULES[n].compareToIgnoreCase(sRule) == 0) {index = n; break;}
	 }
	 setRule(index);
    }
	void setRule(int nRule) {
	     // Rejects any rule outside RULE_NONE..RULE_GREATER with a RuntimeException, so m_rule
	     // always holds a valid rule index.
	     if(!inRange(nRule, RULE_NONE, RULE_GREATER)) 
		      throw new RuntimeException ("MetaProperty:setRule - out of range (nRule = " + nRule + ")");

		m_rule = nRule;
	}
    void setWriteable(String setting) {setWriteable(MetaElement.getBoolean(setting));}
    void setWriteable(boolean fWriteable) {m_isWriteable = fWriteable;}

}
