// Stand-in for GeckoLib's GeckoLibUtil (both APIs). The cache it makes is of the 1.20.1 type, a subtype of the 1.21 one.
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return createInstanceCache(animatable, false);
    }

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable, boolean singletonObject) {
        return new AnimatableInstanceCache(animatable, singletonObject);
    }
}
