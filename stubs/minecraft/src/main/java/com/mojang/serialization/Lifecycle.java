// Stand-in for DataFixerUpper's Lifecycle: stability marker (carries no behaviour here).
package com.mojang.serialization;

public class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle(), EXPERIMENTAL = new Lifecycle();
    public static Lifecycle stable() { return STABLE; }
    public static Lifecycle experimental() { return EXPERIMENTAL; }
}
