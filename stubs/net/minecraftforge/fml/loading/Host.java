// Stand-in for Forge's mod loading: the host's boot routine (construct the @Mod classes, load the configs, fire the
// registry and setup events on the mod bus in Forge's order, then make the server world, its client mirror and a
// player in each) and the few acts a test performs as the game would (ticks, keys, right and left clicks, relog).
package net.minecraftforge.fml.loading;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.GameData;
import org.lwjgl.glfw.GLFW;

public final class Host {
    // The companion library is a mod of its own; Forge constructs it before the mods that use it.
    private static final String LIBRARY_MOD_CLASS = "com.github.gardelio.lyonheart.Lyonheart";
    private static final String PLAYER_NAME = "Player";
    private static final double SPAWN_X = 0.5D, SPAWN_Y = 64.0D, SPAWN_Z = 0.5D;
    private static final AxisAlignedBB EVERYWHERE = new AxisAlignedBB(-3.0E7, -1.0E4, -3.0E7, 3.0E7, 1.0E4, 3.0E7);

    private static Class<?> loadedModClass;
    private static Dist loadedDist;
    @Nullable
    private static Throwable loadFailure;
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    @Nullable
    private static AtlasTexture blockAtlas;
    private static final Map<ResourceLocation, Biome> BIOMES = new LinkedHashMap<>();

    private static ServerWorld serverWorld;
    private static ServerPlayerEntity serverPlayer;
    @Nullable
    private static ClientWorld clientWorld;
    @Nullable
    private static ClientPlayerEntity clientPlayer;
    // What the server last sent of the player's inventory, and the hotbar slot both sides last agreed on.
    private static final List<ItemStack> SENT_SLOTS = new ArrayList<>();
    private static int agreedSlot;
    // Where both sides last agreed the player stands and looks, and whether it sneaks.
    private static double[] agreedMove = new double[5];
    private static boolean agreedSneak;
    private static final Set<Integer> HELD_MOUSE_BUTTONS = new LinkedHashSet<>();

    private Host() {
    }

    // ---- boot

    public static void boot(Class<?> modClass) {
        boot(modClass, Dist.CLIENT);
    }

    // Loads the mods once per process (Forge's registries and buses are global), then makes a fresh server world,
    // its client mirror (client dist) and a player in each on every call.
    public static synchronized void boot(Class<?> modClass, Dist dist) {
        if (loadedModClass == null) {
            loadedModClass = modClass;
            loadedDist = dist;
            try {
                loadMods(modClass, dist);
            } catch (RuntimeException | Error e) {
                loadFailure = e;
                throw e;
            }
        } else if (loadedModClass != modClass || loadedDist != dist) {
            throw new IllegalStateException("This process loaded " + loadedModClass.getName() + " for " + loadedDist + " already");
        }
        if (loadFailure != null)
            throw new IllegalStateException("Loading " + loadedModClass.getName() + " failed earlier in this process", loadFailure);
        makeWorlds();
    }

    private static void loadMods(Class<?> modClass, Dist dist) {
        FMLEnvironment.dist = dist;
        if (dist.isClient())
            Minecraft.func_71410_x(); // the client exists before it loads the mods
        List<Class<?>> modClasses = new ArrayList<>();
        try {
            Class<?> library = Class.forName(LIBRARY_MOD_CLASS);
            if (library != modClass)
                modClasses.add(library);
        } catch (ClassNotFoundException e) {
            // no library on the classpath: only the given mod loads
        }
        modClasses.add(modClass);
        for (Class<?> c : modClasses) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null)
                throw new IllegalArgumentException(c.getName() + " carries no @Mod");
            MODS.put(mod.value(), construct(c));
        }
        // Forge's own capabilities are registered by Forge itself at start-up.
        CapabilityFluidHandler.register();
        // No config files here: every value keeps its default, and the specs count as loaded before any event.
        for (ModConfig config : ModLoadingContext.get().getConfigs())
            if (!config.getSpec().isLoaded())
                config.getSpec().load(Collections.emptyMap());
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        GameData.fireRegistryEvents(modBus);
        // Forge goes on to InterModEnqueueEvent, InterModProcessEvent and FMLLoadCompleteEvent;
        // none of them is posted here.
        modBus.post(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new ParticleFactoryRegisterEvent());
            // The resource reload stitches the block atlas with the sprites the listeners ask for.
            Set<ResourceLocation> sprites = new LinkedHashSet<>();
            blockAtlas = new AtlasTexture(AtlasTexture.field_110575_b);
            // Only the block atlas is stitched, and TextureStitchEvent.Post is never posted; the
            // game posts Pre and Post for every atlas.
            modBus.post(new TextureStitchEvent.Pre(blockAtlas, sprites));
            blockAtlas.stitch(sprites);
        }
    }

    private static Object construct(Class<?> modClass) {
        try {
            return modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException)
                throw (RuntimeException) cause;
            if (cause instanceof Error)
                throw (Error) cause;
            throw new IllegalStateException("Failed to construct " + modClass.getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + modClass.getName(), e);
        }
    }

    // The server starts: its biomes load (Forge posts BiomeLoadingEvent for each), its world is made, the player
    // joins it, and on the client the world mirror and the local player with the same entity id.
    private static void makeWorlds() {
        loadBiomes();
        serverWorld = new ServerWorld();
        serverPlayer = new ServerPlayerEntity(serverWorld, PLAYER_NAME);
        serverPlayer.func_70012_b(SPAWN_X, SPAWN_Y, SPAWN_Z, 0.0F, 0.0F);
        // No PlayerLoggedInEvent is posted for this join or after relog, unlike the game's login.
        serverWorld.func_217376_c(serverPlayer);
        SimpleChannel.connectedPlayer = () -> serverPlayer;
        clientWorld = null;
        clientPlayer = null;
        if (loadedDist.isClient()) {
            clientWorld = new ClientWorld();
            serverWorld.setClientMirror(clientWorld);
            clientPlayer = newClientPlayer(serverPlayer);
            Minecraft minecraft = Minecraft.func_71410_x();
            minecraft.func_147108_a(null);
            minecraft.func_71403_a(clientWorld);
            minecraft.field_71439_g = clientPlayer;
        }
        SENT_SLOTS.clear();
        agreedSlot = serverPlayer.field_71071_by.field_70461_c;
        agreedMove = movement(serverPlayer);
        agreedSneak = serverPlayer.func_225608_bj_();
    }

    private static ClientPlayerEntity newClientPlayer(ServerPlayerEntity server) {
        ClientPlayerEntity client = new ClientPlayerEntity(clientWorld, PLAYER_NAME);
        client.func_145769_d(server.func_145782_y());
        client.func_70012_b(server.func_226277_ct_(), server.func_226278_cu_(), server.func_226281_cx_(), server.field_70177_z, server.field_70125_A);
        clientWorld.func_217376_c(client);
        return client;
    }

    private static void loadBiomes() {
        BIOMES.clear();
        for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
            ResourceLocation name = biome.getRegistryName();
            BiomeLoadingEvent event = new BiomeLoadingEvent(name, biome.func_201856_r(), new BiomeGenerationSettingsBuilder(biome.func_242440_e()));
            MinecraftForge.EVENT_BUS.post(event);
            // Only the generation settings are taken back from the event; Forge also rebuilds the
            // biome's spawns, climate and effects from it.
            Biome loaded = biome.withGenerationSettings(event.getGeneration().func_242508_a());
            BIOMES.put(name, loaded);
        }
    }

    // ---- what a test reads

    public static ServerWorld serverWorld() {
        return serverWorld;
    }

    public static ServerPlayerEntity serverPlayer() {
        return serverPlayer;
    }

    // Null on a dedicated server.
    @Nullable
    public static ClientWorld clientWorld() {
        return clientWorld;
    }

    @Nullable
    public static ClientPlayerEntity clientPlayer() {
        return clientPlayer;
    }

    // The constructed @Mod objects by mod id.
    public static Map<String, Object> mods() {
        return Collections.unmodifiableMap(MODS);
    }

    // The biomes as the server loaded them, after the BiomeLoadingEvent listeners.
    public static Map<ResourceLocation, Biome> loadedBiomes() {
        return Collections.unmodifiableMap(BIOMES);
    }

    @Nullable
    public static AtlasTexture blockAtlas() {
        return blockAtlas;
    }

    // ---- ticks

    // One server tick: the world ticks (tile entities, entities, players with their PlayerTickEvents); then what the
    // server sends each tick reaches the client: changed synced entity data, who rides what, the player's changed
    // slots, and a teleport of the player.
    public static void tickServer() {
        serverWorld.tick();
        if (clientWorld == null)
            return;
        for (Entity entity : serverWorld.func_175674_a(null, EVERYWHERE, null)) {
            Entity copy = clientWorld.func_73045_a(entity.func_145782_y());
            // An entity the client lacks is never spawned there, and other entities' moves are not
            // sent; the game sends both.
            if (copy == null)
                continue;
            if (entity.func_184212_Q().func_187223_a()) {
                List<EntityDataManager.DataEntry<?>> dirty = entity.func_184212_Q().func_187221_b();
                if (!dirty.isEmpty())
                    copy.func_184212_Q().func_187218_a(dirty);
            }
            Entity vehicle = entity.func_184187_bx(), copyVehicle = copy.func_184187_bx();
            Entity wanted = vehicle == null ? null : clientWorld.func_73045_a(vehicle.func_145782_y());
            if (copyVehicle != wanted) {
                if (copyVehicle != null)
                    copy.func_184210_p();
                if (wanted != null)
                    copy.func_184205_a(wanted, true);
            }
        }
        syncInventory();
        syncMovement();
    }

    // One client tick (Minecraft's runTick with its ClientTickEvents); then the client's packets tell the server its
    // hotbar slot and its movement.
    public static void tickClient() {
        requireClient();
        Minecraft.func_71410_x().func_71407_l();
        syncSelectedSlot();
        syncMovement();
    }

    // ---- input

    // A key or mouse button of the binding goes down or up (what the keyboard and mouse callbacks do), then a client tick.
    // While a screen is open, a keyboard key goes to the screen and not to the bindings.
    public static void pressKey(KeyBinding key, boolean down) {
        requireClient();
        InputMappings.Input input = key.getKey();
        Screen screen = Minecraft.func_71410_x().field_71462_r;
        if (screen != null && input.func_197938_b() == InputMappings.Type.KEYSYM) {
            InputMappings.setKeyDown(input.func_197937_c(), down);
            // Only the press reaches the screen; the game also passes the release to it.
            if (down)
                screen.func_231046_a_(input.func_197937_c(), 0, 0);
            tickClient();
            return;
        }
        // A mouse button goes to the bindings even with a screen open; the game gives the click to
        // the screen instead.
        if (input.func_197938_b() == InputMappings.Type.MOUSE) {
            if (down)
                HELD_MOUSE_BUTTONS.add(input.func_197937_c());
            else
                HELD_MOUSE_BUTTONS.remove(input.func_197937_c());
        } else {
            InputMappings.setKeyDown(input.func_197937_c(), down);
        }
        // Forge's KeyInputEvent and mouse input events are not posted for this input.
        KeyBinding.func_197981_a(input, down);
        if (down)
            KeyBinding.func_197980_a(input);
        tickClient();
    }

    // The mouse wheel turns in game (no screen open): Forge's MouseScrollEvent, and unless it is canceled the hotbar moves.
    public static void scroll(double delta) {
        requireClient();
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71462_r != null || clientPlayer == null || delta == 0)
            return;
        double x = minecraft.func_228018_at_().func_198107_o() / 2.0D, y = minecraft.func_228018_at_().func_198087_p() / 2.0D;
        InputEvent.MouseScrollEvent event = new InputEvent.MouseScrollEvent(delta, HELD_MOUSE_BUTTONS.contains(GLFW.GLFW_MOUSE_BUTTON_LEFT),
                HELD_MOUSE_BUTTONS.contains(GLFW.GLFW_MOUSE_BUTTON_MIDDLE), HELD_MOUSE_BUTTONS.contains(GLFW.GLFW_MOUSE_BUTTON_RIGHT), x, y);
        if (MinecraftForge.EVENT_BUS.post(event) || clientPlayer.func_175149_v())
            return;
        clientPlayer.field_71071_by.func_195409_a(delta);
    }

    // ---- acts

    // Right click with the item in the hand, aimed at nothing: the client sends the use to the server first, so the
    // server's Item.use runs, then the client's. Returns the server's result.
    public static ActionResultType useItem(Hand hand) {
        syncBeforeAct();
        ActionResultType server = useItem(serverPlayer, serverWorld, hand);
        swingIfSuccess(serverPlayer, hand, server);
        if (clientPlayer != null)
            swingIfSuccess(clientPlayer, hand, useItem(clientPlayer, clientWorld, hand));
        return server;
    }

    /**
     * Unlike the game, an item on cooldown is still used, here and in useItemOn, and Forge's
     * RightClickItem event is not posted.
     */
    private static ActionResultType useItem(PlayerEntity player, World world, Hand hand) {
        if (player.func_175149_v())
            return ActionResultType.PASS;
        ItemStack stack = player.func_184586_b(hand);
        int count = stack.func_190916_E();
        ActionResult<ItemStack> result = stack.func_77957_a(world, player, hand);
        ItemStack out = result.func_188398_b();
        if (!world.field_72995_K && player.func_184812_l_() && out == stack)
            out.func_190920_e(count);
        if (out != stack || out.func_190926_b())
            player.func_184611_a(hand, out.func_190926_b() ? ItemStack.field_190927_a : out);
        return result.func_188397_a();
    }

    // Right click on a face of a block: the client tries the block first, the use reaches the server (block, then the
    // held item's useOn), then the client uses the item if its block did nothing. Returns the server's result; PASS
    // means the game would go on to useItem(hand).
    public static ActionResultType useOnBlock(BlockPos pos, Direction face, Hand hand) {
        syncBeforeAct();
        Vector3d hitVec = Vector3d.func_237489_a_(pos).func_72441_c(face.func_82601_c() * 0.5D, face.func_96559_d() * 0.5D, face.func_82599_e() * 0.5D);
        BlockRayTraceResult hit = new BlockRayTraceResult(hitVec, face, pos, false);
        ActionResultType client = clientPlayer == null ? null : activateBlock(clientPlayer, clientWorld, hand, hit);
        ActionResultType server = activateBlock(serverPlayer, serverWorld, hand, hit);
        if (!server.func_226246_a_())
            server = useItemOn(serverPlayer, hand, hit);
        swingIfSuccess(serverPlayer, hand, server);
        if (client != null) {
            if (!client.func_226246_a_())
                client = useItemOn(clientPlayer, hand, hit);
            swingIfSuccess(clientPlayer, hand, client);
        }
        return server;
    }

    /**
     * The game first posts Forge's RightClickBlock and tries the item's onItemUseFirst, and its
     * server rejects an out-of-reach use; none of that happens here.
     */
    private static ActionResultType activateBlock(PlayerEntity player, World world, Hand hand, BlockRayTraceResult hit) {
        if (player.func_175149_v())
            return ActionResultType.PASS;
        boolean holding = !player.func_184614_ca().func_190926_b() || !player.func_184592_cb().func_190926_b();
        // Sneaking with something in hand skips the block and goes straight to the item.
        if (player.func_225608_bj_() && holding)
            return ActionResultType.PASS;
        return world.func_180495_p(hit.func_216350_a()).func_227031_a_(world, player, hand, hit);
    }

    private static ActionResultType useItemOn(PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack stack = player.func_184586_b(hand);
        if (player.func_175149_v() || stack.func_190926_b())
            return ActionResultType.PASS;
        int count = stack.func_190916_E();
        ActionResultType result = stack.func_196084_a(new ItemUseContext(player, hand, hit));
        if (player.func_184812_l_())
            stack.func_190920_e(count);
        return result;
    }

    // Left click on an entity (give the server's entity): the server's player attacks it, then the client's player
    // attacks its client copy (which deals nothing on the client), and the arm swings.
    public static void attack(Entity target) {
        syncBeforeAct();
        serverPlayer.func_71059_n(target);
        serverPlayer.func_184609_a(Hand.MAIN_HAND);
        if (clientPlayer != null) {
            Entity copy = clientWorld.func_73045_a(target.func_145782_y());
            if (copy != null && !clientPlayer.func_175149_v())
                clientPlayer.func_71059_n(copy);
            clientPlayer.func_184609_a(Hand.MAIN_HAND);
        }
    }

    // Right click on an entity (give the server's entity): the entity's own interaction, on the server, then on the client copy.
    public static ActionResultType interact(Entity target, Hand hand) {
        syncBeforeAct();
        ActionResultType server = interactOn(serverPlayer, target, hand);
        swingIfSuccess(serverPlayer, hand, server);
        if (clientPlayer != null) {
            Entity copy = clientWorld.func_73045_a(target.func_145782_y());
            if (copy != null)
                swingIfSuccess(clientPlayer, hand, interactOn(clientPlayer, copy, hand));
        }
        return server;
    }

    private static ActionResultType interactOn(PlayerEntity player, Entity target, Hand hand) {
        if (player.func_175149_v())
            return ActionResultType.PASS;
        ItemStack stack = player.func_184586_b(hand);
        int count = stack.func_190916_E();
        // Only the target's own interaction runs; Forge's EntityInteract events are not posted,
        // and the game would then let the held item interact with a living target.
        ActionResultType result = target.func_184230_a(player, hand);
        if (result.func_226246_a_() && player.func_184812_l_() && stack == player.func_184586_b(hand) && stack.func_190916_E() < count)
            stack.func_190920_e(count);
        return result.func_226246_a_() ? result : ActionResultType.PASS;
    }

    private static void swingIfSuccess(PlayerEntity player, Hand hand, ActionResultType result) {
        if (result == ActionResultType.SUCCESS)
            player.func_184609_a(hand);
    }

    // ---- the player leaves and comes back

    // Logout and login: PlayerLoggedOutEvent, the player is saved and leaves; a new player (new entity id) is read from
    // the save and joins, with its new client copy.
    public static void relog() {
        ServerPlayerEntity old = serverPlayer;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(old));
        CompoundNBT saved = old.func_189511_e(new CompoundNBT());
        old.func_70106_y();
        ServerPlayerEntity fresh = new ServerPlayerEntity(serverWorld, PLAYER_NAME);
        fresh.func_70020_e(saved);
        replacePlayer(fresh);
    }

    // Respawn (after death, or to leave the End): a new player with the same entity id; PlayerEvent.Clone links it
    // to the old one. The inventory comes along when the player did not die or keepInventory is on.
    public static void respawn() {
        ServerPlayerEntity old = serverPlayer;
        boolean wasDeath = !old.func_70089_S();
        ServerPlayerEntity fresh = new ServerPlayerEntity(serverWorld, PLAYER_NAME);
        fresh.func_145769_d(old.func_145782_y());
        fresh.func_184221_a(old.func_110124_au());
        if (!wasDeath || serverWorld.func_82736_K().func_223585_a(GameRules.field_223600_c).func_223572_a()) {
            PlayerInventory from = old.field_71071_by, to = fresh.field_71071_by;
            for (int i = 0; i < from.func_70302_i_(); i++)
                to.func_70299_a(i, from.func_70301_a(i).func_77946_l());
            to.field_70461_c = from.field_70461_c;
        }
        // PlayerRespawnEvent is not posted afterward, and only the inventory and held slot come
        // along; the game's copy also carries the ender chest and, when kept, experience.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, wasDeath));
        old.func_70106_y();
        fresh.func_70012_b(SPAWN_X, SPAWN_Y, SPAWN_Z, 0.0F, 0.0F);
        replacePlayer(fresh);
    }

    private static void replacePlayer(ServerPlayerEntity fresh) {
        serverWorld.func_217376_c(fresh);
        serverPlayer = fresh;
        if (clientWorld != null) {
            if (clientPlayer != null && clientPlayer.func_145782_y() != fresh.func_145782_y())
                clientPlayer.func_70106_y();
            clientPlayer = newClientPlayer(fresh);
            Minecraft.func_71410_x().field_71439_g = clientPlayer;
        }
        SENT_SLOTS.clear();
        agreedSlot = fresh.field_71071_by.field_70461_c;
        agreedMove = movement(fresh);
        agreedSneak = fresh.func_225608_bj_();
        syncInventory();
    }

    // ---- what the connection carries for the player

    // The server's container sends the slots that changed since it last sent them, each stack written into a
    // packet buffer and read back on the client as the slot packet does.
    private static void syncInventory() {
        if (clientPlayer == null)
            return;
        PlayerInventory server = serverPlayer.field_71071_by;
        for (int i = 0; i < server.func_70302_i_(); i++) {
            ItemStack now = server.func_70301_a(i);
            if (i < SENT_SLOTS.size() && ItemStack.func_77989_b(SENT_SLOTS.get(i), now))
                continue;
            ItemStack copy = now.func_77946_l();
            if (i < SENT_SLOTS.size())
                SENT_SLOTS.set(i, copy);
            else
                SENT_SLOTS.add(copy);
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.func_150788_a(now);
            clientPlayer.field_71071_by.func_70299_a(i, buffer.func_150791_c());
            buffer.release();
        }
        syncSelectedSlot();
    }

    // The hotbar slot: the side that changed it since both last agreed tells the other (the client wins a tie, as it
    // sends its slot before each act).
    private static void syncSelectedSlot() {
        if (clientPlayer == null)
            return;
        int client = clientPlayer.field_71071_by.field_70461_c, server = serverPlayer.field_71071_by.field_70461_c;
        if (client != agreedSlot)
            serverPlayer.field_71071_by.field_70461_c = client;
        else if (server != agreedSlot)
            clientPlayer.field_71071_by.field_70461_c = server;
        agreedSlot = clientPlayer.field_71071_by.field_70461_c;
    }

    // The client's movement packets: where the client player moved, looked or sneaked since both last agreed, the
    // server player follows; where the server moved its player (a teleport), the client follows. A vehicle the client
    // player controls goes on the server where the client moved it (the vehicle-move packet).
    private static void syncMovement() {
        if (clientPlayer == null)
            return;
        double[] client = movement(clientPlayer), server = movement(serverPlayer);
        if (!Arrays.equals(client, agreedMove)) {
            // The server takes the client's position as is; the game's server checks the move and
            // may send the player back.
            serverPlayer.func_70107_b(client[0], client[1], client[2]);
            serverPlayer.func_70101_b((float) client[3], (float) client[4]);
            serverPlayer.field_70122_E = clientPlayer.field_70122_E;
        } else if (!Arrays.equals(server, agreedMove)) {
            clientPlayer.func_70012_b(server[0], server[1], server[2], (float) server[3], (float) server[4]);
        }
        agreedMove = movement(clientPlayer);
        boolean clientSneak = clientPlayer.func_225608_bj_(), serverSneak = serverPlayer.func_225608_bj_();
        if (clientSneak != agreedSneak)
            serverPlayer.func_226284_e_(clientSneak);
        else if (serverSneak != agreedSneak)
            clientPlayer.func_226284_e_(serverSneak);
        agreedSneak = clientPlayer.func_225608_bj_();
        Entity vehicle = clientPlayer.func_184208_bv();
        Entity serverVehicle = serverWorld.func_73045_a(vehicle.func_145782_y());
        if (vehicle != clientPlayer && vehicle.func_184179_bs() == clientPlayer && serverVehicle != null)
            serverVehicle.func_70012_b(vehicle.func_226277_ct_(), vehicle.func_226278_cu_(), vehicle.func_226281_cx_(), vehicle.field_70177_z, vehicle.field_70125_A);
    }

    private static double[] movement(PlayerEntity player) {
        return new double[]{player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), player.field_70177_z, player.field_70125_A};
    }

    // Before a click the client has sent its hotbar slot and its latest movement.
    private static void syncBeforeAct() {
        syncSelectedSlot();
        syncMovement();
    }

    private static void requireClient() {
        if (clientWorld == null)
            throw new IllegalStateException("No client here: boot the client dist first");
    }
}
