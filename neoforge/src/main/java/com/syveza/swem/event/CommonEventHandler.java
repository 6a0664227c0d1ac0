package com.syveza.swem.event;

import com.syveza.swem.commands.SWEMCommand;
import com.syveza.swem.data.HorseDataManager;
import com.syveza.swem.util.PermissionNodes;

import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

/**
 * Game-bus handlers: the /swem command, the permission nodes, and the horse data manager of the
 * running server.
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

    @SubscribeEvent
    public static void registerPermissions(PermissionGatherEvent.Nodes event) {
        event.addNodes(PermissionNodes.NODES.values().toArray(new PermissionNode<?>[0]));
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
