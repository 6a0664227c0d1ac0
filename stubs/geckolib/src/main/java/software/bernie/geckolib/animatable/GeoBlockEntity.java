// Stand-in for GeckoLib's GeoBlockEntity (both APIs).
package software.bernie.geckolib.animatable;

public interface GeoBlockEntity extends software.bernie.geckolib.core.animatable.GeoAnimatable {
    /**
     * Local only; GeckoLib syncs clients.
     */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(0).tryTriggerAnimation(controllerName, animName);
    }
}
