package com.syveza.swem;

import com.syveza.swem.entities.horse.SWEMHorseEntity;
import com.syveza.swem.forge.registry.EntitySetup;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Points the game's folders at a temporary directory before the mods load (once per test run).
 * A test class that plays the game extends it: it gets a game started by the launcher, and after
 * each test the player is alone again, on foot and empty-handed.
 */
public class TestGame {
    static {
        try {
            System.setProperty("forge.gameDir", Files.createTempDirectory("swem-forge").toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static Launcher game;
    protected static ServerLevel level;
    protected static ServerPlayer player;

    static void loadMods() {
        Launcher.loadMods();
    }

    static Launcher start() {
        return Launcher.start();
    }

    @BeforeAll
    static void startGame() {
        game = start();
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
    protected static SWEMHorseEntity horse() {
        SWEMHorseEntity horse = EntitySetup.SWEM_HORSE_ENTITY.get().create(level);
        horse.setPos(player.getX() + 1, player.getY(), player.getZ());
        horse.tameWithName(player.getGameProfile());
        level.addFreshEntity(horse);
        return horse;
    }

    /** The player riding a new horse of theirs. */
    protected static SWEMHorseEntity ridden() {
        SWEMHorseEntity horse = horse();
        player.startRiding(horse, true);
        return horse;
    }

    protected static ItemStack hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    protected static void ticks(int count) {
        for (int i = 0; i < count; i++) game.tick();
    }
}
