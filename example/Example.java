/*
 * Runs a small storage CLI on the metadata framework without executing any command. An Environment
 * names the StorageCli metadata and texts, and a Client built from it loads them. main registers a
 * listener that formats each posted message from the application resources, reads class, method
 * and property metadata, and prints a syntax line. It then builds three vdisk instances in memory
 * and narrows them by a status filter and by names. Last, it raises and catches one processing
 * error and posts one message for the listener.
 */
import com.ibm.storage.common.meta.client.*;
import com.ibm.storage.ui.protocol.MetaEnvironment;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Observable;
import java.util.ResourceBundle;

/**
 * A storage CLI built on the framework: its environment and client, its metadata
 * StorageCli.xml and its texts StorageCli.properties.
 */
public class Example {
	static class Environment extends MetaEnvironment {
		/**
		 * Arguments are the base name of the metadata and resource files, the application name and
		 * the protocol.
		 */
		Environment() { super("StorageCli", "storagecli", "ssh"); }
		public Class getCustomHandlerClass() { return null; }
		public ResourceBundle getMessages() { return ResourceBundle.getBundle("StorageCli"); }
	}

	/** Nothing here runs commands, so the callbacks do nothing. */
	static class Client extends MetaProviderClient {
		/**
		 * Also passes the application's message bundle to the client's error resources.
		 */
		Client(MetaEnvironment env) { super(env.getInitInfo(), env.getLocale()); addErrorResources(env.getMessages()); }
		public boolean isConnected() { return false; }
		public Object[] buildQueryObject(MetaMethod mm, Hashtable hash, String[] propertyList) { return new Object[0]; }
		public void executeCustomHandler(MetaMethod mm) {}
		public boolean confirm(String message) { return false; }
		public void executeChangeCommand(Hashtable hash, MetaClass mc, MetaMethod mm, String instId) {}
		public void executeExtrinsicCommand(MetaMethod method, MetaClass parentClass) {}
		public void executeHelpCommand(MetaMethod method) {}
		public Object executePropertyFunction(MetaFunction function, Object[] params, String value) { return null; }
		public Object[] executeQueryCommand(Object[] params, MetaClass mc) { return new Object[0]; }
		public void output() {}
		public void handleCommandException(MetaProcessException mpe) {}
		public void handleFeedback(MetaProcessException ex) {}
		public void triggerConnection() {}
		/**
		 * Reports every instance as found, so no instance check fails in this offline client.
		 */
		public int validateInstance(MetaMethod mm, String id) { return MPC_OBJECT_FOUND; }
		public int validateInstance(MetaMethod mm) { return MPC_OBJECT_FOUND; }
		public void processCompleted() {}
	}

	public static void main(String[] args) throws Exception {
		final Client client = new Client(new Environment());
		client.setListener(new MetaMessageListener() {
			public void update(Observable o, Object arg) {
				MetaMessage mm = (MetaMessage) arg;
				// Looks the message key up in the application resources and fills its {n}
				// placeholders from the message values, e.g. a text with {0} and the value 3
				// prints 3 in that place.
				System.out.println("Message: " + MessageFormat.format(client.getProvider().getAppResources().getProperty(mm.getKey()), mm.getValues()));
			}
		});
		System.out.println("Metadata version: " + client.getVersion());
		MetaClass vdisk = client.getProvider().getClassByName("vdisk");
		MetaMethod lsvdisk = vdisk.getMethodByName("lsvdisk");
		System.out.println("Display name of status: " + vdisk.getPropertyByName("status").getDisplayName());
		// The method's parameters are its own followed by its base method's, so the syntax line is
		// built from both.
		System.out.println("Syntax: " + new ParamHelpTable(lsvdisk, lsvdisk.getParameters().elements()).getSyntax());

		// Two of the three instances are online, and each holds its own copies of the name and
		// status properties.
		MetaInstance[] vdisks = {vdisk(vdisk, "vd0", "online"), vdisk(vdisk, "vd1", "offline"), vdisk(vdisk, "vd2", "online")};
		Hashtable filters = new Hashtable();
		// A bare element with no parent and no value array, so setValue keeps the typed value as
		// it is instead of mapping it to an item name.
		MetaElement status = new MetaElement("status", null);
		status.setValue("on"); // as typed: -status on
		filters.put("status", status);
		// The filter table is keyed by property name, and each entry is an element holding the
		// typed value.
		print("lsvdisk -status on:", client.filterByArguments(lsvdisk, filters, vdisks));
		print("lsvdisk vd2 vd1:", client.filterByNames(lsvdisk, new String[] {"vd2", "vd1"}, vdisks));

		try {
			// Thrown and caught at once, only to print what the exception derives from its key and
			// the inserted value.
			throw new MetaProcessException(lsvdisk, "syntax.lsvdisk.namelength", new Object[] {"volume_of_the_month"});
		} catch (MetaProcessException mpe) {
			System.out.println("Error " + mpe.getErrorID() + ", severity " + mpe.getSeverity() + ": " + mpe.getMessage());
		}
		// Priority 0; the only value is the instance count, 3.
		client.addMessage("app.listed", new Object[] {Integer.valueOf(vdisks.length)}, 0);
	}

	/**
	 * Builds one instance from the class's name and status properties; a property name the class
	 * lacks gives null and fails at clone.
	 */
	static MetaInstance vdisk(MetaClass vdisk, String name, String status) throws CloneNotSupportedException {
		MetaInstance mi = new MetaInstance();
		String[][] values = {{"name", name}, {"status", status}};
		for (int i = 0; i < values.length; i++) {
			// Cloned so that each instance gets its own MetaProperty; setting the value on the
			// class's property itself would change the metadata that every instance shares.
			MetaProperty mp = (MetaProperty) vdisk.getPropertyByName(values[i][0]).clone();
			mp.setValue(values[i][1]);
			mi.getProperties().put(values[i][0], mp);
		}
		return mi;
	}

	/**
	 * Each instance must hold name and status properties, as vdisk builds them; a missing one
	 * gives null, and the value call then fails.
	 */
	static void print(String title, MetaInstance[] found) {
		System.out.print(title);
		for (int i = 0; i < found.length; i++) {
			MetaInstance mi = found[i];
			System.out.print(" " + ((MetaProperty) mi.getProperties().get("name")).getValue() + " (" + ((MetaProperty) mi.getProperties().get("status")).getValue() + ")");
		}
		System.out.println();
	}
}
