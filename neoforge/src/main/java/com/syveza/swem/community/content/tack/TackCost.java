/*
 * Pairs a coin type with the amount a tack entry costs.
 */
package com.syveza.swem.community.content.tack;

import com.syveza.swem.item.CoinItem;

public record TackCost(CoinItem.Type coin, int amount) {
}
