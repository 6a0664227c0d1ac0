// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with what permission, and where feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

public class CommandSourceStack implements SharedSuggestionProvider {
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final CommandSource source;
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    @Nullable private final Entity entity;

    /**
     * No silent flag exists here, so nothing suppresses feedback; the game's stack has one, which
     * withSuppressedOutput sets.
     */
    public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
                              String textName, Component displayName, MinecraftServer server, @Nullable Entity entity) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    @Override public boolean hasPermission(int level) { return permissionLevel >= level; }

    public Vec3 getPosition() { return worldPosition; }
    public Vec2 getRotation() { return rotation; }
    public Vec3 m_81371_() { return getPosition(); }
    public ServerLevel getLevel() { return level; }
    public ServerLevel m_81372_() { return getLevel(); }
    public MinecraftServer getServer() { return server; }
    public MinecraftServer m_81377_() { return getServer(); }
    public RegistryAccess registryAccess() { return server.registryAccess(); }

    @Nullable public Entity getEntity() { return entity; }

    @Nullable public ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw ERROR_NOT_PLAYER.create();
    }
    public ServerPlayer m_81375_() throws CommandSyntaxException { return getPlayerOrException(); }

    /** Tells the source of a success; with informAdmins, other operators are told too (as "[name: message]"). */
    public void sendSuccess(Supplier<Component> message, boolean informAdmins) {
        boolean toSource = source.acceptsSuccess();
        boolean toAdmins = informAdmins && source.shouldInformAdmins();
        if (!toSource && !toAdmins) return;
        Component component = message.get();
        if (toSource) source.sendSystemMessage(component);
        // Only online operators get the admin note here; the game also honours the
        // sendCommandFeedback and logAdminCommands game rules and logs the note on the server
        // console.
        if (toAdmins && server != null) {
            Component note = Component.literal("[" + textName + ": " + component.getString() + "]").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (player != entity && server.getPlayerList().isOp(player.getGameProfile())) player.sendSystemMessage(note);
            }
        }
    }
    public void m_288197_(Supplier<Component> message, boolean informAdmins) { sendSuccess(message, informAdmins); }

    /** Tells the source of a failure, in red. */
    public void sendFailure(Component message) {
        if (source.acceptsFailure()) source.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }
    public void m_81352_(Component message) { sendFailure(message); }

    public void sendSystemMessage(Component message) {
        source.sendSystemMessage(message);
    }
    public void m_243053_(Component message) { sendSystemMessage(message); }

    @Override
    public Collection<String> getOnlinePlayerNames() {
        List<String> names = new ArrayList<>();
        if (server != null) for (ServerPlayer p : server.getPlayerList().getPlayers()) names.add(p.getGameProfile().getName());
        return names;
    }
}
