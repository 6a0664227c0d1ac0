package com.syveza.swem.eventhandlers;

import com.syveza.swem.commands.SWEMCommand;
import com.syveza.swem.data.HorseDataManager;
import com.syveza.swem.util.PermissionNodes;

import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionNode;

/**
 * Game-bus handlers: the /swemlite command, the permission nodes, and the horse data manager of the
 * running server.
 */
@Mod.EventBusSubscriber(modid = "swem")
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
        horseDataManager = new HorseDataManager(event.getServer().m_129843_(LevelResource.f_78182_).resolve("swem"));
    }
}
