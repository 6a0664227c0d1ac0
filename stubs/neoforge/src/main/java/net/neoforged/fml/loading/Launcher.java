// Stand-in for NeoForge's launcher: the host's part of a singleplayer client with its integrated server. It loads the mods
// (class-path roots holding META-INF/neoforge.mods.toml), posts the loading events, starts a server level with one player,
// then runs the lines of standard input as that player (/commands, key presses, else chat) and prints what the player is told.
// The game events NeoForge's patches post (damage dealt, ammunition lookups, block clicks) come through the game's hook
// fields, which it fills. With --data [--server] [--client] [--all] --output <dir> [--existing <dir>]... it runs data
// generation instead (runData).
package net.neoforged.fml.loading;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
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
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.data.DataGenerator;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingGetProjectileEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec2;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.javafmlmod.AutomaticEventSubscriber;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;
import net.neoforged.neoforge.server.permission.PermissionAPI;

public final class Launcher {
    public static final Dist DIST = Dist.CLIENT;
    public static final String PLAYER_NAME = "Dev";
    // What the host keeps from the loading events.
    public static final Map<EntityType<?>, RegisterSpawnPlacementsEvent.Placement<?>> SPAWN_PLACEMENTS = new HashMap<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public static final Map<ResourceLocation, LayeredDraw.Layer> GUI_LAYERS = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_RENDERERS = new HashMap<>();
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> BLOCK_ENTITY_RENDERERS = new HashMap<>();
    private static boolean loaded;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level;
    public final ServerPlayer player;
    private final java.util.Set<KeyMapping> pressed = new java.util.LinkedHashSet<>();
    public final PotionBrewing potionBrewing;

    public static void main(String[] args) throws InterruptedException, IOException {
        if (cpw.mods.modlauncher.TransformingClassLoader.relaunch(Launcher.class, args)) return; // the game and the mods load through Mixin
        List<String> a = List.of(args);
        if (a.contains("--data")) {
            List<Path> existing = new ArrayList<>();
            for (int i = 0; i + 1 < a.size(); i++) if (a.get(i).equals("--existing")) existing.add(Path.of(a.get(i + 1)));
            runData(Path.of(a.indexOf("--output") >= 0 ? a.get(a.indexOf("--output") + 1) : "generated"), existing,
                    a.contains("--server") || a.contains("--all"), a.contains("--client") || a.contains("--all"));
            return;
        }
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

    // Loads the mods (once), then starts a server with one player; its world is kept below the game dir unless told otherwise.
    public static Launcher start() {
        loadMods();
        if (System.getProperty("minecraft.worldDir") == null) System.setProperty("minecraft.worldDir", FMLPaths.GAMEDIR.get().resolve("world").toString());
        return new Launcher();
    }

    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        // NeoForge's dye tags are the common "c:" ones, and its own ingredient kinds are read where a recipe names them
        net.minecraft.world.item.DyeColor.tagNamespace = "c";
        net.minecraft.world.item.crafting.Ingredient.TYPES.put(ResourceLocation.fromNamespaceAndPath("neoforge", "difference"), net.neoforged.neoforge.common.crafting.DifferenceIngredient::fromJson);
        net.minecraft.world.item.crafting.Ingredient.TYPES.put(ResourceLocation.fromNamespaceAndPath("neoforge", "components"), net.neoforged.neoforge.common.crafting.DataComponentIngredient::fromJson);
        try {
            for (URL toml : Collections.list(Launcher.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) loadModFile(root(toml));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Registries in an order where an entry's factory finds what it refers to, then the rest as they were created.
        List<Registry<?>> registries = new ArrayList<>(List.of(BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.FLUID,
                BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.ARMOR_MATERIAL, BuiltInRegistries.BLOCK, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.ITEM, NeoForgeRegistries.ATTACHMENT_TYPES));
        for (Registry<?> r : BuiltInRegistries.REGISTRY) if (!registries.contains(r)) registries.add(r);
        for (Registry<?> r : registries) postModEvent(new RegisterEvent(r.key(), r));
        bindCommonTags();
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
        postModEvent(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        postModEvent(new RegisterSpawnPlacementsEvent(SPAWN_PLACEMENTS));
        postModEvent(new RegisterCapabilitiesEvent());
        postModEvent(new RegisterPayloadHandlersEvent());
        loadConfigs(ModConfig.Type.CLIENT);
        loadConfigs(ModConfig.Type.COMMON);
        postModEvent(new FMLCommonSetupEvent());
        postModEvent(new FMLClientSetupEvent());
        postModEvent(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
        postModEvent(new RegisterMenuScreensEvent(MenuScreens.SCREENS));
        postModEvent(new EntityRenderersEvent.RegisterRenderers(ENTITY_RENDERERS, BLOCK_ENTITY_RENDERERS));
        postModEvent(new RegisterGuiLayersEvent(GUI_LAYERS));
        installGameHooks();
        Player.clientMenuOpened = Launcher::openScreen;
    }

    // The client opens the screen registered for the menu's type over the client copy of the menu.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void openScreen(net.minecraft.world.inventory.AbstractContainerMenu menu, Component title) {
        MenuScreens.ScreenConstructor factory = MenuScreens.SCREENS.get(menu.getType());
        Minecraft mc = Minecraft.getInstance();
        if (factory != null && mc.player != null) mc.setScreen(factory.create(menu, mc.player.getInventory(), title));
    }

    // NeoForge's patches to the game post these events; here the game's hooks post them on the game bus.
    private static void installGameHooks() {
        LivingEntity.hooks = new LivingEntity.Hooks() {
            @Override public float onHurt(LivingEntity e, DamageSource source, float amount) {
                NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(e, source));
                return amount;
            }

            @Override public void afterDamage(LivingEntity e, DamageSource source, float amount, float dealt) {
                NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(e, source, amount, dealt));
            }

            @Override public ItemStack onGetProjectile(LivingEntity e, ItemStack weapon, ItemStack found) {
                return NeoForge.EVENT_BUS.post(new LivingGetProjectileEvent(e, weapon, found)).getProjectileItemStack();
            }

            @Override public InteractionResult onRightClickBlock(Player p, InteractionHand hand, BlockHitResult hit) {
                return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, hand, hit.getBlockPos(), hit)).isCanceled() ? InteractionResult.PASS : null;
            }

            @Override public boolean onUseItemOnBlock(UseItemOnBlockEvent event) { return NeoForge.EVENT_BUS.post(event).isCanceled(); }
        };
    }

    // The data run: loads the mods, posts GatherDataEvent (server and/or client data) on their buses, then runs every provider
    // added, writing below output. Given existing resource folders, providers check the files they refer to against them.
    public static void runData(Path output, List<Path> existing, boolean server, boolean client) throws IOException {
        loadMods();
        DataGenerator generator = new DataGenerator(output);
        postModEvent(new GatherDataEvent(generator, new ExistingFileHelper(existing, !existing.isEmpty()),
                CompletableFuture.completedFuture(RegistryAccess.builtIn()), server, client));
        generator.run();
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

    // Constructs the file's @Mod classes, then registers its @EventBusSubscriber classes (an empty modid means the file's mod).
    private static void loadModFile(Path root) throws IOException {
        List<Class<?>> mods = new ArrayList<>(), subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String bytes = new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1);
                if (!bytes.contains("Lnet/neoforged/fml/common/Mod;") && !bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) continue;
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, Launcher.class.getClassLoader());
                if (c.isAnnotationPresent(Mod.class)) mods.add(c);
                if (c.isAnnotationPresent(EventBusSubscriber.class)) subscribers.add(c);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ModContainer fileMod = null;
        for (Class<?> c : mods) {
            Mod mod = c.getAnnotation(Mod.class);
            if (!List.of(mod.dist()).contains(DIST)) continue;
            ModContainer container = new ModContainer(mod.value());
            construct(c, container);
            if (fileMod == null) fileMod = container;
        }
        for (Class<?> c : subscribers) {
            String modid = c.getAnnotation(EventBusSubscriber.class).modid();
            ModContainer container = modid.isEmpty() ? fileMod : ModList.get().getModContainerById(modid).orElse(null);
            if (container != null) AutomaticEventSubscriber.inject(c, container.getEventBus(), DIST);
        }
    }

    // The mod's constructor may take its mod bus, its container and the dist, in any order.
    private static void construct(Class<?> c, ModContainer container) {
        Constructor<?> ctor = c.getConstructors()[0];
        Object[] args = new Object[ctor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = ctor.getParameterTypes()[i];
            args[i] = t == IEventBus.class ? container.getEventBus() : t == ModContainer.class ? container : t == Dist.class ? DIST : null;
            if (args[i] == null) throw new IllegalStateException("Unsupported parameter " + t + " in " + ctor);
        }
        try {
            ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create mod instance of " + c.getName(), e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e);
        }
    }

    // NeoForge ships the contents of its "c:" item tags as data; here they are bound beside the tags already bound.
    private static void bindCommonTags() {
        try { // the vanilla items are registered before the tags naming them are bound
            Class.forName(net.minecraft.world.item.Items.class.getName(), true, Launcher.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Map<net.minecraft.tags.TagKey<net.minecraft.world.item.Item>, List<net.minecraft.core.Holder<net.minecraft.world.item.Item>>> tags = new HashMap<>();
        BuiltInRegistries.ITEM.getTags().forEach(p -> tags.put(p.getFirst(), p.getSecond().contents()));
        net.neoforged.neoforge.common.Tags.Items.DEFAULT_CONTENTS.forEach((tag, names) -> tags.put(tag, names.stream()
                .map(n -> BuiltInRegistries.ITEM.getHolder(net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.ITEM, net.minecraft.resources.ResourceLocation.withDefaultNamespace(n))))
                .flatMap(Optional::stream).<net.minecraft.core.Holder<net.minecraft.world.item.Item>>map(h -> h).toList()));
        if (BuiltInRegistries.ITEM instanceof net.minecraft.core.WritableRegistry<net.minecraft.world.item.Item> r) r.bindTags(tags);
    }

    // Posts one event on every mod's bus in turn.
    private static void postModEvent(Event event) {
        for (ModContainer c : ModList.get().getMods()) c.getEventBus().post(event);
    }

    private static void loadConfigs(ModConfig.Type type) {
        for (ModContainer c : ModList.get().getMods()) for (ModConfig config : c.getConfigs()) if (config.getType() == type) config.load();
    }

    // The server: commands and brewing recipes are registered, server configs loaded, the overworld loaded, then the player joins.
    private Launcher() {
        ServerLifecycleHooks.handleServerAboutToStart(server);
        // the server's data: the game's kinds, the recipes whose NeoForge conditions hold, then the global loot modifiers and data maps
        net.minecraft.server.ReloadableServerResources.recipeConditions = net.neoforged.neoforge.common.conditions.ConditionalOps::conditionsMatch;
        net.minecraft.server.ReloadableServerResources.loadResources(server);
        net.neoforged.neoforge.common.loot.LootModifierManager.load(net.minecraft.server.ReloadableServerResources.packRoots());
        net.neoforged.neoforge.registries.datamaps.DataMapLoader.load();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        PotionBrewing.Builder brewing = new PotionBrewing.Builder();
        NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(brewing));
        potionBrewing = brewing.build();
        loadConfigs(ModConfig.Type.SERVER);
        PermissionAPI.initializePermissionAPI();
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        level = new ServerLevel(server, Level.OVERWORLD);
        server.addLevel(level);
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8)), PLAYER_NAME);
        server.setSingleplayerProfile(profile);
        player = new ServerPlayer(server, level, profile);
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

    // One game tick: the tasks handed to the server thread run, the server level ticks its blocks and entities, then the client.
    public void tick() {
        level.getServer().runAllTasks();
        level.tick(() -> true);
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
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        Minecraft.getInstance().tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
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
        NeoForge.EVENT_BUS.post(new LevelEvent.Save(level));
        Minecraft.getInstance().setPlayer(null);
        Minecraft.getInstance().setLevel(null);
        ServerLifecycleHooks.handleServerStopped(server);
    }
}
