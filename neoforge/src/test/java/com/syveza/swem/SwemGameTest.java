package com.syveza.swem;

import com.syveza.swem.entity.horse.LegacySwemHorse;
import com.syveza.swem.setup.EntitySetup;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.Launcher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the tests that play the game: each test class gets a game started by the launcher (the
 * mod loaded once, a server level and one player, in a world below a temporary game dir); after
 * each test the player is alone again, on foot and empty-handed.
 */
public abstract class SwemGameTest {

    protected static Launcher game;
    protected static ServerLevel level;
    protected static ServerPlayer player;

    @BeforeAll
    static void startGame() {
        game = TestGame.start();
        level = game.level;
        player = game.player;
    }

    @AfterAll
    static void stopGame() {
        game.stop();
    }

    @AfterEach
    void reset() {
        player.stopRiding();
        player.closeContainer();
        for (Entity e : level.getEntities((Entity) null, player.getBoundingBox().inflate(1000), e -> e != player)) e.discard();
        player.getInventory().clearContent();
        game.takeMessages();
    }

    /** A tamed adult SWEM horse of the player's, in the level beside the player. */
    protected static LegacySwemHorse horse() {
        LegacySwemHorse horse = EntitySetup.LEGACY_HORSE.get().create(level);
        horse.setPos(player.getX() + 1, player.getY(), player.getZ());
        horse.tameWithName(player);
        level.addFreshEntity(horse);
        return horse;
    }

    /** The player riding a new horse of theirs. */
    protected static LegacySwemHorse ridden() {
        LegacySwemHorse horse = horse();
        player.startRiding(horse, true);
        return horse;
    }

    /** A second player on the server, in the level. */
    protected static ServerPlayer otherPlayer(String name) {
        ServerPlayer other = new ServerPlayer(game.server, level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        game.server.getPlayerList().placeNewPlayer(other);
        level.addFreshEntity(other);
        return other;
    }

    protected static ItemStack hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    protected static void ticks(int count) {
        for (int i = 0; i < count; i++) game.tick();
    }
}
