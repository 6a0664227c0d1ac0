// Stand-in for Minecraft's EntitySelector: a parsed player name, UUID or @p/@a/@r/@s/@e selector, resolved against a source.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class EntitySelector {
    public static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(new LiteralMessage("Invalid name or UUID"));
    public static final SimpleCommandExceptionType ERROR_UNKNOWN_SELECTOR = new SimpleCommandExceptionType(new LiteralMessage("Unknown selector type"));
    public static final SimpleCommandExceptionType ERROR_OPTIONS_UNSUPPORTED = new SimpleCommandExceptionType(new LiteralMessage("Selector options are not supported here"));
    public static final SimpleCommandExceptionType NO_PLAYERS_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    public static final SimpleCommandExceptionType NO_ENTITIES_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No entity was found"));
    public static final SimpleCommandExceptionType ERROR_NOT_SINGLE = new SimpleCommandExceptionType(new LiteralMessage("Only one entity is allowed, but the provided selector allows more than one"));

    private enum Order { ARBITRARY, NEAREST, RANDOM }

    private final int maxResults;
    private final boolean includesEntities;
    private final boolean self;
    private final Order order;
    @Nullable private final String playerName;
    @Nullable private final UUID entityUUID;

    private EntitySelector(int maxResults, boolean includesEntities, boolean self, Order order, @Nullable String playerName, @Nullable UUID entityUUID) {
        this.maxResults = maxResults;
        this.includesEntities = includesEntities;
        this.self = self;
        this.order = order;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
    }

    /** Reads "@x" (no [options]) or a name / UUID running up to the next space. */
    public static EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) throw ERROR_UNKNOWN_SELECTOR.createWithContext(reader);
            char kind = reader.read();
            EntitySelector result = switch (kind) {
                case 'p' -> new EntitySelector(1, false, false, Order.NEAREST, null, null);
                case 'a' -> new EntitySelector(Integer.MAX_VALUE, false, false, Order.ARBITRARY, null, null);
                case 'r' -> new EntitySelector(1, false, false, Order.RANDOM, null, null);
                case 's' -> new EntitySelector(1, true, true, Order.ARBITRARY, null, null);
                case 'e' -> new EntitySelector(Integer.MAX_VALUE, true, false, Order.ARBITRARY, null, null);
                default -> {
                    reader.setCursor(start);
                    throw ERROR_UNKNOWN_SELECTOR.createWithContext(reader);
                }
            };
            if (reader.canRead() && reader.peek() == '[') throw ERROR_OPTIONS_UNSUPPORTED.createWithContext(reader);
            return result;
        }
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        try {
            return new EntitySelector(1, true, false, Order.ARBITRARY, null, UUID.fromString(text));
        } catch (IllegalArgumentException e) {
            if (text.isEmpty() || text.length() > 16) {
                reader.setCursor(start);
                throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
            }
            return new EntitySelector(1, false, false, Order.ARBITRARY, text, null);
        }
    }

    public int getMaxResults() { return maxResults; }
    public boolean includesEntities() { return includesEntities; }
    public boolean isSelfSelector() { return self; }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        var playerList = source.getServer().getPlayerList();
        if (playerName != null) {
            ServerPlayer p = playerList.getPlayerByName(playerName);
            return p == null ? List.of() : List.of(p);
        }
        if (entityUUID != null) {
            ServerPlayer p = playerList.getPlayer(entityUUID);
            return p == null ? List.of() : List.of(p);
        }
        if (self) return source.getEntity() instanceof ServerPlayer p ? List.of(p) : List.of();
        List<ServerPlayer> players = new ArrayList<>(playerList.getPlayers());
        if (order == Order.NEAREST) {
            Vec3 pos = source.getPosition();
            players.sort(Comparator.comparingDouble(p -> p.position().distanceToSqr(pos)));
        } else if (order == Order.RANDOM) {
            Collections.shuffle(players);
        }
        return players.size() > maxResults ? players.subList(0, maxResults) : players;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = findPlayers(source);
        if (players.size() != 1) throw NO_PLAYERS_FOUND.create();
        return players.get(0);
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        if (self && source.getEntity() != null) return source.getEntity();
        List<ServerPlayer> players = findPlayers(source);
        if (players.size() != 1) throw NO_ENTITIES_FOUND.create();
        return players.get(0);
    }
}
