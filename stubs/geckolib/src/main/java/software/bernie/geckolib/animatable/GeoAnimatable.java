// Stand-in for GeckoLib's GeoAnimatable (1.21 API, also the root of the 1.20.1 core one).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public interface GeoAnimatable {
    default void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    AnimatableInstanceCache getAnimatableInstanceCache();
}
