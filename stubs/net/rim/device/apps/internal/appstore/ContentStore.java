package net.rim.device.apps.internal.appstore;

import javax.microedition.content.ContentHandler;
import javax.microedition.content.Invocation;

import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.purchase.io.ArgumentsMapper;
import net.jalrinor.purchase.io.PurchaseClient;
import net.jalrinor.purchase.io.ReconcileCodec;
import net.jalrinor.purchase.io.ResultCodec;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseItemImpl;
import net.jalrinor.purchase2.PurchaseResultsImpl;
import net.jalrinor.purchase2.PurchaseStatus;
import net.rim.device.api.system.CodeModuleManager;
import net.rim.device.api.system.CodeSigningKey;
import net.rim.device.api.system.ControlledAccess;
import net.rim.device.api.system.RuntimeStore;
import net.rim.device.api.util.IntHashtable;

/**
 * Stand-in for the device's store app, a billing service that cannot be had here. It reads the
 * arguments from the runtime store by the id it is given and answers unpaid: a purchase gets a
 * failed item naming the good asked for, a reconcile gets success with no purchases. It takes
 * half a second to answer, as a store that asks its server would.
 */
public final class ContentStore extends ContentHandler {

	public static final String MODULE = "net_rim_bb_appworld_lib";

	public ContentStore() {
		super("net.rim.bb.appworld", MODULE);
	}

	protected int handle(Invocation request) throws Exception {
		Thread.sleep(500);
		long id = Long.parseLong(request.getArgs()[0]);
		ControlledAccess access = (ControlledAccess) RuntimeStore.getRuntimeStore().remove(id);
		Object stored = access.getObject(CodeSigningKey.get(CodeModuleManager.getModuleHandleForObject(this), 51));
		if (request.getID().equals(PurchaseClient.PURCHASE_CHAPI_ACTION)) {
			PurchaseArguments arguments = ArgumentsMapper.fromHashtable((IntHashtable) stored);
			String good = arguments.getDigitalGoodName() != null ? arguments.getDigitalGoodName()
					: arguments.getDigitalGoodId() != null ? arguments.getDigitalGoodId() : arguments.getDigitalGoodSku();
			PurchaseItem item = new PurchaseItemImpl(arguments.getDigitalGoodId(), arguments.getDigitalGoodSku(),
					PurchaseStatus.STATUS_FAILED, null, "No payment was made for " + good + ".", null,
					System.currentTimeMillis(), arguments.getMetadata());
			request.setData(ResultCodec.encodeResults(new PurchaseItem[] { item }));
		} else {
			request.setData(ReconcileCodec.encodeReconcile(new PurchaseResultsImpl(PurchaseStatus.STATUS_SUCCESS,
					null, new PurchaseItem[0])));
		}
		return Invocation.OK;
	}
}
