/*
 * Holds one process-wide provider that builds PurchaseConnectors, and getConnector delegates each
 * call to it. It starts with a built-in provider that uses the connector's no-argument
 * constructor. setProvider replaces it only after the new provider's code module passes a
 * signature check; otherwise ControlledAccessException is thrown and the old provider stays.
 */
package net.jalrinor.purchase;

import net.rim.device.api.system.CodeModuleManager;
import net.rim.device.api.system.CodeSigningKey;
import net.rim.device.api.system.ControlledAccessException;

/**
 * Provider for PurchaseConnectors.
 */
public abstract class PurchaseConnectorProvider
{
  private static PurchaseConnectorProvider provider = new DefaultConnectorProvider();

  protected PurchaseConnectorProvider()
  {
  }

  protected abstract PurchaseConnector createConnector();

  public static PurchaseConnector getConnector()
  {
    return provider.createConnector();
  }

  public static void setProvider(PurchaseConnectorProvider provider)
  {
    ensureSigned(provider);
    // The assignment comes after the check, so a failed check leaves the previous provider in
    // place.
    PurchaseConnectorProvider.provider = provider;
  }

  private static void ensureSigned(Object object)
  {
    if (!isSigned(object)) {
      throw new ControlledAccessException();
    }
  }

  // checks the object's code module against signing key 51
  private static boolean isSigned(Object object) {
    int moduleHandle = CodeModuleManager.getModuleHandleForObject(object);
    CodeSigningKey key = CodeSigningKey.get(moduleHandle, 51);
    // No key of that id for the module counts as unsigned.
    if (key == null) {
      return false;
    }
    // True only if the module's signature verifies against that key's public key.
    return CodeModuleManager.verifySignature(moduleHandle, 51, key.getPublicKey());
  }

  private static final class DefaultConnectorProvider extends PurchaseConnectorProvider
  {
    protected PurchaseConnector createConnector()
    {
      return new PurchaseConnector();
    }
  }
}
