// Stand-in for Forge's launcher: the host's part of a singleplayer client with its integrated server. It loads the mods
// (class-path roots holding META-INF/mods.toml), posts the loading events, starts a server level with one player,
// then runs the lines of standard input as that player (/commands, key presses, else chat) and prints what the player is told.
// The game events Forge's patches post (damage, knockback, equipment, block clicks, respawns, entities joining and
// leaving, spawn checks) come through the game's hook fields, which it fills.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.core.Holder;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.capabilities.CapabilityDispatcher;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.AutomaticEventSubscriber;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.GameData;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.minecraftforge.server.permission.PermissionAPI;

public final class Launcher {
    public static final String PLAYER_NAME = "Dev";
    // What the host keeps from the loading events.
    public static final Map<EntityType<?>, SpawnPlacementRegisterEvent.Entry> SPAWN_PLACEMENTS = new HashMap<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public static final Map<ResourceLocation, IGuiOverlay> GUI_OVERLAYS = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_RENDERERS = new HashMap<>();
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> BLOCK_ENTITY_RENDERERS = new HashMap<>();
    private static boolean loaded;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level;
    public final ServerPlayer player;
    private final java.util.Set<KeyMapping> pressed = new java.util.LinkedHashSet<>();

    public static void main(String[] args) throws InterruptedException, java.io.IOException {
        if (cpw.mods.modlauncher.TransformingClassLoader.relaunch(Launcher.class, args)) return; // the game and the mods load through Mixin
        if (java.util.List.of(args).contains("--data")) { net.minecraftforge.data.loading.DatagenModLoader.main(args); return; }
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    // Starts the game; the server ticks 20 times a second while lines are read; at end of input it saves and stops.
    public static void run(BufferedReader in, PrintStream out) throws InterruptedException {
        Launcher game = start();
        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = in.readLine()) != null; ) lines.add(Optional.of(line));
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add(Optional.empty());
        }, "input");
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.nanoTime();
        for (Optional<String> line; ; ) {
            long wait = nextTick - System.nanoTime();
            line = wait > 0 ? lines.poll(wait, TimeUnit.NANOSECONDS) : null;
            if (line == null) {
                game.tick();
                nextTick += 50_000_000L;
                game.takeMessages().forEach(out::println);
            } else if (line.isEmpty()) {
                break;
            } else {
                game.handle(line.get()).forEach(out::println);
            }
            game.takeOpenedScreen().forEach(out::println);
        }
        game.stop();
        out.flush();
    }

    // Loads the mods (once), then starts a server with one player; its world is kept below the game dir.
    public static Launcher start() {
        loadMods();
        System.setProperty("minecraft.worldDir", FMLPaths.GAMEDIR.get().resolve("world").toString());
        return new Launcher();
    }

    // The game dir is the system property "forge.gameDir", else the working directory.
    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        if (System.getProperty("forge.gameDir") != null) FMLPaths.setGameDir(Path.of(System.getProperty("forge.gameDir")));
        try {
            for (URL toml : Collections.list(Launcher.class.getClassLoader().getResources("META-INF/mods.toml"))) loadModFile(toml);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        installGameHooks();
        GameData.postRegisterEvents();
        bindForgeTags();
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        postModEvent(attributes);
        attributes.getAttributes().forEach(DefaultAttributes::put);
        SpawnPlacementRegisterEvent placements = new SpawnPlacementRegisterEvent();
        postModEvent(placements);
        SPAWN_PLACEMENTS.putAll(placements.getEntries());
        postModEvent(new RegisterCapabilitiesEvent());
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, FMLPaths.CONFIGDIR.get());
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        postModEvent(new FMLCommonSetupEvent());
        postModEvent(new FMLClientSetupEvent());
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        postModEvent(keys);
        KEY_MAPPINGS.addAll(keys.getMappings());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        postModEvent(renderers);
        ENTITY_RENDERERS.putAll(renderers.getEntityRenderers());
        BLOCK_ENTITY_RENDERERS.putAll(renderers.getBlockEntityRenderers());
        RegisterGuiOverlaysEvent overlays = new RegisterGuiOverlaysEvent();
        postModEvent(overlays);
        overlays.getOverlays().forEach(e -> GUI_OVERLAYS.put(e.getKey(), e.getValue()));
        NetworkHooks.CLIENT_MENU_OPENED = Launcher::openScreen;
    }

    // Constructs the @Mod classes the file's mods.toml names, in its order, then registers the file's
    // @Mod.EventBusSubscriber classes with their mod (no modid: the file's first mod).
    private static void loadModFile(URL toml) throws IOException {
        Path root = root(toml);
        List<String> ids = new ArrayList<>();
        // Only the modId of each [[mods]] entry is read here; Forge also checks the file's loader
        // version and each mod's declared dependencies, and both are ignored in this stub.
        for (Config mod : new TomlParser().parse(Files.readString(root.resolve("META-INF/mods.toml"))).<List<Config>>get("mods")) ids.add(mod.get("modId"));
        Map<String, Class<?>> mods = new HashMap<>();
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String bytes = new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1);
                if (!bytes.contains("Lnet/minecraftforge/fml/common/Mod")) continue;
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, Launcher.class.getClassLoader());
                if (c.isAnnotationPresent(Mod.class)) mods.put(c.getAnnotation(Mod.class).value(), c);
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Each mod is constructed as soon as its own file is read, so mods in files read later do
        // not exist yet; Forge instead discovers every mod file and sorts the mods by their
        // dependencies before constructing any of them.
        for (String id : ids) {
            if (!mods.containsKey(id)) throw new IllegalStateException("No @Mod class for mod " + id + " in " + root);
            FMLModContainer container = new FMLModContainer(id, mods.get(id));
            ModList.get().addMod(container);
            container.constructMod();
        }
        for (Class<?> c : subscribers) {
            String modid = c.getAnnotation(Mod.EventBusSubscriber.class).modid();
            if (ModList.get().getModContainerById(modid.isEmpty() ? ids.get(0) : modid).orElse(null) instanceof FMLModContainer container)
                AutomaticEventSubscriber.inject(container, c, FMLEnvironment.dist);
        }
    }

    private static Path root(URL toml) throws IOException {
        try {
            if (toml.getProtocol().equals("jar"))
                return FileSystems.newFileSystem(Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI())).getPath("/");
            return Path.of(toml.toURI()).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    // Forge's patches to the game post these events; here the game's hooks post them on the FORGE bus.
    private static void installGameHooks() {
        LivingEntity.hooks = new LivingEntity.Hooks() {
            // LivingDamageEvent gets the hurt event's amount unchanged; Forge lowers it for armor,
            // enchantment protection and absorption between the two events. Cancelling either
            // event, or a hurt amount of zero or less, returns 0.
            @Override public float onHurt(LivingEntity e, DamageSource source, float amount) {
                LivingHurtEvent hurt = new LivingHurtEvent(e, source, amount);
                if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F) return 0.0F;
                LivingDamageEvent damage = new LivingDamageEvent(e, source, hurt.getAmount());
                return MinecraftForge.EVENT_BUS.post(damage) ? 0.0F : damage.getAmount();
            }

            @Override public double[] onKnockback(LivingEntity e, double strength, double x, double z) {
                LivingKnockBackEvent event = new LivingKnockBackEvent(e, (float) strength, x, z);
                return MinecraftForge.EVENT_BUS.post(event) ? null : new double[] {event.getStrength(), event.getRatioX(), event.getRatioZ()};
            }

            @Override public void onEquipmentChange(LivingEntity e, EquipmentSlot slot, ItemStack from, ItemStack to) {
                MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(e, slot, from, to));
            }

            // Only cancellation reaches the game: the hook returns the cancellation result or
            // null. A listener's setUseBlock or setUseItem therefore has no effect here, while in
            // Forge they decide whether the block and the held item are used.
            @Override public InteractionResult onRightClickBlock(Player p, InteractionHand hand, BlockHitResult hit) {
                PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(p, hand, hit.getBlockPos(), hit);
                return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : null;
            }

            @Override public void onClone(Player player, Player old, boolean wasDeath) { MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath)); }
        };
        Level.entityHooks = new Level.EntityHooks() {
            @Override public boolean onJoin(Entity e, Level level) { return !MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, level)); }

            @Override public void onLeave(Entity e, Level level) { MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(e, level)); }

            // The rule registered for the type decides, unless a listener allows or denies the place.
            @Override @SuppressWarnings({"unchecked", "rawtypes"})
            public boolean checkSpawnRules(EntityType<?> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
                SpawnPlacementRegisterEvent.Entry rule = SPAWN_PLACEMENTS.get(type);
                boolean byRule = rule == null || ((SpawnPlacements.SpawnPredicate) rule.predicate()).test(type, level, spawnType, pos, random);
                MobSpawnEvent.SpawnPlacementCheck event = new MobSpawnEvent.SpawnPlacementCheck(type, level, spawnType, pos, random, byRule);
                MinecraftForge.EVENT_BUS.post(event);
                return event.getResult() == Event.Result.DEFAULT ? byRule : event.getResult() == Event.Result.ALLOW;
            }
        };
    }

    // Posts one event on every mod's bus in turn.
    private static void postModEvent(Event event) {
        // Forge runs parallel setup events such as FMLCommonSetupEvent for several mods at once on
        // worker threads. Here each event reaches one mod after another on the calling thread,
        // with that mod's container active while its listeners run.
        for (ModContainer c : ModList.get().getMods()) if (c instanceof FMLModContainer m) m.acceptEvent(event);
    }

    // Forge ships the contents of its "forge:" item tags as data; here they are bound beside the tags already bound.
    private static void bindForgeTags() {
        try { // the vanilla items are registered before the tags naming them are bound
            Class.forName(net.minecraft.world.item.Items.class.getName(), true, Launcher.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Map<TagKey<Item>, List<Holder<Item>>> tags = new HashMap<>();
        BuiltInRegistries.ITEM.getTags().forEach(p -> tags.put(p.getFirst(), p.getSecond().contents()));
        // Names with no registered item are dropped silently, whereas a data pack tag naming a
        // missing required entry fails to load. A forge tag that is already bound is replaced by
        // these contents, not merged with them.
        Tags.Items.DEFAULT_CONTENTS.forEach((tag, names) -> tags.put(tag, names.stream()
                .map(n -> BuiltInRegistries.ITEM.getHolder(ResourceKey.create(Registries.ITEM, new ResourceLocation(n))))
                .flatMap(Optional::stream).<Holder<Item>>map(h -> h).toList()));
        if (BuiltInRegistries.ITEM instanceof WritableRegistry<Item> r) r.bindTags(tags);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void openScreen(net.minecraft.world.inventory.AbstractContainerMenu menu, Component title) {
        MenuScreens.ScreenConstructor factory = MenuScreens.SCREENS.get(menu.getType());
        Minecraft mc = Minecraft.getInstance();
        if (factory != null && mc.player != null) {
            mc.player.containerMenu = menu;
            mc.setScreen(factory.create(menu, mc.player.getInventory(), title));
        }
    }

    // The server: commands registered, server configs loaded, permissions gathered, the overworld loaded, then the player joins.
    private Launcher() {
        ServerLifecycleHooks.handleServerAboutToStart(server);
        // the server's data: the game's kinds, the recipes whose Forge conditions hold, then Forge's global loot modifiers
        net.minecraft.server.ReloadableServerResources.recipeConditions = json -> net.minecraftforge.common.crafting.CraftingHelper.processConditions(json, "conditions", net.minecraftforge.common.crafting.conditions.ICondition.IContext.EMPTY);
        net.minecraft.server.ReloadableServerResources.loadResources(server);
        net.minecraftforge.common.loot.LootModifierManager.load();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher(), Commands.CommandSelection.INTEGRATED,
                CommandBuildContext.simple(server.registryAccess(), FeatureFlags.VANILLA_SET)));
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, server.getWorldPath(LevelResource.ROOT).resolve("serverconfig"));
        PermissionAPI.initializePermissionAPI();
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        level = new ServerLevel(server, Level.OVERWORLD);
        server.addLevel(level);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8)), PLAYER_NAME);
        server.setSingleplayerProfile(profile);
        player = new ServerPlayer(server, level, profile);
        CapabilityDispatcher.attached(player);
        server.getPlayerList().placeNewPlayer(player);
        level.addFreshEntity(player);
        new ServerGamePacketListenerImpl(player);
        ClientLevel clientLevel = new ClientLevel(Level.OVERWORLD, server.registryAccess());
        clientLevel.serverBlocks = level;
        Minecraft.getInstance().setLevel(clientLevel);
        // The client's player is the server player's copy, connected to it; the server's entity tracking fills its level.
        LocalPlayer local = new LocalPlayer(clientLevel, profile);
        local.setId(player.getId());
        local.connection = new ClientPacketListener(Minecraft.getInstance(), player.connection);
        player.connection.setClientListener(local.connection);
        clientLevel.addFreshEntity(local);
        Minecraft.getInstance().setPlayer(local);
    }

    // One game tick: the tasks handed to the server thread run, the server level ticks its blocks and entities (each
    // player's tick framed by PlayerTickEvent), then the client.
    public void tick() {
        level.getServer().runAllTasks();
        List<ServerPlayer> players = level.players();
        // Forge posts a player's START and END tick events inside that player's own tick. Here
        // START goes to every player before the level ticks its blocks and all its entities, and
        // END comes after, so other entities tick between them.
        for (ServerPlayer p : players) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
        level.tick(() -> true);
        for (ServerPlayer p : players) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        clientTick();
    }

    // The mods' registered key mappings, then the game's own (Options).
    private static KeyMapping keyMapping(String name) {
        for (KeyMapping k : KEY_MAPPINGS) if (k.getName().equals(name)) return k;
        for (KeyMapping k : Minecraft.getInstance().options.keyMappings) if (k.getName().equals(name)) return k;
        return null;
    }

    // One client tick between the loader's client tick events; a key pressed (not held) goes up after it.
    private void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Minecraft.getInstance().tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        pressed.forEach(k -> k.setDown(false));
        pressed.clear();
    }

    // "press <key mapping>" (down for one client tick, one click), "hold <key mapping>" and "release <key mapping>" work
    // the named key; "use" and "attack" click the right and left mouse button on what is under the crosshair, "select <0-8>"
    // picks the hotbar slot; a /command runs as the player (turned as it faces); other text is chat. Returns what the player was told.
    public List<String> handle(String line) {
        String[] words = line.trim().split("\\s+", 2);
        if (words.length == 2 && List.of("press", "hold", "release").contains(words[0])) {
            KeyMapping key = keyMapping(words[1]);
            if (key == null) return List.of("No key mapping named " + words[1]);
            key.setDown(!words[0].equals("release"));
            if (words[0].equals("press")) pressed.add(key); else pressed.remove(key);
        } else if (words.length == 1 && (words[0].equals("use") || words[0].equals("attack"))) {
            if (words[0].equals("use")) player.gameMode.startUseItem(); else player.gameMode.startAttack();
        } else if (words.length == 2 && words[0].equals("select") && words[1].matches("[0-8]")) {
            player.getInventory().selected = Integer.parseInt(words[1]);
        } else if (line.startsWith("/")) {
            CommandSourceStack source = new CommandSourceStack(player::sendSystemMessage, player.position(), new Vec2(player.getXRot(), player.getYRot()), level,
                    server.getProfilePermissions(player.getGameProfile()), PLAYER_NAME, player.getDisplayName(), server, player);
            server.getCommands().performPrefixedCommand(source, line);
        } else if (!line.isBlank()) {
            // Chat goes to each player as a system message and no ServerChatEvent is posted.
            // Unlike in Forge, no listener can change or cancel a chat line.
            for (ServerPlayer p : server.getPlayerList().getPlayers()) p.sendSystemMessage(Component.literal("<" + PLAYER_NAME + "> " + line));
        }
        return takeMessages();
    }

    // What the player was told, on the server and on its client.
    public List<String> takeMessages() {
        List<String> out = new ArrayList<>();
        for (Player p : List.of(player, Minecraft.getInstance().player)) for (Player.Message m : p.takeMessages()) out.add(m.text().getString());
        return out;
    }

    // A screen the client opened since the last call: its title and the text it draws.
    private List<String> takeOpenedScreen() {
        net.minecraft.client.gui.screens.Screen screen = Minecraft.getInstance().screen;
        if (screen == shownScreen || (shownScreen = screen) == null) return List.of();
        net.minecraft.client.gui.GuiGraphics graphics = new net.minecraft.client.gui.GuiGraphics(427, 240);
        screen.render(graphics, 0, 0, 0.0F);
        return List.of("Screen " + screen.getTitle().getString() + ": " + String.join(" | ", graphics.getDrawnText().stream().map(net.minecraft.client.gui.GuiGraphics.DrawnText::text).toList()));
    }

    private net.minecraft.client.gui.screens.Screen shownScreen;

    public void stop() {
        // This method posts LevelEvent.Save but no LevelEvent.Unload for the level, which a Forge
        // server posts for each of its levels as it shuts down.
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Save(level));
        Minecraft.getInstance().setPlayer(null);
        Minecraft.getInstance().setLevel(null);
        ServerLifecycleHooks.handleServerStopped(server);
    }
}
