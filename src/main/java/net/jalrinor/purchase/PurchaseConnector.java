/*
 * Picks which PurchaseProcessor serves purchase calls. A default processor is fixed at
 * construction, and setting mode 0 overrides it with a new local processor. getProcessor returns
 * the override when present, otherwise the default, and switching to mode 1 clears the override.
 */
package net.jalrinor.purchase;

import net.jalrinor.purchase.io.PurchaseClient;

public class PurchaseConnector
{
  static final int MODE_LOCAL = 0;
  static final int MODE_NETWORK = 1;
  private final PurchaseProcessor defaultProcessor;
  private PurchaseProcessor processor;

  public PurchaseConnector()
  {
    this(new PurchaseClient());
  }

  public PurchaseConnector(PurchaseProcessor purchaseProcessor)
  {
    this.defaultProcessor = purchaseProcessor;
  }

  void setConnectionMode(int connectionMode) throws IllegalArgumentException
  {
    // Validation runs first, so an invalid mode throws before the current processor is changed.
    validateConnectionMode(connectionMode);
    switch (connectionMode)
    {
    case MODE_LOCAL:
      this.processor = new LocalPurchaseProcessor();
      break;
    case MODE_NETWORK:
      // falls back to the default processor
      this.processor = null;
    }
  }

  private static void validateConnectionMode(int connectionMode)
  {
    switch (connectionMode)
    {
    case MODE_LOCAL:
    case MODE_NETWORK:
      break;
    default:
      throw new IllegalArgumentException("Illegal connection mode.");
    }
  }

  PurchaseProcessor getProcessor()
  {
    // A null override means mode 1 was set or no mode was ever set.
    if (this.processor != null) {
      return this.processor;
    }
    return this.defaultProcessor;
  }
}
