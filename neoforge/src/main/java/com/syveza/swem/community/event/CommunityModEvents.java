/*
 * Hands the registry event to each community pack in the manager's order. RegisterEvent fires once
 * per registry, so every pack's onRegisterEvent sees each registry in turn.
 */
package com.syveza.swem.community.event;

import com.syveza.swem.ModRef;
import com.syveza.swem.community.CommunityPack;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = "swem")
public class CommunityModEvents {

	@SubscribeEvent
	public static void registerCustomTack(final RegisterEvent event) {
		for (CommunityPack pack : ModRef.COMMUNITY_MANAGER.getPacks()) {
			pack.onRegisterEvent(event);
		}
	}
}
