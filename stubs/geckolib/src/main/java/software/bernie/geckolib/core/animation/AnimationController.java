// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib.core.animation;

public class AnimationController<T> {}
