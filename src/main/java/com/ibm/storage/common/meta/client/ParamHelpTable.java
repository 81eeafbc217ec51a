/*
 * Vector of ParamHelpTableItem entries, one per parameter CLI name, used to build a method's help
 * syntax line. Items are added through add(MetaParameter), which wraps each parameter and rejects
 * a repeated CLI name. The enumeration constructor leaves out parameters that belong to an
 * exclusive set, because their syntax comes from the set. getSyntax writes the method name, then
 * the exclusive sets, then the remaining parameters.
 */
package com.ibm.storage.common.meta.client;

import java.util.Enumeration;
import java.util.Vector;

public class ParamHelpTable extends Vector
{
	private MetaMethod m_metaMethod;
	
	public ParamHelpTable (MetaMethod mm) {
	    // A method is required because getSyntax reads its CLI name and its exclusive sets.
	    if ( mm == null )
	       throw new RuntimeException("ParamHelpTable.constructor: Nice try, but you need to supply a valid MetaMethod object here");
	    m_metaMethod = mm;
	}
	public ParamHelpTable(MetaMethod mm, Enumeration eParams) {
		this(mm);
		for (; eParams.hasMoreElements();) {
		    	MetaParameter mP = (MetaParameter) eParams.nextElement();
			if ( ! mP.isInSet() )  add (mP);
		}
	}

    /**
     * Scans every item and returns the last one whose CLI name equals paramName exactly, or null;
     * add(MetaParameter) keeps names unique, so normally at most one matches.
     */
    public ParamHelpTableItem getParamHelpObj(String paramName)
	{
		ParamHelpTableItem retHlpObj = null;

		Enumeration e = super.elements();

		while (e.hasMoreElements())
		{
			ParamHelpTableItem mho = (ParamHelpTableItem)e.nextElement();


			if (mho.getParameter().getCLIName().compareTo(paramName) == 0)
			{
				retHlpObj = mho;
			}
		}

		return retHlpObj;
	}
    public String getSyntax()
	{
		int INHERITED_PARAMS = 0;
		int LOCAL_PARAMS = 1;
		Vector[] params = new Vector[2];
		params[INHERITED_PARAMS]= new Vector();
		params[LOCAL_PARAMS]	= new Vector();

		for (int x = 0; x < this.size(); x++)
		{
			// A parameter counts as local when its parent's CLI name equals the method's;
			// parameters declared on another method count as inherited.
			if ( ((ParamHelpTableItem)this.elementAt(x)).getParameter().getParent().getCLIName().equals(m_metaMethod.getCLIName()))
			{   // it is local
				params[LOCAL_PARAMS].add( ((ParamHelpTableItem)this.elementAt(x)).getParameter() );

			}
			else 
			{
				params[INHERITED_PARAMS].add(((ParamHelpTableItem)this.elementAt(x)).getParameter());
			}
		}
		StringBuffer strBuff = new StringBuffer(m_metaMethod.getCLIName());
		MetaParameter[] inheritedParams = (MetaParameter[]) params[INHERITED_PARAMS].toArray(new MetaParameter[params[INHERITED_PARAMS].size()]);
		MetaParameter[] localParams = (MetaParameter[]) params[LOCAL_PARAMS].toArray(new MetaParameter[params[LOCAL_PARAMS].size()]);

	  	// The result runs: method name, global then local exclusive sets, inherited then local
	  	// parameters, each joined by one space. For example, with no sets, an inherited "-name n"
	  	// and a local optional "-v", it gives "cmd -name n [-v]".
	  	if (m_metaMethod.hasExclusiveParamSets() )
		{
		   ExclusiveParamSet[] exparamsets = null;
		   Vector vExPSets = null;
		   vExPSets = m_metaMethod.getGlobalExclusiveParamSets();
		   if ( vExPSets != null ) 
		   {   
            // Inherited ExParam sets first
	        exparamsets = (ExclusiveParamSet[]) vExPSets.toArray(new ExclusiveParamSet[vExPSets.size()]);
	  		for (int y = 0; y < exparamsets.length; y++)
			{
		    	strBuff.append(" "+ exparamsets[y].getSyntax() );
	  		}
	  	   }
		   vExPSets = m_metaMethod.getLocalExclusiveParamSets();
		   if ( vExPSets != null ) 
		   {   
            // Then the local ExParam sets
	        exparamsets = (ExclusiveParamSet[]) vExPSets.toArray(new ExclusiveParamSet[vExPSets.size()]);
	  		for (int y = 0; y < exparamsets.length; y++)
			{
		    	strBuff.append(" "+ exparamsets[y].getSyntax() );
	  		}
	  	   }
		}


		
		if (inheritedParams.length != 0) 
		{
  			for (int y = 0; y < inheritedParams.length; y++)
			{
		    	strBuff.append(" "+ inheritedParams[y].getSyntax() );
	  		}
		}
  		if (localParams.length != 0) 
		{
  			for (int y = 0; y < localParams.length; y++)
			{
		    	strBuff.append(" "+ localParams[y].getSyntax() );
	  		}
		}

  		return strBuff.toString();
	}

	public void add(MetaParameter metaparam)
	{
		// A repeated CLI name is reported on stderr and not added, so the first parameter with
		// that name wins.
		if (this.getParamHelpObj(metaparam.getCLIName()) == null)
		{
		   super.add(new ParamHelpTableItem(metaparam));
		}
		else
		{
		    System.err.println("ParamHelpTable.add(): "+metaparam.getCLIName()+" already defined");
		}
	}
}
