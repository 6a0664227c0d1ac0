// Stand-in for Minecraft's EntitySelector: a parsed player name, UUID or @p/@a/@r/@s/@e selector, resolved against a source.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;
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
    public static final SimpleCommandExceptionType ERROR_UNKNOWN_OPTION = new SimpleCommandExceptionType(new LiteralMessage("Unknown option (type, limit and sort are read)"));
    public static final SimpleCommandExceptionType ERROR_INVALID_OPTION = new SimpleCommandExceptionType(new LiteralMessage("Invalid or unknown entity type, limit or sort"));
    public static final SimpleCommandExceptionType NO_PLAYERS_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    public static final SimpleCommandExceptionType NO_ENTITIES_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No entity was found"));
    public static final SimpleCommandExceptionType ERROR_NOT_SINGLE = new SimpleCommandExceptionType(new LiteralMessage("Only one entity is allowed, but the provided selector allows more than one"));

    private enum Order { ARBITRARY, NEAREST, FURTHEST, RANDOM }

    private final int maxResults;
    private final boolean includesEntities;
    private final boolean self;
    private final Order order;
    @Nullable private final String playerName;
    @Nullable private final UUID entityUUID;
    @Nullable private EntityType<?> type; // [type=id] (with typeInverse: [type=!id])
    private boolean typeInverse;

    private EntitySelector(int maxResults, boolean includesEntities, boolean self, Order order, @Nullable String playerName, @Nullable UUID entityUUID) {
        this.maxResults = maxResults;
        this.includesEntities = includesEntities;
        this.self = self;
        this.order = order;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
    }

    /** Reads "@x", "@x[options]" or a name / UUID running up to the next space. */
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
            if (reader.canRead() && reader.peek() == '[') return result.parseOptions(reader);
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

    // Reads "[type=<id>|!<id>,limit=<n>,sort=nearest|furthest|random|arbitrary]" into a copy of this selector.
    private EntitySelector parseOptions(StringReader reader) throws CommandSyntaxException {
        reader.skip();
        int limit = maxResults;
        Order sort = order;
        EntityType<?> entityType = null;
        boolean inverse = false;
        while (reader.canRead() && reader.peek() != ']') {
            reader.skipWhitespace();
            int start = reader.getCursor();
            String option = reader.readUnquotedString();
            reader.skipWhitespace();
            reader.expect('=');
            reader.skipWhitespace();
            int valueStart = reader.getCursor();
            try {
                switch (option) {
                    case "limit" -> limit = reader.readInt();
                    // The value is upper-cased before matching, so "sort=NEAREST" is accepted
                    // here, while the game takes only the lower-case words.
                    case "sort" -> sort = Order.valueOf(reader.readUnquotedString().toUpperCase(java.util.Locale.ROOT));
                    case "type" -> {
                        inverse = reader.canRead() && reader.peek() == '!';
                        if (inverse) reader.skip();
                        int idStart = reader.getCursor();
                        while (reader.canRead() && reader.peek() != ',' && reader.peek() != ']' && reader.peek() != ' ') reader.skip();
                        // A tag such as "#minecraft:skeletons" is not read as a tag here and ends
                        // in ERROR_INVALID_OPTION, while the game accepts entity type tags.
                        ResourceLocation id = ResourceLocation.tryParse(reader.getString().substring(idStart, reader.getCursor()));
                        if (id == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(id)) throw new IllegalArgumentException();
                        entityType = BuiltInRegistries.ENTITY_TYPE.get(id);
                    }
                    default -> {
                        reader.setCursor(start);
                        throw ERROR_UNKNOWN_OPTION.createWithContext(reader);
                    }
                }
            } catch (IllegalArgumentException e) {
                reader.setCursor(valueStart);
                throw ERROR_INVALID_OPTION.createWithContext(reader);
            }
            if (limit < 1) {
                reader.setCursor(valueStart);
                throw ERROR_INVALID_OPTION.createWithContext(reader);
            }
            reader.skipWhitespace();
            if (reader.canRead() && reader.peek() == ',') reader.skip();
        }
        reader.expect(']');
        EntitySelector result = new EntitySelector(limit, includesEntities, self, sort, null, null);
        result.type = entityType;
        result.typeInverse = inverse;
        return result;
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
        // This returns the source's player without the [type=] filter, so "@s[type=zombie]" still
        // yields a player here, while the game applies the filter and yields none.
        if (self) return source.getEntity() instanceof ServerPlayer p ? List.of(p) : List.of();
        return sortAndLimit(new ArrayList<>(playerList.getPlayers()), source);
    }

    /** The entities selected: a named player or the entity of a UUID, the source's entity (@s), or the players or the level's live entities filtered by type, in order and limited. */
    public List<? extends Entity> findEntities(CommandSourceStack source) {
        if (!includesEntities) return findPlayers(source);
        List<Entity> found = new ArrayList<>();
        // A UUID and @e both search only the source's level here, while the game looks through
        // every level when no position option limits it.
        if (playerName != null) found.addAll(findPlayers(source));
        else if (entityUUID != null) { if (source.getLevel().getEntity(entityUUID) != null) found.add(source.getLevel().getEntity(entityUUID)); }
        else if (self) { if (source.getEntity() != null) found.add(source.getEntity()); }
        else found.addAll(source.getLevel().getEntities((Entity) null, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), Entity::isAlive));
        return sortAndLimit(found, source);
    }

    // Keeps the entities of the [type=] option, puts them in the selector's order and keeps the first maxResults.
    private <T extends Entity> List<T> sortAndLimit(List<T> found, CommandSourceStack source) {
        found.removeIf(e -> type != null && (e.getType() == type) == typeInverse);
        Vec3 pos = source.getPosition();
        if (order == Order.NEAREST) found.sort(Comparator.comparingDouble(e -> e.position().distanceToSqr(pos)));
        else if (order == Order.FURTHEST) found.sort(Comparator.comparingDouble(e -> -e.position().distanceToSqr(pos)));
        else if (order == Order.RANDOM) Collections.shuffle(found);
        return found.size() > maxResults ? found.subList(0, maxResults) : found;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = findPlayers(source);
        if (players.size() != 1) throw NO_PLAYERS_FOUND.create();
        return players.get(0);
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> entities = findEntities(source);
        // Zero matches and several matches both give NO_ENTITIES_FOUND here, while the game
        // reports several matches with its own "only one entity" error.
        if (entities.size() != 1) throw NO_ENTITIES_FOUND.create();
        return entities.get(0);
    }
}
