/*
 * Lists which horses may spawn: vanilla only, this mod's only, or both.
 */
package com.syveza.swem.config;

public enum HorseSpawnType {
    VANILLA_ONLY,
    SWEM_ONLY,
    BOTH
}
