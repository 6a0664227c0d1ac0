/*
 * Names the four horse skills: speed, health, jump and affinity.
 */
package com.syveza.swem.entities.horse.progression;

public enum HorseSkill {
    SPEED,
    HEALTH,
    JUMP,
    AFFINITY,
}
