package com.syveza.swem;

import com.syveza.swem.community.CommunityManager;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Shared constants and helpers used across the mod: the mod id, the logger, the community-pack
 * manager and the chat prefix.
 */
public class ModRef {
    /**
     * Instance of the Logger class, which is used for logging messages.
     */
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * This code initializes a public static final String constant variable "ID" with the value "swem".
     * This ID can be used for various purposes such as identifying the mod or registering elements with a unique identifier.
     */
    public static final String ID = "swem";

    /**
     * Built when this class is first loaded, so FMLPaths must already be usable by then; packs
     * live under <config>/swemlite/community-packs.
     */
    public static final CommunityManager COMMUNITY_MANAGER = new CommunityManager(FMLPaths.CONFIGDIR.get().resolve("swemlite").resolve("community-packs"));

    /**
     * res method.
     *
     * @param s The input string parameter.
     * @return The resulting ResourceLocation value.
     */
    public static ResourceLocation res(String s) {
        // For example, res("saddle") gives swem:saddle.
        return new ResourceLocation(ID, s);
    }

    /**
     * Method stringRes with a parameter of type String, returning a String.
     *
     * @param name Parameter of type String.
     * @return Same type as the parameter.
     */
    public static String stringRes(String name) {
        // Same text as res(name).toString(), e.g. stringRes("saddle") is "swem:saddle".
        return ID + ":" + name;
    }

    /**
     * RESET at the end closes the blue code, so only the tag itself is coloured.
     */
    private static final MutableComponent SWEM_TEXT_COMPONENT = Component.m_237113_(ChatFormatting.BLUE + "[SWEM]: " + ChatFormatting.RESET);

    /**
     * This method returns the MutableComponent representing a SWEM text component.
     *
     * @return The MutableComponent representing a SWEM text component.
     */
    public static MutableComponent getSwemTextComponent() {
        // Callers get m_6881_ of the shared prefix, never the field itself.
        return SWEM_TEXT_COMPONENT.m_6881_();
    }
}
