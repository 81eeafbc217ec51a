/*
 * Describes one parameter of a MetaMethod and answers most type, limit and constraint questions
 * through its property sibling, which is the same-named property of the method's owning MetaClass.
 * When there is no sibling, it falls back to MetaElement. The parent is either the MetaMethod or
 * an ExclusiveParamSet inside it, and getMethodParent hides that extra level for the sibling,
 * primary and alternate lookups. Package-private setters fill in the flags and names. getSyntax
 * builds the help text, and parseStringArray splits a command-line value into items using the
 * sibling's delimiter and its "all" rule.
 */
package com.ibm.storage.common.meta.client;

import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

public class MetaParameter extends MetaElement {
    /**
     * Name of another parameter of the same method, resolved by getAlternate; empty means there is
     * none.
     */
    String m_alternate 			= "";
	/**
	 * Set to "" by the constructor and replaced only by a non-empty setDefault argument, so it is
	 * never null after construction.
	 */
	String m_default           	;
	String m_dependency			= "";
	String m_primary			= "";
	String m_syntax				= "";

 	boolean m_In				= false; 
 	boolean m_Out				= false; 
 	boolean m_isArray			= false;
 	boolean m_isOptional    	= false;
 	
 	String m_promptContext = "";
 	String m_classType;
     /**
      * MessageFormat pattern in which {0} becomes the delimiter; with "," it yields
      * "arg1,arg2,...,argN".
      */
     private static final String STRING_ARRAY_SYNTAX = "arg1{0}arg2{0}...{0}argN";

	/**
	 * Looks up the property sibling during construction, so the parent must already be a
	 * MetaMethod, or an ExclusiveParamSet under one, whose parent is a MetaClass; otherwise the
	 * casts in getMethodParent or getPropertySibling throw ClassCastException.
	 */
	public MetaParameter(String name, MetaElement parent) {
		super(name, parent);
		m_isOptional = false;
		m_In = false;
		m_Out = false;
		m_isArray = false;
		m_default = "";
		// take over the value list of the bound property, if there is one
		if (getPropertySibling() != null && getPropertySibling().hasValueArray())
			setValueArray(getPropertySibling().getValueArray());
	}
 	public String getCLISyntax() {
		return m_syntax;
	}
	/**
	 * This getter and the similar ones below delegate to the property sibling when one exists, so
	 * a parameter bound to a property reports that property's type, limits and flags instead of
	 * its own.
	 */
	public int getDataType() {
		if (getPropertySibling() != null) 		
			return getPropertySibling().getDataType();
			
		return super.getDataType();
	}
	public String getDefault() {
		return m_default;
	}
	public String getDependency() {
		return m_dependency;
	}
	public boolean isKey() {
	  	// False when there is no property sibling, so a parameter can be a key only through its
	  	// property.
	  	boolean bRet = (getPropertySibling() != null);
  	  	if (bRet) bRet = getPropertySibling().isKey();
  	  	return bRet;
  	}
  	public boolean isIn() {
		return m_In;
	}
	public int getMaxLen() {
		if (getPropertySibling() != null) 		
			return getPropertySibling().getMaxLen();
			
		return super.getMaxLen();
	}
	public Object getMaxValue() {
		if (getPropertySibling() != null) 		
			return getPropertySibling().getMaxValue();
			
		return super.getMaxValue();
	}
	public Object getMinValue() {
		if (getPropertySibling() != null) 
			return getPropertySibling().getMinValue();
			
		return super.getMinValue();
	}
	public boolean isOptional() {
		return m_isOptional;
	}
	public boolean isOut() {
		return m_Out;
	}
 	/** 
 	 *  Returns the property of the method's parent class that has the same name as this
 	 *  parameter, or null if there is none.
 	 */
 	public MetaProperty getPropertySibling() {
	  		// The cast requires the method's parent to be a MetaClass; the property is found by
	  		// this parameter's own name.
	  		MetaClass parentClass = (MetaClass) getMethodParent().getParent();
 	  		return parentClass.getPropertyByName(getName());
	}
 	public int getRule() {
        MetaProperty mp = getPropertySibling();
        // A parameter without a sibling imposes no rule.
        if (mp == null) return MetaElement.RULE_NONE;
        return mp.getRule();
    }
	/** 
	 *    Overidden from MetaElement. Common situation is when there is a property parameter.
	 *    If MetaParameter's propertysibling has this attribute, then this is the place other
	 *    than MetaProperty itself to pick this up (e.g. in a command list processing loop).
	 */    
	public boolean isSupportOnly() {
		if (getPropertySibling() != null) 
			return getPropertySibling().isSupportOnly();
			
		return super.isSupportOnly();		
	}
	/** 
	 *    Overridden to also copy the value array.
	 */    
	public Object clone() throws java.lang.CloneNotSupportedException{
		MetaParameter mpCpy = (MetaParameter) super.clone();
		// The copy gets the value array's own clone() instead of holding the same ValueArray
		// reference as this parameter.
		if (hasValueArray()) 
				mpCpy.m_valueArray = (ValueArray) m_valueArray.clone();
				
		return mpCpy;
	}
	/**  Overidden from MetaElement.  Uses the property sibling's constraint 
	 *   when there is a property sibling. 
	 */
	public boolean hasConstraint() {
		if (getPropertySibling() != null) 		
			return getPropertySibling().hasConstraint();
	    	
		return super.hasConstraint();
  	}
	public boolean hasDependency() {return m_dependency.length() > 0;}
    void setAlternate(String alt) {m_alternate = alt;}
	MetaParameter getAlternate() {
	MetaParameter mParamRet = null;
	    // Returns null when no alternate name is set; otherwise the name is looked up among the
	    // enclosing method's parameters.
	    if (m_alternate.length() > 0) 
		    mParamRet = (MetaParameter) MetaElement.getElementByName(m_alternate, getMethodParent().getParameters());
	    return mParamRet;
	}
	void setCLISyntax(String syntax) {m_syntax = syntax;	}
	void setDefault(String _default) {
		// Null or empty input is ignored, so the earlier default (initially "") is kept.
		if (_default != null && _default.length() > 0) 
			m_default = _default; 
	}
	void setDependency(String dependency) {m_dependency = dependency;}
	String getExclusiveSetName() {
	    String sRet = "";
	    // Gives the exclusive set's name when the parent is an ExclusiveParamSet, otherwise "".
	    if (isInSet()) sRet = getParent().getName();
	    return sRet;
	}
	void setIn(String sIn) { setIn(MetaElement.getBoolean(sIn)); }
	void setIn(boolean bIn) {m_In = bIn;}
	boolean isInSet() {
		boolean binSet = true;
		// Membership is tested by whether the parent casts to ExclusiveParamSet; a
		// ClassCastException makes the result false.
		try {ExclusiveParamSet pSet  = (ExclusiveParamSet) getParent();}
		catch (Exception ex) {binSet = false;}
		return binSet;	
	}
	void setIsArray() {m_isArray = true;}
	/**
	 * Because of the Parents of ExclusiveParamSets, This returns a MetaMethod.
	 */
	MetaMethod getMethodParent() {
		// A parameter in an exclusive set sits one level deeper, so the method is the set's
		// parent.
		if (isInSet()) return (MetaMethod)getParent().getParent();
		return (MetaMethod)getParent();
	}
	void setOptional(boolean fOptional) {m_isOptional = fOptional;}
	void setOptional(String setting) {setOptional(MetaElement.getBoolean(setting));}
	void setOut(boolean bOut) {m_Out = bOut;}
	void setOut(String sOut) { setOut(MetaElement.getBoolean(sOut));}
	void setPrimary(String primary) {m_primary = primary;}
	MetaParameter getPrimary() {
	 MetaParameter mParamRet = null;
		// Resolved whenever m_primary is set, as getAlternate does.
		if (m_primary.length() > 0) 
			mParamRet = (MetaParameter) MetaElement.getElementByName(m_primary, getMethodParent().getParameters());
		return mParamRet;
	}
		    
	boolean hasAlternate() {return m_alternate.length() > 0;}
    void setClassType(String classType) {m_classType = classType;}
    void setPromptContext(String context) {m_promptContext = context;}
    String getPromptContext() { return m_promptContext;}

	public String getClassType() {
		return m_classType;
	}
	String getDelimiter() 
	{
	   String sRet = MetaProperty.DEFAULT_STRING_ARRAY_DELIMITER; // default if there is no property sibling
	   MetaProperty mpSib = getPropertySibling();
	   if ( mpSib != null ) 
	   {
		   sRet = mpSib.getDelimiter();
	   }	
	   return sRet;
	}
	boolean hasPrimary() {return m_primary.length() > 0;}
	/**
	 * Help syntax: the CLI name, then the syntax text or, for an array parameter without one,
	 * "arg1,arg2,...,argN" with its delimiter; in [ ] when optional.
	 */
	public String getSyntax() {
		String sArg = m_syntax;
		// With no syntax text, an array parameter gets the generated pattern; for example, CLI
		// name "-vol" with delimiter "," gives "-vol arg1,arg2,...,argN", or "[-vol
		// arg1,arg2,...,argN]" when optional.
		if (sArg.length() == 0 && m_isArray) sArg = MessageFormat.format(STRING_ARRAY_SYNTAX, getDelimiter());
		// trim drops the space left by empty syntax text, so a plain flag "-force" gives "-force"
		// instead of "-force ".
		String sRet = (getCLIName() + " " + sArg).trim();
		return m_isOptional ? "[" + sRet + "]" : sRet;
	}
    String[] parseStringArray(String cmdLine) throws MetaProcessException {
        String [] strRet = null;
        // A value starting with "-" is taken to be the next flag, so this parameter's value is
        // reported as missing.
        if ( cmdLine.startsWith("-") )
        {
			// This is missing the value for the parameter
			throw new MetaProcessException ( getMethodParent(), "syntax.flagmissingvalue", new Object[] {getCLIName()});       		
        }
			
	    StringTokenizer strTok = new StringTokenizer(cmdLine);
	    // Only the first whitespace-separated word is used and is then split on the sibling's
	    // delimiter; "a,b,c next" with "," yields {"a","b","c"}.
	    String strLine = strTok.nextToken();
		strTok = new StringTokenizer(strLine, getPropertySibling().getDelimiter()); 
	      Vector vect= new Vector();
	      while (strTok.hasMoreTokens()) 
	      	vect.add(strTok.nextToken());
	      	
	      if (vect.isEmpty() == false ) 
	      {
	         strRet = (String [] ) vect.toArray(new String[vect.size()]);
	         // When the sibling accepts "all", that word is allowed only on its own; "a,ALL"
	         // matches case-insensitively and throws illegalentryingroup, while "all" alone
	         // passes.
	         if (getPropertySibling().isAllSupported() && strRet.length > 1 ) { 
	            String allSpecified= "";
	            for ( int x = 0; x < strRet.length ; x++ ) { 
	                if ( strRet[x].compareToIgnoreCase("all") == 0 ) {
	                    allSpecified = strRet[x];
	                    break;
	                }
	                
	            } 
	            if ( allSpecified.length() != 0 )
	            {
	               	throw new MetaProcessException ( getMethodParent(), "syntax.flag.illegalentryingroup", new Object[]{allSpecified, getCLIName()}); 
	            }
	         }
	         return strRet;
	      }
		  // Reached when the word held only delimiters, such as ",,", leaving no items.
		  throw new MetaProcessException ( getMethodParent(), "syntax.flagmissingvalue", new Object[] {getCLIName()});       		
	}
	
	void reset() { 
		// Before the general reset, the value-array item named by the current value has its
		// argument reset too; nothing extra happens when no value is set, there is no value array,
		// or the item has no argument.
		if (m_value.length() > 0) 
		{
			if ( hasValueArray() )
			{
				ValueArray va = getValueArray();
				ValueArrayItem vaI = (ValueArrayItem) getElementByName(m_value, va.enumValueArray() );
				if (vaI !=null && vaI.hasArgument() )
					vaI.getArgument().reset();
			}
		}
		super.reset(); 
	}

}
