// Stand-in for GeckoLib's GeoBlockRenderer.
package software.bernie.geckolib.renderer;

public class GeoBlockRenderer<T> {}
