// Stand-in for GeckoLib's AnimatableManager.
package software.bernie.geckolib.core.animation;

public class AnimatableManager {}
