// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib.animation;

public class AnimationController<T> {}
