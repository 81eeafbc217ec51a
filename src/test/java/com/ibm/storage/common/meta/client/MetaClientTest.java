/*
 * Tests the metadata client against the test.Storage metadata and bundle. A stub environment and
 * client load them, and each test checks one part: loading, message delivery, instance filtering,
 * error texts from application keys or return codes, value parsing, parameters taking settings
 * from their property, value arrays, primary and alternate lookup, and the help syntax line. JUnit
 * makes a new test-class instance for each test, so the fields are rebuilt every time, and a
 * listener or added error resources never carry over to the next test.
 */
package com.ibm.storage.common.meta.client;

import static org.junit.Assert.*;

import com.ibm.storage.ui.protocol.MetaEnvironment;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.Test;

public class MetaClientTest {
	/** The application's part: its environment and its client. */
	static class TestEnvironment extends MetaEnvironment {
		TestEnvironment(String base) { super(base, "testcli", "ssh"); }
		public Class getCustomHandlerClass() { return null; }
		public ResourceBundle getMessages() { return ResourceBundle.getBundle("test.Storage", Locale.ROOT); }
	}

	static class TestClient extends MetaProviderClient {
		/**
		 * Adds no error resources, unlike the example client, so a test that needs the
		 * application's error texts adds them itself.
		 */
		TestClient(MetaEnvironment env) { super(env.getInitInfo(), Locale.ROOT); }
		public boolean isConnected() { return true; }
		public Object[] buildQueryObject(MetaMethod mm, Hashtable hash, String[] propertyList) { return null; }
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
		public int validateInstance(MetaMethod mm, String id) { return MPC_OBJECT_FOUND; }
		public int validateInstance(MetaMethod mm) { return MPC_OBJECT_FOUND; }
		public void processCompleted() {}
	}

	/**
	 * Field initializers run in textual order, and each of these needs the one before: the client
	 * needs the environment, vdisk needs the loaded client, and lsvdisk needs vdisk.
	 */
	private final TestEnvironment env = new TestEnvironment("test.Storage");
	private final TestClient client = new TestClient(env);
	private final MetaClass vdisk = client.getProvider().getClassByName("vdisk");
	private final MetaMethod lsvdisk = vdisk.getMethodByName("lsvdisk");

	private MetaParameter parameter(String name) {
		// The search runs over lsvdisk's own parameters first and then its base method's, so a
		// name defined in both resolves to lsvdisk's own.
		return (MetaParameter) MetaElement.getElementByName(name, lsvdisk.getParameters());
	}

	private MetaInstance instance(String name, String status, String size) throws Exception {
		MetaInstance mi = new MetaInstance();
		String[][] values = {{"name", name}, {"status", status}, {"size", size}};
		for (int i = 0; i < values.length; i++) {
			// Cloned so that setting the value leaves the class's shared property untouched for
			// the other instances and tests.
			MetaProperty mp = (MetaProperty) vdisk.getPropertyByName(values[i][0]).clone();
			mp.setValue(values[i][1]);
			mi.getProperties().put(values[i][0], mp);
		}
		return mi;
	}

	@Test
	public void environmentGivesNameProtocolAndSlashLocale() {
		assertEquals("testcli", env.getApplicationName());
		assertEquals("ssh", env.getProtocol());
		// The dotted base name comes back with slashes: "test.Storage" gives "test/Storage".
		assertEquals("test/Storage", env.getBaseMetaLocale());
	}

	@Test
	public void clientLoadsMetadataAndResources() {
		assertEquals("1.2", client.getVersion());
		assertEquals("pool", client.getProvider().getClassByName("pool").getName());
		assertEquals("lsvdisk", lsvdisk.getCLIName());
		assertEquals("Volume name", vdisk.getPropertyByName("name").getDisplayName());
		try {
			new TestClient(new TestEnvironment("test.Missing"));
			fail("a missing metadata file must be an error");
		} catch (RuntimeException expected) {
			// The failure is expected as a RuntimeException whose message names the slash-form
			// metadata path.
			assertTrue(expected.getMessage().contains("test/Missing.xml"));
		}
	}

	@Test
	public void addMessageReachesTheListener() {
		final Vector received = new Vector();
		client.setListener(new MetaMessageListener() {
			public void update(Observable o, Object arg) { received.add(arg); }
		});
		// The priority, 2, is expected to reach the listener unchanged along with the key and
		// values.
		client.addMessage("app.done", new Object[] {"vd1"}, 2);
		assertEquals(1, received.size());
		MetaMessage mm = (MetaMessage) received.get(0);
		assertEquals("app.done", mm.getKey());
		assertEquals("vd1", mm.getValues()[0]);
		assertEquals(2, mm.getPriority());
	}

	@Test
	public void filtersNarrowInTurnAndMatchItemCLINames() throws Exception {
		// Worked case: status "on" leaves vd1 and vd2, whose status item has the CLI name on, and
		// then size "10" leaves only vd1.
		MetaInstance[] all = {instance("vd1", "online", "10"), instance("vd2", "online", "20"), instance("vd3", "offline", "10")};
		Hashtable filters = new Hashtable();
		// No value array, so "on" stays as typed and the match against the item's CLI name is left
		// to the filter.
		MetaElement status = new MetaElement("status", null);
		status.setValue("on");
		// Cloned so the value set here does not stick to lsvdisk's shared size parameter.
		MetaParameter size = (MetaParameter) parameter("size").clone();
		size.setValue("10");
		filters.put("status", status);
		filters.put("size", size);
		MetaInstance[] found = client.filterByArguments(lsvdisk, filters, all);
		assertEquals(1, found.length);
		assertSame(all[0], found[0]);

		// The names are given as vd3, vd1, but the result is expected in instance-array order:
		// vd1, then vd3.
		found = client.filterByNames(lsvdisk, new String[] {"vd3", "vd1"}, all);
		assertEquals(2, found.length);
		assertSame(all[0], found[0]);
		assertSame(all[2], found[1]);
	}

	@Test
	public void processExceptionTakesAppKeyOrReturnCode() {
		// Needed before the first exception, so that the application key syntax.lsvdisk.toolong
		// has a text to resolve to.
		client.addErrorResources(env.getMessages());
		MetaProcessException mpe = new MetaProcessException(lsvdisk, "syntax.lsvdisk.toolong", new Object[] {"vdiskname"});
		assertEquals("APP0001W The name vdiskname is too long for lspool.", mpe.getMessage());
		assertEquals("APP0001W", mpe.getErrorID());
		// Severity 1 comes from the W ending APP0001W, and category 1 from the key's "syntax"
		// first segment.
		assertEquals(1, mpe.getSeverity());
		assertEquals(1, mpe.getCategory());

		// There is no entry for this return code, so the general key app.method.returnvalueunknown
		// is expected: severity 2 from the E ending MPC0003E, and category 0 because that key
		// starts with "app".
		mpe = new MetaProcessException(lsvdisk, "system.lsvdisk.5", null);
		assertEquals("MPC0003E The command lspool returned the unknown value 5.", mpe.getMessage());
		assertEquals("app.method.returnvalueunknown", mpe.getErrorKey());
		assertEquals(2, mpe.getSeverity());
		assertEquals(0, mpe.getCategory());
	}

	@Test
	public void parseStringArraySplitsAndRefuses() throws Exception {
		MetaParameter copies = parameter("copies");
		// Colons split the values, and the following flag after the space is not taken as part of
		// the value.
		assertArrayEquals(new String[] {"a", "b", "c"}, copies.parseStringArray("a:b:c -x"));
		assertArrayEquals(new String[] {"all"}, copies.parseStringArray("all"));
		try {
			// "all" is accepted only alone and is recognised in any case, so "ALL" inside a group
			// is refused.
			copies.parseStringArray("a:ALL");
			fail("all in a group");
		} catch (MetaProcessException expected) {
			assertEquals("MPC0002E The value ALL of the flag -copies must be given alone.", expected.getMessage());
		}
		try {
			// A value that is really the next flag counts as no value at all.
			copies.parseStringArray("-x");
			fail("missing value");
		} catch (MetaProcessException expected) {
			assertEquals("common.flagmissingvalue", expected.getErrorKey());
			assertEquals("MPC0001E The flag -copies needs a value.", expected.getMessage());
			assertEquals(2, expected.getSeverity());
		}
		try {
			// A parameter inside an exclusive set still names its own flag in the message.
			parameter("bytes").parseStringArray("-x");
			fail("missing value in an exclusive set");
		} catch (MetaProcessException expected) {
			assertEquals("MPC0001E The flag -bytes needs a value.", expected.getMessage());
		}
	}

	@Test
	public void parameterTakesItsPropertySiblingsSettings() {
		// The size parameter is expected to take its rule, data type 3, minimum and maximum and
		// constraint from the size property; name takes the key flag and maximum length 15.
		MetaParameter size = parameter("size");
		assertEquals(MetaElement.RULE_GREATER, size.getRule());
		assertEquals(3, size.getDataType());
		assertEquals("1", size.getMinValue());
		assertEquals("1024", size.getMaxValue());
		assertTrue(size.hasConstraint());
		assertFalse(size.isKey());
		MetaParameter name = parameter("name");
		assertTrue(name.isKey());
		assertEquals(15, name.getMaxLen());
		// The same ValueArray object, not a copy, is shared by the parameter and the property.
		assertSame(vdisk.getPropertyByName("status").getValueArray(), parameter("status").getValueArray());
	}

	@Test
	public void propertyDisplayNameAndRule() {
		// no display name of its own: localized through the external property pool.status
		assertEquals("State", vdisk.getPropertyByName("status").getDisplayName());
		MetaProperty size = vdisk.getPropertyByName("size");
		try {
			// An unknown rule must throw and leave the earlier rule in place.
			size.setRule("smaller");
			fail("unknown rule");
		} catch (RuntimeException expected) {
			assertEquals(MetaElement.RULE_GREATER, size.getRule());
		}
	}

	@Test
	public void valueArrayFindsItemsAndClonesThem() throws Exception {
		ValueArray va = vdisk.getPropertyByName("status").getValueArray();
		// getItemFromName matches item names such as "online", while inValueArray matches CLI
		// names such as "off".
		assertEquals("online", va.getItemFromName("online").getName());
		assertEquals("Online", va.getItemFromName("online").getDisplayName());
		assertNull(va.getItemFromName("on"));
		assertTrue(va.inValueArray("off"));
		assertFalse(va.inValueArray("offline"));
		// The clone is expected to be deep: its item vector and its items are new objects, not
		// shared ones.
		ValueArray copy = (ValueArray) va.clone();
		assertEquals(2, copy.enumValueArray().size());
		assertNotSame(va.enumValueArray(), copy.enumValueArray());
		assertNotSame(va.getItemFromName("online"), copy.getItemFromName("online"));
	}

	@Test
	public void primaryAndAlternateResolve() {
		MetaParameter name = parameter("name");
		// name resolves its primary to status and its alternate to size, while size has neither
		// and returns null.
		assertSame(parameter("status"), name.getPrimary());
		assertSame(parameter("size"), name.getAlternate());
		assertFalse(parameter("size").hasPrimary());
		assertNull(parameter("size").getPrimary());
		// a parameter in an exclusive set looks in its method's parameters
		assertSame(parameter("pretty"), parameter("bytes").getPrimary());
		assertSame(parameter("pretty"), parameter("bytes").getAlternate());
	}

	@Test
	public void helpTableGivesTheWholeSyntaxLine() {
		// The expected line starts with the CLI name and the exclusive sets in braces, as
		// ExclusiveParamSet.getSyntax builds them, before the other parameters.
		ParamHelpTable pht = new ParamHelpTable(lsvdisk, lsvdisk.getParameters().elements());
		// the base method's -delim is left out: lsvdisk has its own
		assertEquals("lsvdisk {-gb | -mb} {-bytes | -pretty} [-filtervalue attr=value]"
				+ " vdisk_name -status on|off -size [-copies arg1:arg2:...:argN] -delim", pht.getSyntax());
	}
}
