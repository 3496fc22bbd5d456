package billing;

/**
 * Adds a purchase update carrying SKU and token to error reporting.
 */
public interface PurchaseListener extends ErrorListener {
    void onPurchaseUpdated(String sku, String purchaseToken);
}
