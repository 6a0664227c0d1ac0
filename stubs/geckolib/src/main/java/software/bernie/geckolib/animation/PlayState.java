// Stand-in for GeckoLib's PlayState.
package software.bernie.geckolib.animation;

public class PlayState {}
