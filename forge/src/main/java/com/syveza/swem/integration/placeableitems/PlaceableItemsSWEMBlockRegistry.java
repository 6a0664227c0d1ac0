/*
 * Registers this class on the mod event bus; it declares no listeners.
 */
package com.syveza.swem.integration.placeableitems;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlaceableItemsSWEMBlockRegistry {
}
