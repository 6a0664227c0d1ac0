// Stand-in for GeckoLib 4's (1.20.1) core AnimationController; the 1.21 one holds the behaviour.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> extends software.bernie.geckolib.animation.AnimationController<T> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> { PlayState handle(AnimationState<A> state); }

    private final AnimationStateHandler<T> coreHandler;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        super(animatable, name, transitionTickTime, s -> software.bernie.geckolib.animation.PlayState.CONTINUE);
        this.coreHandler = animationHandler;
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    @Override
    protected software.bernie.geckolib.animation.PlayState handle(software.bernie.geckolib.animation.AnimationState<T> state) {
        return coreHandler.handle(new AnimationState<>(state)) == PlayState.STOP
                ? software.bernie.geckolib.animation.PlayState.STOP : software.bernie.geckolib.animation.PlayState.CONTINUE;
    }
}
