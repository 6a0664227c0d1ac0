// Stand-in for GeckoLib's PlayState (1.21).
package software.bernie.geckolib.animation;

public enum PlayState { CONTINUE, STOP }
