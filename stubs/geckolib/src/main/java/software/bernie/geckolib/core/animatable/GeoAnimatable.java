// Stand-in for GeckoLib 4's (1.20.1) core GeoAnimatable; extends the 1.21 one so one engine serves both.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable extends software.bernie.geckolib.animatable.GeoAnimatable {
    default void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    // The engine registers through the 1.21 form; a 1.20.1 animatable receives it in its own form.
    @Override
    default void registerControllers(software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar controllers) {
        registerControllers(new AnimatableManager.ControllerRegistrar(controllers.controllers()));
    }
}
