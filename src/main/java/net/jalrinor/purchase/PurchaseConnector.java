package net.jalrinor.purchase;

import net.jalrinor.purchase.io.PurchaseClient;

public class PurchaseConnector
{
  static final int MODE_ONLINE = 0;
  static final int MODE_OFFLINE = 1;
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
    validateConnectionMode(connectionMode);
    switch (connectionMode)
    {
    case 0:
      this.processor = new LocalPurchaseProcessor();
      break;
    case 1:
      // falls back to the default processor
      this.processor = null;
    }
  }

  private static void validateConnectionMode(int connectionMode)
  {
    switch (connectionMode)
    {
    case 0:
    case 1:
      break;
    default:
      throw new IllegalArgumentException("Illegal connection mode.");
    }
  }

  PurchaseProcessor getProcessor()
  {
    if (this.processor != null) {
      return this.processor;
    }
    return this.defaultProcessor;
  }
}
