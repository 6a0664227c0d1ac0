// Stand-in for GeckoLib's AnimatableInstanceCache (1.21): the animation managers of one animatable.
package software.bernie.geckolib.animatable.instance;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private final boolean singleton;
    private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

    // singleton: one animatable object (an item) serves many instances, each id gets its own manager.
    public AnimatableInstanceCache(GeoAnimatable animatable, boolean singleton) {
        this.animatable = animatable;
        this.singleton = singleton;
    }

    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        return (AnimatableManager<T>) managers.computeIfAbsent(singleton ? uniqueId : 0L, k -> new AnimatableManager<>(animatable));
    }
}
