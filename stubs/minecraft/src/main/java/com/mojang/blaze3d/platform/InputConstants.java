// Stand-in for Minecraft's InputConstants: key codes and input kinds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_G = 71, KEY_H = 72, KEY_J = 74, KEY_K = 75, KEY_N = 78, KEY_SPACE = 32, KEY_LSHIFT = 340;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /**
         * A new Key is made on every call, while Minecraft caches one Key per code. Record
         * equality still makes equal codes compare equal.
         */
        public Key getOrCreate(int value) { return new Key(this, value); }
    }

    public record Key(Type type, int value) {
        public Type getType() { return type; }
        public int getValue() { return value; }
    }
}
