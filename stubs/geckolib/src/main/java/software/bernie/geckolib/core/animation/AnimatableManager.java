// Stand-in for GeckoLib 4's (1.20.1) core AnimatableManager; the 1.21 one holds the behaviour.
package software.bernie.geckolib.core.animation;

import java.util.List;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> extends software.bernie.geckolib.animation.AnimatableManager<T> {
    public AnimatableManager(GeoAnimatable animatable) { super(animatable); }

    public static class ControllerRegistrar extends software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar {
        public ControllerRegistrar(List<software.bernie.geckolib.animation.AnimationController<?>> controllers) { super(controllers); }
    }
}
