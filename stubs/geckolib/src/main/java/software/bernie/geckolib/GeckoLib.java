// Stand-in for GeckoLib's GeckoLib: the library's entry point.
package software.bernie.geckolib;

public class GeckoLib {
    public static final String MOD_ID = "geckolib";
    private static boolean initialized;

    public static void initialize() { initialized = true; }

    public static boolean isInitialized() { return initialized; }
}
