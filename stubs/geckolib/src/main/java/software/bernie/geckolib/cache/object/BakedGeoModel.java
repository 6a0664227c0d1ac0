// Stand-in for GeckoLib's BakedGeoModel.
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {}
