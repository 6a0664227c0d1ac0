/*
 * Holds the shared constants and helpers used across the mod: the logger, the namespace string,
 * the community pack manager and a chat prefix. res and stringRes build ids in that namespace, and
 * the prefix is handed out as a fresh copy on each call.
 */
package com.syveza.swem;

import com.syveza.swem.community.CommunityManager;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModRef {
    public static final Logger LOGGER = LogManager.getLogger();
    public static final String ID = "swem";
    /**
     * The manager is built when the class initializes and points at a community-packs folder
     * inside this mod's own config subdirectory; packs are read only when loadPacks is called.
     */
    public static final CommunityManager COMMUNITY_MANAGER = new CommunityManager(FMLPaths.CONFIGDIR.get().resolve(ID).resolve("community-packs"));

    public static ResourceLocation res(String name) {
        return ResourceLocation.fromNamespaceAndPath(ID, name);
    }

    public static String stringRes(String name) {
        return ID + ":" + name;
    }

    private static final MutableComponent SWEM_TEXT_COMPONENT = Component.literal(ChatFormatting.BLUE + "[SWEM]: " + ChatFormatting.RESET);

    public static MutableComponent getSwemTextComponent() {
        // Copying means a caller that appends text never changes the shared prefix.
        return SWEM_TEXT_COMPONENT.copy();
    }
}
