// Stand-in for GeckoLib's Color.
package software.bernie.geckolib.util;

public class Color {}
