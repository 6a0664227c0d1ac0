package com.syveza.swem.event;

import com.syveza.swem.commands.SWEMCommand;
import com.syveza.swem.data.HorseDataManager;

import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

/**
 * Game-bus handlers: the /swem command, and the horse data manager of the running server.
 */
@EventBusSubscriber(modid = "swem")
public class CommonEventHandler {

    private static HorseDataManager horseDataManager;

    public static HorseDataManager getHorseDataManager() {
        return horseDataManager;
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(SWEMCommand.register());
    }

    /**
     * A new manager per server, so each world keeps its own horseData.json under its swem folder.
     * This runs before the levels load, where the manager reads the file.
     */
    @SubscribeEvent
    public static void serverAboutToStart(ServerAboutToStartEvent event) {
        horseDataManager = new HorseDataManager(event.getServer().getWorldPath(LevelResource.ROOT).resolve("swem"));
    }
}
