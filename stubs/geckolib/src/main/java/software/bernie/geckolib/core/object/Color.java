// Stand-in for GeckoLib's Color.
package software.bernie.geckolib.core.object;

public class Color {}
