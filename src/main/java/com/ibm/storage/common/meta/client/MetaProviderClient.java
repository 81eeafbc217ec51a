package com.ibm.storage.common.meta.client;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *   Wraps a MetaProvider for an application and leaves the execution of commands,
 *   queries and feedback handling to the application's implementation.
 */

public abstract class MetaProviderClient extends Observable {

    /**
     * Return codes for validateInstance.
     */
    public static final int MPC_OBJECT_FOUND       = 0;
    public static final int MPC_OBJECT_NOT_FOUND       = 1;
    MetaInitInfo m_env;
    MetaProvider m_provider;
    String m_date;  
    String m_version = "v0.01";
	
	/**
	 * A null locale means the JVM default. `this` is handed to MetaProvider before any subclass
	 * constructor body has run. A provider failure is rethrown as RuntimeException carrying only
	 * its message.
	 */
	public MetaProviderClient(MetaInitInfo mEnv, Locale locale ) {
        m_env = mEnv;
		Locale lLocale = ( locale==null ) ? Locale.getDefault() : locale;  
	    try { m_provider = new MetaProvider(m_env, lLocale, this ); }
	    catch (Exception ex) { throw new RuntimeException("MetaProviderClient.constructor: " + ex.getLocalizedMessage()); }
   }
		    
   public abstract boolean isConnected();
	
   /** 
	 * Required method for working with query commands.  The applicaton is responsible for building
	 * the query package.  The Metaprovider issues the query.
	 *
	 * 	Params:  the metamethod requesting the query, the command line arguments (in the form of parameter 
	 *                name to String value in MetaParameter in a Hashtable), the property list.
	 *  return: A structure that the API can convert into an array.
	 */
        
   public abstract Object[] buildQueryObject(MetaMethod mm, Hashtable hash, String[] propertyList) throws com.ibm.storage.common.meta.client.MetaProcessException;

		/**
		 * Use only if you need to perform custom handling of a method 
		 *  e.g. prompting the user for input or ending the program.
		 *
		 *  Method Return REQUIREMENTS:
		 *  Method Errors: This method is responsible for all errors other than when it is able to 
		 *                 return a status code.  Use the built in IBMError facility to find a properly
		 *                 worded error message which MUST then be thrown with the SYSTEM: or SYNTAX: prefix.
		 *                 The goal here is to catch MANY errors with try/catch statements.
		 */
		public abstract void executeCustomHandler(MetaMethod mm) throws com.ibm.storage.common.meta.client.MetaProcessException;
			/**
			* Required method for confirming checkers.  This method is only reached when a MetaMethod 
			*  has been marked as a responseMethod.
			*/
		 public abstract boolean confirm(String message)  ;
		/**
		 * This is the main method call into the API to execute change commands.
		 *
		 *  Method Return REQUIREMENTS:
		 *  Method Errors: This method is responsible for all errors other than when it is able to 
		 *                 return a status code.  Use the built in IBMError facility to find a properly
		 *                 worded error message which MUST then be thrown with the SYSTEM: or SYNTAX: prefix.
		 *                 The goal here is to catch MANY errors with try/catch statements.
		 */
		public abstract void executeChangeCommand(Hashtable hash,  MetaClass mc, MetaMethod mm, String instId) throws MetaProcessException;

		/**
		 * This is the main method call into the API to execute extrinsic commands.
		 *
		 *  Method Return REQUIREMENTS:
		 *  Method Errors: This method is responsible for all errors other than when it is able to 
		 *                 return a status code.  Use the built in IBMError facility to find a properly
		 *                 worded error message which MUST then be thrown with the SYSTEM: or SYNTAX: prefix.
		 *                 The goal here is to catch MANY errors with try/catch statements.
		 */
		public abstract void executeExtrinsicCommand(MetaMethod method, MetaClass parentClass) throws com.ibm.storage.common.meta.client.MetaProcessException;
	    
		public abstract void executeHelpCommand(MetaMethod method) throws com.ibm.storage.common.meta.client.MetaProcessException ;
		/**
		 * This is the main method call into the API to execute property functions.
		 *
		 *  Method Return REQUIREMENTS:
		 *  Method Errors: This method is responsible for all errors other than when it is able to 
		 *                 return a status code.  Use the built in IBMError facility to find a properly
		 *                 worded error message which MUST then be thrown with the SYSTEM: or SYNTAX: prefix.
		 *                 The goal here is to catch MANY errors with try/catch statements.
		 */
		public abstract Object executePropertyFunction(MetaFunction function, Object[] params, String value) throws com.ibm.storage.common.meta.client.MetaProcessException;
		/**
		 * This is generally the only method call into the API to execute query commands.
		 *  If something at the client would cause this command to be ill defined, then return 
		 *  an empty array rather than a null array.
		 *
		 * return  An object[] object containing all the data returned from the query. What the API does with
		 *          this data is beyond the scope of this class
		 *
		 *  Method Return REQUIREMENTS:
		 *  Method params: the first param is an array of Object.  Need not match the objects in the 
		 *                 query object, but this is a strictly defined contract 
		 */
		public abstract Object[] executeQueryCommand(Object params[],  MetaClass mc) throws com.ibm.storage.common.meta.client.MetaProcessException;
		public abstract void output();
	    public MetaProvider getProvider() {return m_provider;}
        public String getVersion() { return m_version; }
		/** Gives a Meta Class Client a way of informing the user about messages.
		  * The message is wrapped in a MetaMessage and passed on to the observers.
		  *  @param key A message key used to pick up a localized version of this message
		  *  @param messageValues An array of Objects for {n} type macros
		  *  @param priority The priority of the message
		  */ 
		 public void addMessage(String key, Object[] messageValues, int priority) 
		 {
		 	// Observable notifies nobody unless setChanged() is called first.
		 	setChanged();
		 	MetaMessage mmNotice = new MetaMessage(key, messageValues, priority );
		 	notifyObservers(mmNotice);
		 }

		public abstract void handleCommandException(MetaProcessException mpe);
		public abstract void handleFeedback(com.ibm.storage.common.meta.client.MetaProcessException ex);
		/**
		 * Optional hook. The default does nothing.
		 */
		public void preEvaluateMethod(MetaMethod mm) throws com.ibm.storage.common.meta.client.MetaProcessException {}
		public abstract void triggerConnection() throws com.ibm.storage.common.meta.client.MetaProcessException ;
		/**
		 * This method takes a MetaMethod and string representing it's identifier and returns
		 *  an int indicating whether the API is able to find an object with this identifier.
		 *  @return 0 if object found.
		 */
		public abstract int validateInstance(MetaMethod mm, String id);

		/**
		 * This method is something the MetaProviderClient must override such that it takes a MetaMethod
		 *  and determines if it has an identifier from an applicaton specific source and returns the
		 *  a validateInstance call.  Done this way so the application can either not validate at all
		 *  or post-validate.
		 *  @return 0 if object found.  Error code otherwise.
		 */
		public abstract int validateInstance(MetaMethod mm) ;
		/**
		 * The listener is also registered as an observer. Setting another listener replaces
		 * m_verboseListener, but the earlier one keeps receiving messages. Observable ignores the
		 * same object being added twice.
		 */
		public void setListener( MetaMessageListener obs) {m_verboseListener = obs;addObserver(obs);}
		public MetaMessageListener getListener() { return m_verboseListener; }
		public abstract void processCompleted();
		/**
		 * Each filter narrows the result of the previous one (logical AND). For example, 10
		 * instances, then 4 after the first filter, then 1 after the second. With no filters, the
		 * input array itself is returned. Every instance must carry a property named after each
		 * filter.
		 */
		public MetaInstance[] filterByArguments(MetaMethod mm,  Hashtable filterParameters, MetaInstance[] instances) throws com.ibm.storage.common.meta.client.MetaProcessException {
			Vector vCache = new Vector();     
			MetaInstance [] retSet = instances;
			MetaElement meFilter = null;
			for (Enumeration e = filterParameters.elements(); e.hasMoreElements() ;) {
				meFilter = (MetaElement) e.nextElement();
		        MetaProperty mpSetting =  ( (MetaClass) mm.getParent()).getPropertyByName( meFilter.getName());
               	// Each filter compares its value against the named property, so the filter's name
               	// must be a property of the method's class.
               	if ( mpSetting != null )
		        {
                 if ( mpSetting.hasValueArray() )
			     {
                    // filter by the matching property so its value array is used
				    mpSetting.setValue(meFilter.getValue());
				    meFilter=mpSetting;
				  }
		        }

                
			    for (int x = 0; x < retSet.length; x++) {
					   MetaInstance curMI = retSet[x];
					   MetaProperty mpTarg = (MetaProperty) curMI.getProperties().get(meFilter.getName());
					   // Exact, case-sensitive string comparison.
					   if ( mpTarg.getValue().compareTo(meFilter.getValue()) == 0 )	vCache.add(retSet[x]);
				  } 
				  retSet = (MetaInstance [] ) vCache.toArray(new MetaInstance[vCache.size()]);
			      // A fresh cache per filter keeps earlier matches from leaking into the next
			      // pass.
			      vCache = new Vector();
		  }  
		  return retSet;
		}
		/**
		 * Keeps instances whose nameless-parameter property exactly equals one of names, in input
		 * order. Duplicate names collapse. With no nameless parameter or an empty names array, the
		 * input is returned as is. names and its elements must be non-null.
		 */
		public MetaInstance[] filterByNames(MetaMethod mm, String[] names, MetaInstance[] instances_IN) {
            MetaParameter mpNameless = mm.getNamelessParameter();
            if ( mpNameless == null || names.length == 0 ) return instances_IN;
            Hashtable hash = new Hashtable();
            for (int i=0; i < names.length; i++) hash.put(names[i], names[i]);
			Vector vItems = new Vector();
			for (int i=0; i < instances_IN.length; i++) {
				MetaInstance piCur = instances_IN[i];
                MetaProperty mpCheck = (MetaProperty) piCur.getProperties().get(mpNameless.getName());  
                if (null !=  hash.get(mpCheck.getValue())) vItems.add(piCur);
			}
			return (MetaInstance [] ) vItems.toArray(new MetaInstance[vItems.size()]);
        }
        protected void addErrorResources(ResourceBundle resBundle) { m_provider.addErrorResources(resBundle); }
        
        void initAppData(MetaInitData initData) {
            // Replaces the built-in "v0.01".
            m_version = initData.getVersion();
            m_date = initData.getDate();
        }

	private MetaMessageListener m_verboseListener = null;

	}
