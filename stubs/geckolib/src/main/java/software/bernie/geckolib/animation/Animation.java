// Stand-in for GeckoLib's Animation (1.21); only its loop types are used.
package software.bernie.geckolib.animation;

public class Animation {
    public enum LoopType { DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }
}
