package com.syveza.swem.forge.community.content.tack;

/**
 * What a tack item costs: a coin kind by name and an amount, stored as read.
 */
public record TackCost(String coin, int amount) {
}
