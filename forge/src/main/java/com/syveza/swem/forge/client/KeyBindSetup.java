/*
 * Declares the mod's horse-control key mappings as shared static constants, and `init` passes each
 * one to a registrar that the caller supplies.
 */
package com.syveza.swem.forge.client;

import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

public class KeyBindSetup {
    /**
     * Each mapping takes a translation key for its name, a default GLFW key code and a shared
     * category key, so all of them are grouped under one heading in the controls screen.
     */
    public static final KeyMapping INCREMENT_SPEED = new KeyMapping("key.swem.horse.increment", GLFW.GLFW_KEY_H, "key.swem.category");
    public static final KeyMapping DECREMENT_SPEED = new KeyMapping("key.swem.horse.decrement", GLFW.GLFW_KEY_G, "key.swem.category");
    public static final KeyMapping TOGGLE_SADDLEBAG_AND_BEDROLL = new KeyMapping("key.swem.horse.toggle_saddlebag_and_bedroll", GLFW.GLFW_KEY_K, "key.swem.category");
    public static final KeyMapping TOGGLE_WINGS = new KeyMapping("key.swem.horse.toggle_wings", GLFW.GLFW_KEY_PERIOD, "key.swem.category");
    public static final KeyMapping DIVE_FLIGHT = new KeyMapping("key.swem.horse.dive_flight", GLFW.GLFW_KEY_LEFT_SHIFT, "key.swem.category");
    public static final KeyMapping RISE_FLIGHT = new KeyMapping("key.swem.horse.rise_flight", GLFW.GLFW_KEY_SPACE, "key.swem.category");
    public static final KeyMapping CAMERA_LOCK = new KeyMapping("key.swem.horse.camera_lock", GLFW.GLFW_KEY_LEFT_ALT, "key.swem.category");

    // Unbound by default
    public static final KeyMapping BITE = new KeyMapping("key.swem.horse.bite", -1, "key.swem.category");
    /**
     * KICK and STOMP also pass -1, which is GLFW's unknown-key code, so they stay unassigned until
     * the player binds them.
     */
    public static final KeyMapping KICK = new KeyMapping("key.swem.horse.kick", -1, "key.swem.category");
    public static final KeyMapping STOMP = new KeyMapping("key.swem.horse.stomp", -1, "key.swem.category");
    public static final KeyMapping TOGGLE_FLIGHT = new KeyMapping("key.swem.horse.toggle_flight", GLFW.GLFW_KEY_J, "key.swem.category");

    public static final KeyMapping CHECK_SPEED = new KeyMapping("key.swem.horse.check_speed", GLFW.GLFW_KEY_N, "key.swem.category");
    /**
     * Passes all twelve constants to the registrar exactly once, so the instances registered are
     * the same static objects that other code reads for key presses.
     */
    public static void init(final Consumer<KeyMapping> registrar) {
        registrar.accept(INCREMENT_SPEED);
        registrar.accept(DECREMENT_SPEED);
        registrar.accept(TOGGLE_SADDLEBAG_AND_BEDROLL);
        registrar.accept(TOGGLE_FLIGHT);
        registrar.accept(TOGGLE_WINGS);
        registrar.accept(DIVE_FLIGHT);
        registrar.accept(RISE_FLIGHT);
        registrar.accept(CAMERA_LOCK);
        registrar.accept(BITE);
        registrar.accept(KICK);
        registrar.accept(STOMP);
        registrar.accept(CHECK_SPEED);
    }

}
