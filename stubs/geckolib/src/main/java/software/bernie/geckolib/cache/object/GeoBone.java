// Stand-in for GeckoLib's GeoBone.
package software.bernie.geckolib.cache.object;

public class GeoBone {}
