// Stand-in for GeckoLib 4's (1.20.1) core RawAnimation; the 1.21 one holds the behaviour.
package software.bernie.geckolib.core.animation;

public class RawAnimation extends software.bernie.geckolib.animation.RawAnimation {
    public static RawAnimation begin() { return new RawAnimation(); }

    @Override
    public RawAnimation thenPlay(String animationName) { super.thenPlay(animationName); return this; }

    @Override
    public RawAnimation thenLoop(String animationName) { super.thenLoop(animationName); return this; }

    @Override
    public RawAnimation then(String animationName, Animation.LoopType loopType) { super.then(animationName, loopType); return this; }
}
