// Stand-in for Minecraft's MinecraftServer: holds the levels, player list, profile cache, commands and loot tables, and
// the server thread's task queue.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import javax.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;

public class MinecraftServer extends net.minecraft.util.thread.BlockableEventLoop<Runnable> implements CommandSource {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final GameProfileCache profileCache = new GameProfileCache();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final LootDataManager lootData = new LootDataManager();
    private final net.minecraft.world.item.crafting.RecipeManager recipeManager = new net.minecraft.world.item.crafting.RecipeManager();
    private final net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager structureManager = new net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager();
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder(lootData);
    private final RegistryAccess registryAccess;
    @Nullable private GameProfile singleplayerProfile;

    public MinecraftServer() { this(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY)); }
    public MinecraftServer(RegistryAccess registryAccess) { this.registryAccess = registryAccess; }

    /** Adds a level under its dimension key. */
    public void addLevel(ServerLevel level) { levels.put(level.dimension(), level); }

    @Nullable public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    @Nullable public ServerLevel m_129880_(ResourceKey<Level> dimension) { return getLevel(dimension); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel m_129783_() { return overworld(); }

    public PlayerList getPlayerList() { return playerList; }
    public PlayerList m_6846_() { return getPlayerList(); }
    public GameProfileCache getProfileCache() { return profileCache; }
    public GameProfileCache m_129927_() { return getProfileCache(); }
    public Commands getCommands() { return commands; }
    public RegistryAccess registryAccess() { return registryAccess; }
    /**
     * This stub resolves the resource under the folder named by the minecraft.worldDir system
     * property, or world when that is unset, instead of under the level storage the game opens.
     */
    public java.nio.file.Path getWorldPath(net.minecraft.world.level.storage.LevelResource resource) { return java.nio.file.Path.of(System.getProperty("minecraft.worldDir", "world")).resolve(resource.id()).normalize(); }
    public java.nio.file.Path m_129843_(net.minecraft.world.level.storage.LevelResource resource) { return getWorldPath(resource); }
    public net.minecraft.world.item.crafting.RecipeManager getRecipeManager() { return recipeManager; }
    public net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager getStructureManager() { return structureManager; }

    public LootDataManager getLootData() { return lootData; }
    public LootDataManager m_278653_() { return getLootData(); }
    public ReloadableServerRegistries.Holder reloadableRegistries() { return reloadableRegistries; }

    /** The server console: messages go to the log. */
    @Override public void sendSystemMessage(Component component) { LOGGER.info(component.getString()); }
    public void m_213846_(Component component) { sendSystemMessage(component); }

    /** Marks this as an integrated (singleplayer) server owned by profile. */
    public void setSingleplayerProfile(@Nullable GameProfile profile) { this.singleplayerProfile = profile; }
    /**
     * Here only whether a singleplayer profile was set decides this; in the game it follows from
     * the server's kind, integrated or dedicated.
     */
    public boolean isSingleplayer() { return singleplayerProfile != null; }
    public boolean m_129792_() { return isSingleplayer(); }

    /**
     * Whole profiles are compared here, whereas the game's integrated server matches its owner by
     * profile name, ignoring case.
     */
    public boolean isSingleplayerOwner(GameProfile profile) { return profile.equals(singleplayerProfile); }

    /** Permission level of a player's profile: 4 for the singleplayer owner, else its op level. */
    public int getProfilePermissions(GameProfile profile) {
        return isSingleplayerOwner(profile) ? 4 : playerList.getOpLevel(profile);
    }
}
