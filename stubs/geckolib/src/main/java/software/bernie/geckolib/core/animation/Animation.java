// Stand-in for GeckoLib 4's (1.20.1) core Animation; inherits the 1.21 LoopType, so both name one enum.
package software.bernie.geckolib.core.animation;

public class Animation extends software.bernie.geckolib.animation.Animation {}
