/*
 * Declares the mod's horse-control key mappings as shared static constants, all in the
 * "key.swem.category" group, and hands them to a caller-supplied registrar in init. Each mapping
 * is built once when the class loads. The keys only reach the game's controls once init has been
 * called with the platform's registration callback. Because the constants are public, the same
 * instances that get registered can be polled elsewhere for presses.
 */
package com.syveza.swem.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;

public class KeyBindSetup {
    /**
     * The first string is the translation key shown in the controls screen, and the second
     * argument is the default keyboard key code.
     */
    public static final KeyMapping INCREMENT_SPEED = new KeyMapping("key.swem.horse.increment",
            InputConstants.KEY_H, "key.swem.category");
    public static final KeyMapping DECREMENT_SPEED = new KeyMapping("key.swem.horse.decrement",
            InputConstants.KEY_G, "key.swem.category");
    public static final KeyMapping TOGGLE_SADDLEBAG_AND_BEDROLL = new KeyMapping("key.swem.horse.toggle_saddlebag_and_bedroll",
            InputConstants.KEY_K, "key.swem.category");
    // Left alt
    public static final KeyMapping CAMERA_LOCK = new KeyMapping("key.swem.horse.camera_lock",
            342, "key.swem.category");
    // Unbound by default
    public static final KeyMapping BITE = new KeyMapping("key.swem.horse.bite",
            -1, "key.swem.category");

    /**
     * This also uses -1, so kick has no key until the player assigns one.
     */
    public static final KeyMapping KICK = new KeyMapping("key.swem.horse.kick",
            -1, "key.swem.category");

    /**
     * Like bite and kick, stomp starts without a key.
     */
    public static final KeyMapping STOMP = new KeyMapping("key.swem.horse.stomp",
            -1, "key.swem.category");

    /**
     * Because the type is MOUSE, 2 is a mouse button index rather than a keyboard key code.
     */
    public static final KeyMapping TOGGLE_FROST_WALK = new KeyMapping("key.swem.horse.toggle_frost_walk",
            InputConstants.Type.MOUSE, 2, "key.swem.category");
    public static final KeyMapping TOGGLE_TANK_CONTROLS = new KeyMapping("key.swem.horse.toggle_tank_controls",
            InputConstants.KEY_N, "key.swem.category");

    // Flight key bindings
    // Period key
    public static final KeyMapping TOGGLE_WINGS = new KeyMapping("key.swem.horse.toggle_wings",
            46, "key.swem.category");

    public static final KeyMapping TOGGLE_FLIGHT = new KeyMapping("key.swem.horse.toggle_flight",
            InputConstants.KEY_J, "key.swem.category");

    public static final KeyMapping DIVE_FLIGHT = new KeyMapping("key.swem.horse.dive_flight",
            InputConstants.KEY_LSHIFT, "key.swem.category");
    public static final KeyMapping RISE_FLIGHT = new KeyMapping("key.swem.horse.rise_flight",
            InputConstants.KEY_SPACE, "key.swem.category");

    /**
     * Each of the thirteen constants above is passed exactly once, in an order that differs from
     * their declaration order. A new mapping declared above but not added here is never
     * registered.
     */
    public static void init(Consumer<KeyMapping> registrar) {
        registrar.accept(INCREMENT_SPEED);
        registrar.accept(DECREMENT_SPEED);
        registrar.accept(TOGGLE_SADDLEBAG_AND_BEDROLL);
        registrar.accept(TOGGLE_FLIGHT);
        registrar.accept(TOGGLE_WINGS);
        registrar.accept(TOGGLE_FROST_WALK);
        registrar.accept(DIVE_FLIGHT);
        registrar.accept(RISE_FLIGHT);
        registrar.accept(CAMERA_LOCK);
        registrar.accept(BITE);
        registrar.accept(KICK);
        registrar.accept(STOMP);
        registrar.accept(TOGGLE_TANK_CONTROLS);
    }
}
