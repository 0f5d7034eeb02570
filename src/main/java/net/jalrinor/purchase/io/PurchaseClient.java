/*
 * Runs purchase and reconcile requests against an external handler through the content handler
 * registry. Each public call first verifies the handler with checkAuthentication. On the UI event
 * thread, the call reruns itself inside a ModalProgressDialog and passes back the result or the
 * RuntimeException. Off that thread, it stores data in the RuntimeStore under an id derived from
 * the app's module name and sends only that id as an invocation argument. It then blocks for the
 * response and decodes the returned bytes with ResultCodec or ReconcileCodec. A non-OK status or a
 * caught exception yields a pending result instead of an error.
 */
package net.jalrinor.purchase.io;

import java.io.IOException;

import javax.microedition.content.ContentHandler;
import javax.microedition.content.ContentHandlerException;
import javax.microedition.content.Invocation;
import javax.microedition.content.Registry;

import net.rim.device.api.system.ApplicationDescriptor;
import net.rim.device.api.system.CodeModuleManager;
import net.rim.device.api.system.CodeSigningKey;
import net.rim.device.api.system.ControlledAccess;
import net.rim.device.api.system.RuntimeStore;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.util.StringUtilities;
import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.purchase.PurchaseProcessor;
import net.jalrinor.locale.LocalizedStrings;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseItemImpl;
import net.jalrinor.purchase2.PurchaseResults;
import net.jalrinor.purchase2.PurchaseResultsImpl;
import net.jalrinor.purchase.ui.ModalProgressDialog;

public final class PurchaseClient implements PurchaseProcessor
{
	private static final String APP_WORLD_PACKAGE = "net.rim.bb.appworld";
	private static final String APP_WORLD_MODULE = "net_rim_bb_appworld_lib";
	
	public static final String PURCHASE_CHAPI_ACTION = "net.rim.bb.appworld.Purchase.v1.0";
	public static final String RECONCILE_CHAPI_ACTION = "net.rim.bb.appworld.Reconcile.v1.0";
	/**
	 * An entry under this key in the RuntimeStore makes checkAuthentication fail.
	 */
	public static final long RUNTIME_STORE_KEY = -547603128258117282L;
	
	// Prefix used to generate the RuntimeStore ID of the purchase arguments.
	private static final String runtimeIdPrefix = "PURCHASE_ARGUMENTS_ID_PREFIX";

	/**
	 * @inheritDoc
	 */
	public PurchaseItem purchase(final PurchaseArguments purchaseArguments,
			final int purchasingAppContentId)
	{
		// This check runs before the thread test, so on the event thread it runs again in the
		// nested call.
		checkAuthentication();
		
		// On the event thread the work goes through the dialog. Single-element arrays carry the
		// result and any RuntimeException out of the anonymous class, whose captured locals must
		// be final, and the error is rethrown to the caller.
		if( UiApplication.getUiApplication().isEventThread() ) {
			ModalProgressDialog md = new ModalProgressDialog(LocalizedStrings.getString(0), purchaseArguments);
			final PurchaseItem[] results = new PurchaseItem[1];
			final RuntimeException[] error = new RuntimeException[1];
			md.runOperation(new ModalProgressDialog.ProgressOperation() {
				public void execute() {
					try {
						results[0] = purchase(purchaseArguments, purchasingAppContentId);
					} catch(RuntimeException ex) {
						error[0] = ex;
					}
				}
			});
			if( error[0] != null )
				throw error[0];
			return results[0];
		}
		

		// The entry is wrapped by createAccess before storing. Only its numeric id travels in the
		// invocation, not the arguments themselves.
		final long runtimeStoreId = storeInRuntime(ArgumentsMapper.toHashtable(purchaseArguments));
		
		try 
		{
			final Registry registry = getRegistry();
			// Per JSR 211, the third argument is the handler ID and true asks for a response,
			// which getResponse(true) then waits for.
			final Invocation chapiRequest = new Invocation(null, null,
					PURCHASE_CHAPI_ACTION, true, "execute");
			chapiRequest.setArgs(new String[] 
			{ 
				Long.toString(runtimeStoreId) 			
			});
			// invoke returns true when the calling app must exit before the handler can run. That
			// case is rejected with an unchecked exception that none of the catches below handle.
			final boolean mustExit = registry.invoke(chapiRequest);
			if( mustExit )
				throw new UnsupportedOperationException();
			final Invocation chapiResponse = registry.getResponse(true);
			if( chapiResponse.getStatus() == Invocation.OK )
			{
				final PurchaseItem[] results = ResultCodec.decodeResults(chapiResponse.getData());
				// Exactly one decoded item is expected; zero items or several fall through to the
				// pending result.
				if( results != null && results.length == 1 )
					return results[0];
			}
				
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ContentHandlerException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
		// This is the fallback for a non-OK status, an unexpected item count or any caught
		// exception: a pending item with no id or SKU, stamped with the current time.
		return new PurchaseItemImpl(null, null, PurchaseItem.STATUS_PENDING, null, null, null, System.currentTimeMillis(), null);
	}

	
	// ----------------------------------------------------
	// BlackBerry specific
	// ----------------------------------------------------
	private static void checkAuthentication()
	{
		// Four checks each throw the same PaymentException: an entry must not exist under
		// RUNTIME_STORE_KEY, a handler must be registered for the package id, that handler's app
		// name must equal the expected module, and a code signing key must be found for that
		// module.
		if( RuntimeStore.getRuntimeStore().get(RUNTIME_STORE_KEY) != null ) {
			throw new PaymentException("Unable to authenticate payment services.");
		}
		Registry registry = getRegistry();
		ContentHandler handler = registry.forID(APP_WORLD_PACKAGE, true);
		if (handler == null)
			throw new PaymentException("Unable to authenticate payment services.");
		final String moduleName = handler.getAppName();
		if( ! APP_WORLD_MODULE.equals(moduleName) ) {
			throw new PaymentException("Unable to authenticate payment services.");
		}
		final int moduleHandle = CodeModuleManager.getModuleHandle(moduleName);
		CodeSigningKey cSKey = CodeSigningKey.get(moduleHandle, 51);
		if( cSKey == null ) {
			throw new PaymentException("Unable to authenticate payment services.");
		}
	}

    private static Registry getRegistry()
    {
        return Registry.getRegistry(UiApplication.getUiApplication().getClass().getName());
    }
    
    // ----------------------------------------------------
 	// Data processing helpers
 	// ----------------------------------------------------
    private static long storeInRuntime(final Object object) {
    	// Probes ids upward from the generated base. An IllegalArgumentException from put, such as
    	// for an id already in use, moves on to the next id. Example: if base B is occupied, the
    	// object lands at B+1 and B+1 is returned. The loop ends only on a successful put.
    	boolean stored = false;
    	final long runtimeStoreId = generateRuntimeId();
    	long currentRuntimeStoreId = runtimeStoreId;
		Object ctrl = createAccess(object);	
		while( !stored )
		{
			try {
				RuntimeStore.getRuntimeStore().put(currentRuntimeStoreId, ctrl);
				stored = true;
			} catch (IllegalArgumentException e) {
				currentRuntimeStoreId ++;
			}
		}
		return currentRuntimeStoreId;
    }
    
    private static long generateRuntimeId() {
    	// Hashes the prefix plus the name of the app's first module, so the base id is the same on
    	// every call from one app; repeat stores are separated by the probing in storeInRuntime.
    	final int currentModuleHandle = ApplicationDescriptor.currentApplicationDescriptor().getModuleHandle();
    	final String baseModuleName = CodeModuleManager.getModuleName(currentModuleHandle, 0);
     	return StringUtilities.stringHashToLong(runtimeIdPrefix + baseModuleName);
     }
    
    private static ControlledAccess createAccess(final Object object) {
    	// ControlledAccess ties the stored object to the library module's signing key, which
    	// limits which code can read it back from the RuntimeStore.
    	final int appWorldLibraryModuleHandle = 
	        CodeModuleManager.getModuleHandle(APP_WORLD_MODULE);
	    final CodeSigningKey rriKey =
	        CodeSigningKey.get(appWorldLibraryModuleHandle, 51);
	    return new ControlledAccess(object, rriKey);
    }

	// ----------------------------------------------------
	// Purchases on the device
	// ----------------------------------------------------

    public PurchaseResults fetchPurchases(final boolean includeInactivePurchases, final int purchasingAppContentId)
    {
    	checkAuthentication();
    	
    	if( UiApplication.getUiApplication().isEventThread() ) {
			ModalProgressDialog md = new ModalProgressDialog(LocalizedStrings.getString(26));
			final PurchaseResults[] results = new PurchaseResults[1];
			final RuntimeException[] error = new RuntimeException[1];
			md.runOperation(new ModalProgressDialog.ProgressOperation() {
				public void execute() {
					try {
						results[0] = fetchPurchases(includeInactivePurchases, purchasingAppContentId);
					} catch(RuntimeException ex) {
						error[0] = ex;
					}
				}
			});
			if( error[0] != null )
				throw error[0];
			return results[0];
		}
    	
        final Registry registry = getRegistry();
        final Invocation request = new Invocation(null, null,
                RECONCILE_CHAPI_ACTION, true, "execute");
        // An empty object is stored only to obtain an id to pass along. The second argument is the
        // string true or false.
        final long runtimeStoreId = storeInRuntime(new Object(){});
        request.setArgs(new String[]
                { 
        			Long.toString(runtimeStoreId), 
        			includeInactivePurchases ? Boolean.TRUE.toString() : Boolean.FALSE.toString()
        		});
        
        try
        {
        	final boolean mustExit = registry.invoke(request);
            if( mustExit )
                throw new UnsupportedOperationException();
            final Invocation response = registry.getResponse(true);
            if( response.getStatus() == Invocation.OK )
            {
                // An IOException from decoding malformed bytes is caught below and yields the
                // pending result.
                return ReconcileCodec.decodeReconcile(response.getData());
            }
        } catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ContentHandlerException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}      

        // The fallback gives a pending status, no message, and an empty purchase array rather than
        // null.
        return new PurchaseResultsImpl(PurchaseResults.STATUS_PENDING, null, new PurchaseItem[] {});
    }
}
