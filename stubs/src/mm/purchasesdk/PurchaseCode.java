package mm.purchasesdk;

/**
 * Stand-in for the China Mobile MM purchase SDK, which can't be had: the result codes the app reads.
 */
public class PurchaseCode {
	/** init finished; billing can start. */
	public static final int INIT_OK = 100;
	/** The order was paid. */
	public static final int ORDER_OK = 102;
	/** The order was not paid (also: billing not initialised). */
	public static final int ORDER_FAIL = 103;
}
