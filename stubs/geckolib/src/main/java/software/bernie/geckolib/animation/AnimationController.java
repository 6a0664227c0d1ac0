// Stand-in for GeckoLib's AnimationController (1.21): runs its state handler when processed and keeps the chosen animation.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> { PlayState handle(AnimationState<A> state); }

    @FunctionalInterface
    public interface SoundKeyframeHandler<A extends GeoAnimatable> { void handle(Object event); }

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected int transitionLength;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected RawAnimation currentRawAnimation;
    protected RawAnimation triggeredAnimation;
    protected boolean stopped = true;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    public String getName() { return name; }

    /**
     * The handler is discarded, so sound keyframes never reach it, whereas GeckoLib stores and
     * calls it.
     */
    public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> handler) { return this; }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public AnimationController<T> transitionLength(int ticks) {
        this.transitionLength = ticks;
        return this;
    }

    public int getTransitionLength() { return transitionLength; }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) return false;
        triggeredAnimation = anim;
        setAnimation(anim);
        return true;
    }

    public RawAnimation getTriggeredAnimation() { return triggeredAnimation; }

    public void stopTriggeredAnimation() { triggeredAnimation = null; }

    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) { stop(); return; }
        currentRawAnimation = animation;
        stopped = false;
    }

    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }

    public boolean isPlaying() { return !stopped; }

    // Animations have no length here: one that has been set has played out by the next frame.
    public boolean hasAnimationFinished() { return currentRawAnimation != null; }

    /**
     * Clears the current animation outright, while GeckoLib only flags it to be reloaded.
     */
    public void forceAnimationReset() { currentRawAnimation = null; }

    public void stop() {
        currentRawAnimation = null;
        stopped = true;
    }

    // One tick: a triggered animation plays out for this tick without asking the handler;
    // otherwise the state handler chooses, and STOP stops the controller.
    public void process(AnimationState<T> state) {
        state.withController(this);
        if (triggeredAnimation != null) {
            // A triggered animation lasts one processed tick here, whereas GeckoLib keeps it until
            // it finishes playing.
            triggeredAnimation = null;
            return;
        }
        if (handle(state) == PlayState.STOP) stop();
    }

    protected PlayState handle(AnimationState<T> state) { return stateHandler.handle(state); }
}
