// Stand-in for GeckoLib's RawAnimation.
package software.bernie.geckolib.animation;

public class RawAnimation {}
