// Stand-in for GeckoLib 4's (1.20.1) core PlayState.
package software.bernie.geckolib.core.object;

public enum PlayState { CONTINUE, STOP }
