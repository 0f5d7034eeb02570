/*
 * Calls the engine in network mode from the test thread, so requests go through the
 * content-handler registry to the registered store handler. Registering a handler with an existing
 * ID replaces the old one. The After method registers a fresh ContentStore, so each test starts
 * with the default store handler. The engine is fetched once in setUp.
 */
package net.jalrinor.blackberry.api.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.microedition.content.ContentHandler;
import javax.microedition.content.Invocation;
import javax.microedition.content.Registry;

import net.jalrinor.TestDevice;
import net.jalrinor.purchase.io.ArgumentsMapper;
import net.jalrinor.purchase.io.ResultCodec;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseItemImpl;
import net.jalrinor.purchase2.PurchaseStatus;
import net.rim.device.api.system.CodeModuleManager;
import net.rim.device.api.system.CodeSigningKey;
import net.rim.device.api.system.ControlledAccess;
import net.rim.device.api.system.RuntimeStore;
import net.rim.device.api.util.IntHashtable;
import net.rim.device.apps.internal.appstore.ContentStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Network mode called off the event thread: the store app answers through the content-handler API. */
public class StorePurchaseTest {

	private static PaymentEngine engine;

	@BeforeClass
	public static void setUp() {
		new TestDevice();
		engine = PaymentEngine.getInstance();
	}

	@After
	public void restoreStore() {
		registry().register(new ContentStore());
	}

	private static Registry registry() {
		// getRegistry returns one shared registry whatever class name is passed, so handlers
		// registered here are the ones the engine's invocations reach.
		return Registry.getRegistry(TestDevice.class.getName());
	}

	private static PurchaseArguments sword() {
		return new PurchaseArgumentsBuilder().withDigitalGoodId("1").withDigitalGoodSku("SKU1")
				.withDigitalGoodName("Sword").withMetadata("level 3").build();
	}

	@Test
	public void storeAnswersUnpaidWithTypedException() throws Exception {
		// Switching to local and then back to network leaves the engine in network mode, whatever
		// mode earlier tests set.
		engine.setConnectionMode(PaymentEngine.CONNECTION_MODE_LOCAL);
		engine.setConnectionMode(PaymentEngine.CONNECTION_MODE_NETWORK);
		try {
			engine.purchase(sword());
			fail();
		} catch (PaymentServerException e) {
			// The default store answers unpaid, and the message names the good by its name.
			assertEquals("No payment was made for Sword.", e.getMessage());
		}
	}

	@Test
	public void illegalConnectionModeIsRefused() {
		try {
			// The engine refuses mode 2 with IllegalArgumentException and leaves its mode
			// unchanged.
			engine.setConnectionMode(2);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Illegal connection mode.", e.getMessage());
		}
	}

	@Test
	public void paidAnswerGivesPurchaseWithLicenseKey() throws Exception {
		// Replaces the store handler with one that has the same ID and module name.
		registry().register(new ContentHandler("net.rim.bb.appworld", "net_rim_bb_appworld_lib") {
			protected int handle(Invocation request) throws Exception {
				// The first invocation argument is a long key into the RuntimeStore. The entry is
				// removed there and unlocked with that module's code-signing key 51, and the
				// unlocked hashtable is mapped back to arguments.
				ControlledAccess access = (ControlledAccess) RuntimeStore.getRuntimeStore().remove(
						Long.parseLong(request.getArgs()[0]));
				Object stored = access.getObject(CodeSigningKey.get(
						CodeModuleManager.getModuleHandle("net_rim_bb_appworld_lib"), 51));
				PurchaseArguments arguments = ArgumentsMapper.fromHashtable((IntHashtable) stored);
				// The answer echoes the ID, SKU and metadata, and builds the license key from the
				// name. This lets the assertions tell that each field made the round trip.
				request.setData(ResultCodec.encodeResults(new PurchaseItem[] { new PurchaseItemImpl(
						arguments.getDigitalGoodId(), arguments.getDigitalGoodSku(), PurchaseStatus.STATUS_SUCCESS,
						"KEY-" + arguments.getDigitalGoodName(), "Paid", "T-9", 1000L, arguments.getMetadata()) }));
				return Invocation.OK;
			}
		});
		Purchase purchase = engine.purchase(sword());
		assertEquals("1", purchase.getDigitalGoodId());
		assertEquals("SKU1", purchase.getDigitalGoodSku());
		assertEquals("KEY-Sword", purchase.getLicenseKey());
		assertEquals("T-9", purchase.getTransactionId());
		assertEquals("level 3", purchase.getMetadata());
		// The date of 1000 encoded by the handler comes back as a Date whose getTime is 1000.
		assertEquals(1000L, purchase.getDate().getTime());
	}

	@Test
	public void handlerOfAnotherModuleIsNotAuthenticated() throws Exception {
		// Same ID as the store handler but a different module name, so registering it replaces the
		// store handler.
		ContentHandler impostor = new ContentHandler("net.rim.bb.appworld", "net_evil_lib") {
			protected int handle(Invocation request) {
				return Invocation.OK;
			}
		};
		registry().register(impostor);
		try {
			engine.purchase(sword());
			fail();
		} catch (PaymentException e) {
			// The engine rejects the answer because the handler's module is not the store's.
			assertEquals("Unable to authenticate payment services.", e.getMessage());
		}
	}

	@Test
	public void existingPurchasesComeFromStoreReconcile() throws Exception {
		// The default store's reconcile returns no purchases.
		assertEquals(0, engine.getExistingPurchases(true).length);
	}
}
