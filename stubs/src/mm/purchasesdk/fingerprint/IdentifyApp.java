package mm.purchasesdk.fingerprint;

/**
 * Stand-in for the China Mobile MM purchase SDK, which can't be had: loads the billing core, the
 * class named by the second argument (the SDK ships the core apart from this shell; here it is looked
 * for on the class path). Returns null when no name is given or the class can't be made; the callers
 * log that and bill nothing.
 */
public class IdentifyApp {
	public static Object load(Object owner, String coreClassName) {
		if (coreClassName == null || coreClassName.length() == 0) {
			return null;
		}
		try {
			return Class.forName(coreClassName).newInstance();
		} catch (Exception e) {
			return null;
		}
	}
}
