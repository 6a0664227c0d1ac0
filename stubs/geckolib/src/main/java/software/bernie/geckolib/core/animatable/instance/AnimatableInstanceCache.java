// Stand-in for GeckoLib 4's (1.20.1) core AnimatableInstanceCache; the 1.21 one holds the behaviour.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableInstanceCache extends software.bernie.geckolib.animatable.instance.AnimatableInstanceCache {
    public AnimatableInstanceCache(GeoAnimatable animatable, boolean singleton) {
        super(animatable, singleton);
    }
}
