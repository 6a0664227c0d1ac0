// Stand-in for GeckoLib 4's (1.20.1) core AnimationState; the 1.21 one holds the behaviour.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> extends software.bernie.geckolib.animation.AnimationState<T> {
    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        super(animatable, limbSwing, limbSwingAmount, partialTick, isMoving);
    }

    // The 1.20.1 view of a 1.21 state, handed to a 1.20.1 state handler.
    AnimationState(software.bernie.geckolib.animation.AnimationState<T> state) {
        this(state.getAnimatable(), state.getLimbSwing(), state.getLimbSwingAmount(), state.getPartialTick(), state.isMoving());
        this.controller = state.getController();
    }

    @Override
    public AnimationController<T> getController() { return (AnimationController<T>) controller; }

    public PlayState setAndContinue(RawAnimation animation) {
        setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
