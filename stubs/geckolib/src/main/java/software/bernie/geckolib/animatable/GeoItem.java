// Stand-in for GeckoLib's GeoItem (both APIs).
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends software.bernie.geckolib.core.animatable.GeoAnimatable {
    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {}
}
