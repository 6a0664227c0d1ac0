package com.syveza.swem.forge.entities.horse;

/**
 * The horse models a tack texture can be drawn on. The Forge horse has the legacy model only.
 */
public enum HorseModelType {
    LEGACY
}
