/*
 * Drives the mod's weapon items and artillery rail blocks through a booted server and client,
 * asserting on inventories, entities, block states, sounds and particles. A per-test setup lays a
 * floor and keeps the server world and both player views in fields that every helper reads. The
 * helpers stock slots, aim the client, step both sides, tap keys, place rails and targets, and
 * list entities inside one fixed box. Several tests call static helpers of TDMGearJobsTest to
 * toggle sneaking. Tests rely on the floor at height 63, so rails, targets and entities all sit at
 * height 64.
 */
package com.github.gardelio.wingsoffreedom;

import java.util.List;

import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.ArtilleryRailBlock;
import com.github.gardelio.wingsoffreedom.common.block.ArtilleryRailBlock.ArtilleryRailType;
import com.github.gardelio.wingsoffreedom.common.block.ArtilleryRailLever;
import com.github.gardelio.wingsoffreedom.common.entity.GrapeshotEntity;
import com.github.gardelio.wingsoffreedom.common.entity.HighExplosiveShellEntity;
import com.github.gardelio.wingsoffreedom.common.entity.MobileCannonEntity;
import com.github.gardelio.wingsoffreedom.common.entity.MusketBallEntity;
import com.github.gardelio.wingsoffreedom.common.entity.SignalFlareEntity;
import com.github.gardelio.wingsoffreedom.common.entity.WallMountedArtilleryEntity;
import com.github.gardelio.wingsoffreedom.common.item.FlareGunItem;
import com.github.gardelio.wingsoffreedom.common.item.IceburstCanisterItem;

import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.loading.Host;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WeaponJobsTest {
    /**
     * Search box for all(): x and z from -1000 to 1000, y from -100 to 400, wide enough to hold
     * every entity these tests spawn near the origin.
     */
    private static final AxisAlignedBB ALL = new AxisAlignedBB(-1000, -100, -1000, 1000, 400, 1000);
    private ServerWorld world;
    private ServerPlayerEntity player;
    private ClientPlayerEntity client;

    @BeforeEach
    void boot() {
        Host.boot(WingsOfFreedom.class);
        world = Host.serverWorld();
        player = Host.serverPlayer();
        client = Host.clientPlayer();
        // Floor at y 63 spans x -8..8 and z -8..16, 17 by 25 cells; its +z reach covers the cannon
        // wall at z 11 and the shard drops at z 10.5.
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 16; z++)
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
    }

    /**
     * Overwrites the whole slot with a fresh stack, so earlier contents of that slot are
     * discarded.
     */
    private void give(int slot, Item item, int count) {
        player.field_71071_by.func_70299_a(slot, new ItemStack(item, count));
    }

    /**
     * Sums stack sizes of every inventory slot holding the item, so counts spread over several
     * slots add up; an absent item gives 0.
     */
    private int count(Item item) {
        int n = 0;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
            if (player.field_71071_by.func_70301_a(i).func_77973_b() == item)
                n += player.field_71071_by.func_70301_a(i).func_190916_E();
        return n;
    }

    private void look(float yaw, float pitch) {
        // Keeps the client's position and changes only its angles; the head angle is set too so
        // the facing used for aiming matches the new yaw.
        client.func_70012_b(client.func_226277_ct_(), client.func_226278_cu_(), client.func_226281_cx_(), yaw, pitch);
        client.field_70759_as = yaw;
    }

    /**
     * Each step ticks the server first and then the client, so the client sees server changes from
     * the same step.
     */
    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            Host.tickServer();
            Host.tickClient();
        }
    }

    /**
     * A press immediately followed by a release, standing for one tap of the key.
     */
    private void click(net.minecraft.client.settings.KeyBinding key) {
        Host.pressKey(key, true);
        Host.pressKey(key, false);
    }

    private <T extends Entity> List<T> all(World w, Class<T> type) {
        return w.func_217357_a(type, ALL);
    }

    /**
     * Spawns a second player at x 0.5, y 64 on the floor, facing yaw 180; tests place it on the +z
     * line the shooter faces, and the damage checks measure its health drop from 20.
     */
    private ServerPlayerEntity target(double z) {
        ServerPlayerEntity target = new ServerPlayerEntity(world, "Target");
        target.func_70012_b(0.5, 64, z, 180, 0);
        world.func_217376_c(target);
        return target;
    }

    // W1: reload key with gunpowder and a musket ball loads the musket; the attack key fires one ball that breaks the
    // tagged glass in its way and damages the living entity behind it.
    @Test
    void musketReloadFireDamageGlass() {
        // The musket goes in slot 0, where the main-hand checks read it, with gunpowder in slot 1
        // and balls in slot 2 so each supply's use can be read from its own slot.
        give(0, WOFInit.Item.MUSKET.get(), 1);
        give(1, Items.field_151016_H, 2);
        give(2, WOFInit.Item.MUSKET_BALL.get(), 3);
        look(0, 0);
        ticks(1);
        click(LyonheartClientInputHandler.RELOAD_KEY_BINDING);
        // 55 combined ticks let the reload finish before the shot count is read.
        ticks(55);
        ItemStack musket = player.func_184614_ca();
        assertEquals(1, BaseGunItem.getShotsLeft(musket));
        assertEquals(WOFInit.Item.MUSKET_BALL.get(), BaseGunItem.getAmmoType(musket));
        // Gunpowder drops 2 to 1 and balls 3 to 2: one of each spent per load.
        assertEquals(1, player.field_71071_by.func_70301_a(1).func_190916_E());
        assertEquals(2, player.field_71071_by.func_70301_a(2).func_190916_E());
        assertTrue(world.getPlayedSounds().stream().anyMatch(s -> s.startsWith("wingsoffreedom:item.musket.load")));

        // Glass at z 3, one block above the floor at y 64, lies between the shooter near the
        // origin and the target at z 7.5.
        BlockPos glass = new BlockPos(0, 65, 3);
        world.func_175656_a(glass, Blocks.field_150359_w.func_176223_P());
        ServerPlayerEntity target = target(7.5);
        // The attack key fires at once; the emptied barrel and the single ball are checked before
        // any tick runs.
        click(Minecraft.func_71410_x().field_71474_y.field_74312_F);
        assertEquals(0, BaseGunItem.getShotsLeft(player.func_184614_ca()));
        assertEquals(1, all(world, MusketBallEntity.class).size());
        ticks(5);
        assertTrue(world.func_180495_p(glass).func_196958_f());
        // Starting health 20 minus remaining health must be 10 within 1e-4, so the ball has to
        // survive breaking the glass and still deal its full damage.
        assertEquals(10F, 20F - target.func_110143_aJ(), 1e-4);
        assertTrue(all(world, MusketBallEntity.class).isEmpty());
    }

    // W1 rules: no gunpowder, no load; a loaded musket does not load again.
    @Test
    void musketNeedsGunpowderAndAnEmptyBarrel() {
        // No gunpowder is given, so the first reload must leave the barrel at 0 shots.
        give(0, WOFInit.Item.MUSKET.get(), 1);
        give(2, WOFInit.Item.MUSKET_BALL.get(), 3);
        ticks(1);
        click(LyonheartClientInputHandler.RELOAD_KEY_BINDING);
        ticks(55);
        assertEquals(0, BaseGunItem.getShotsLeft(player.func_184614_ca()));
        give(1, Items.field_151016_H, 2);
        // Two reloads with supplies present: the first loads, the second must find the barrel full
        // and spend nothing, leaving gunpowder at 2-1=1 and balls at 3-1=2.
        for (int i = 0; i < 2; i++) {
            click(LyonheartClientInputHandler.RELOAD_KEY_BINDING);
            ticks(55);
        }
        assertEquals(1, BaseGunItem.getShotsLeft(player.func_184614_ca()));
        assertEquals(1, count(Items.field_151016_H));
        assertEquals(2, count(WOFInit.Item.MUSKET_BALL.get()));
    }

    // W2: a red flare loads into the flare gun, fires a red signal flare, and unloading gives back the empty flare.
    @Test
    void flareGunLoadFireUnload() {
        give(0, WOFInit.Item.FLARE_GUN.get(), 1);
        give(1, WOFInit.Item.SIGNAL_FLARE_RED.get(), 2);
        // Pitch -30 aims upward so the flare flies clear of the floor.
        look(0, -30);
        ticks(1);
        click(LyonheartClientInputHandler.RELOAD_KEY_BINDING);
        ticks(20);
        assertEquals(WOFInit.Item.SIGNAL_FLARE_RED.get(), BaseGunItem.getAmmoType(player.func_184614_ca()));
        assertEquals(1, player.field_71071_by.func_70301_a(1).func_190916_E());

        click(Minecraft.func_71410_x().field_71474_y.field_74312_F);
        List<SignalFlareEntity> flares = all(world, SignalFlareEntity.class);
        assertEquals(1, flares.size());
        assertEquals(FlareGunItem.FlareColor.RED, flares.get(0).getFlareColor());
        // Initial speed must be 1.25 within 0.1.
        assertEquals(1.25, flares.get(0).func_213322_ci().func_72433_c(), 0.1);
        ticks(1);
        // One tick later the client's copy carries the same colour, so the colour has to travel to
        // the client with the spawned entity.
        assertEquals(FlareGunItem.FlareColor.RED, all(Host.clientWorld(), SignalFlareEntity.class).get(0).getFlareColor());
        assertTrue(Host.clientWorld().getSpawnedParticles().stream().anyMatch(p -> p.startsWith("wingsoffreedom:flare_red")));

        // A second reload with a loaded gun unloads it: ammo type returns to Items.field_190931_a
        // and one empty flare is handed back.
        click(LyonheartClientInputHandler.RELOAD_KEY_BINDING);
        ticks(20);
        assertEquals(Items.field_190931_a, BaseGunItem.getAmmoType(player.func_184614_ca()));
        assertEquals(1, count(WOFInit.Item.SIGNAL_FLARE_EMPTY.get()));
    }

    private MobileCannonEntity placeCannon() {
        give(0, WOFInit.Item.MOBILE_CANNON.get(), 1);
        // Pitch 45 aims at the floor for placement; pitch returns to 0 afterwards so shots fired
        // later travel level.
        look(0, 45);
        assertEquals(ActionResultType.CONSUME, Host.useItem(Hand.MAIN_HAND));
        assertTrue(player.func_184614_ca().func_190926_b());
        List<MobileCannonEntity> cannons = all(world, MobileCannonEntity.class);
        assertEquals(1, cannons.size());
        look(0, 0);
        return cannons.get(0);
    }

    private void loadAndFire(Entity gun, Item ammo) {
        // Two rounds go into slot 0; one sneaking use loads a round, leaving 1 in hand, then 101
        // ticks pass before the second sneaking use fires. Sneak is switched off at the end so
        // later interactions are plain.
        give(0, ammo, 2);
        TDMGearJobsTest.sneak(true);
        Host.interact(gun, Hand.MAIN_HAND);
        assertEquals(1, player.func_184614_ca().func_190916_E());
        ticks(101);
        Host.interact(gun, Hand.MAIN_HAND);
        TDMGearJobsTest.sneak(false);
    }

    // W3: the placed mobile cannon fires a high-explosive shell that blows up the wall where it hits it (more than the
    // blast radius past where the shell started that tick), then grapeshot: 16 pellets that hurt the living entity in front.
    @Test
    void mobileCannonShellAndGrapeshot() {
        MobileCannonEntity cannon = placeCannon();
        // The placed cannon's z must be 2.12 within 0.05, about two blocks ahead of the player.
        assertEquals(2.12, cannon.func_226281_cx_(), 0.05);
        // Two stacked blocks at z 11, y 64 and 65, about 9 blocks ahead of the cannon, form the
        // wall the shell must hit.
        BlockPos wall = new BlockPos(0, 64, 11);
        world.func_175656_a(wall, Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(wall.func_177984_a(), Blocks.field_150348_b.func_176223_P());
        loadAndFire(cannon, WOFInit.Item.HIGH_EXPLOSIVE_SHELL.get());
        assertEquals(1, all(world, HighExplosiveShellEntity.class).size());
        // Right after firing, the cannon's z velocity is -0.2, opposite to the +z shot toward the
        // wall.
        assertEquals(-0.2, cannon.func_213322_ci().field_72449_c, 1e-6);
        ticks(5);
        assertTrue(all(world, HighExplosiveShellEntity.class).isEmpty());
        assertTrue(world.func_180495_p(wall).func_196958_f());

        // Target at z 6.5, between the cannon at about 2.12 and the cleared wall line.
        ServerPlayerEntity target = target(6.5);
        loadAndFire(cannon, WOFInit.Item.GRAPESHOT.get());
        // One grapeshot load must spawn 16 pellets; three ticks later the target must have lost at
        // least 7 of its 20 health.
        assertEquals(16, all(world, GrapeshotEntity.class).size());
        ticks(3);
        assertTrue(20F - target.func_110143_aJ() >= 7F);
    }

    /**
     * Places one rail per x from fromX to toX inclusive on top of the floor, refilling slot 0 each
     * time; the placed rails stand at y 64.
     */
    private void rails(int fromX, int toX, int z) {
        for (int x = fromX; x <= toX; x++) {
            give(0, WOFInit.Item.ARTILLERY_RAIL.get(), 1);
            Host.useOnBlock(new BlockPos(x, 63, z), Direction.UP, Hand.MAIN_HAND);
        }
    }

    private ArtilleryRailType railType(int x, int z) {
        // Reads the rail shape at y 64, where rails() puts them.
        return world.func_180495_p(new BlockPos(x, 64, z)).func_177229_b(ArtilleryRailBlock.RAIL_TYPE);
    }

    // W4: wall-mounted artillery placed on a rail line snaps onto it, rides along it on its rider's client and fires.
    @Test
    void wallMountedArtilleryPlaceRideFire() {
        // An 11-rail east-west line at z 2, from x -4 to 6.
        rails(-4, 6, 2);
        give(0, WOFInit.Item.WALL_MOUNTED_ARTILLERY.get(), 1);
        look(0, 40);
        assertEquals(ActionResultType.CONSUME, Host.useItem(Hand.MAIN_HAND));
        WallMountedArtilleryEntity gun = all(world, WallMountedArtilleryEntity.class).get(0);
        ticks(1);
        // After one tick the gun sits at z 2.5, the centre of the rail row, and y 64.125, just
        // above the rail block's base.
        assertEquals(2.5, gun.func_226281_cx_(), 1e-6);
        assertEquals(64.125, gun.func_226278_cu_(), 1e-6);

        Host.interact(gun, Hand.MAIN_HAND);
        ticks(1);
        Entity copy = Host.clientWorld().func_73045_a(gun.func_145782_y());
        assertEquals(copy, client.func_184187_bx());
        double startX = copy.func_226277_ct_();
        // Yaw -90 faces +x along the line; only the client is ticked while forward is held, so
        // movement must come from the rider's client.
        client.field_70759_as = -90F;
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_74351_w, true);
        for (int i = 0; i < 19; i++)
            Host.tickClient();
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_74351_w, false);
        // After 19 client ticks the copy must have moved more than 1 block in +x, and the server
        // entity's x must already equal it within 1e-6, with no server tick in between, while z
        // and y stay pinned to the rail.
        assertTrue(copy.func_226277_ct_() - startX > 1.0);
        assertEquals(copy.func_226277_ct_(), gun.func_226277_ct_(), 1e-6);
        assertEquals(2.5, copy.func_226281_cx_(), 1e-6);
        assertEquals(64.125, copy.func_226278_cu_(), 1e-6);

        loadAndFire(gun, WOFInit.Item.GRAPESHOT.get());
        assertEquals(16, all(world, GrapeshotEntity.class).size());
    }

    // W4/W5 rules: an unridden artillery rolling along the line turns at a T rail into the branch its lever selects.
    @Test
    void artilleryTakesTheSwitchedBranch() {
        // Rails x 0..3 at z 2 plus one at (3,1) and one at (3,3) make (3,2) a T joining the line
        // from the west, read as T_WEST.
        rails(0, 3, 2);
        rails(3, 3, 1);
        rails(3, 3, 3);
        assertEquals(ArtilleryRailType.T_WEST, railType(3, 2));
        give(0, WOFInit.Item.ARTILLERY_RAIL_LEVER.get(), 1);
        // The lever is placed on the floor at (2,64,1), beside the T, then used once; the T's
        // switch state must read 1 afterwards.
        Host.useOnBlock(new BlockPos(2, 63, 1), Direction.UP, Hand.MAIN_HAND);
        Host.useOnBlock(new BlockPos(2, 64, 1), Direction.UP, Hand.MAIN_HAND);
        assertEquals(1, (int) world.func_180495_p(new BlockPos(3, 64, 2)).func_177229_b(ArtilleryRailBlock.SWITCH_STATE));
        give(0, WOFInit.Item.WALL_MOUNTED_ARTILLERY.get(), 1);
        look(0, 40);
        Host.useItem(Hand.MAIN_HAND);
        WallMountedArtilleryEntity gun = all(world, WallMountedArtilleryEntity.class).get(0);
        ticks(1);
        // The unridden gun is pushed in +x at 2.0 per tick; 15 ticks later it must be at x 3.5,
        // the T's column, with z past 3.5, so it has turned onto the z 3 branch.
        gun.func_213293_j(2.0, 0, 0);
        ticks(15);
        assertEquals(3.5, gun.func_226277_ct_(), 1e-3);
        assertTrue(gun.func_226281_cx_() > 3.5);
    }

    // W5: rails take their type from their neighbours; the lever sets the switch state of the T rails next to it.
    @Test
    void railTypesAndLever() {
        // Three rails at z 0 from x -1 to 1 make the middle one EAST_WEST.
        rails(-1, 1, 0);
        assertEquals(ArtilleryRailType.EAST_WEST, railType(0, 0));
        give(0, WOFInit.Item.ARTILLERY_RAIL.get(), 1);
        // Adding (0,1) turns the middle into T_SOUTH and gives the new rail NORTH_SOUTH; adding
        // (1,-1) bends the east end to WEST_NORTH.
        Host.useOnBlock(new BlockPos(0, 63, 1), Direction.UP, Hand.MAIN_HAND);
        give(0, WOFInit.Item.ARTILLERY_RAIL.get(), 1);
        Host.useOnBlock(new BlockPos(1, 63, -1), Direction.UP, Hand.MAIN_HAND);
        assertEquals(ArtilleryRailType.T_SOUTH, railType(0, 0));
        assertEquals(ArtilleryRailType.NORTH_SOUTH, railType(0, 1));
        assertEquals(ArtilleryRailType.WEST_NORTH, railType(1, 0));

        BlockPos lever = new BlockPos(-1, 64, 1);
        give(0, WOFInit.Item.ARTILLERY_RAIL_LEVER.get(), 1);
        Host.useOnBlock(new BlockPos(-1, 63, 1), Direction.UP, Hand.MAIN_HAND);
        // Placing the lever gives it state 1; one use returns SUCCESS, sets it to 2 and sets the
        // adjacent T at (0,0) to switch state 1; a second use returns CONSUME.
        assertEquals(1, (int) world.func_180495_p(lever).func_177229_b(ArtilleryRailLever.LEVER_STATE));
        assertEquals(ActionResultType.SUCCESS, Host.useOnBlock(lever, Direction.UP, Hand.MAIN_HAND));
        assertEquals(2, (int) world.func_180495_p(lever).func_177229_b(ArtilleryRailLever.LEVER_STATE));
        assertEquals(1, (int) world.func_180495_p(new BlockPos(0, 64, 0)).func_177229_b(ArtilleryRailBlock.SWITCH_STATE));
        assertEquals(ActionResultType.CONSUME, Host.useOnBlock(lever, Direction.UP, Hand.MAIN_HAND));
    }

    // W6: the canister takes up to 10 shards from the other hand; dropped shards in bright light burst.
    @Test
    void iceburstCanisterAndShards() {
        give(0, WOFInit.Item.ICEBURST_CANISTER.get(), 1);
        // Twelve shards offered in the off hand; the canister keeps 10 and leaves 12-10=2.
        player.func_184611_a(Hand.OFF_HAND, new ItemStack(WOFInit.Item.ICEBURST_SHARDS.get(), 12));
        assertEquals(ActionResultType.CONSUME, Host.useItem(Hand.MAIN_HAND));
        assertEquals(10, IceburstCanisterItem.getStoredShards(player.func_184614_ca()));
        assertEquals(2, player.func_184592_cb().func_190916_E());

        // 64 shards dropped on the floor at (5.5, 64, 10.5); after 100 ticks without added light
        // none are used.
        ItemEntity shards = new ItemEntity(world, 5.5, 64, 10.5, new ItemStack(WOFInit.Item.ICEBURST_SHARDS.get(), 64));
        world.func_217376_c(shards);
        ticks(100);
        assertEquals(64, shards.func_92059_d().func_190916_E());
        world.setLightLevel(LightType.BLOCK, shards.func_233580_cy_(), 15);
        // Block light 15 at the stack's position, then up to 600 single ticks until the count
        // changes; exactly one shard must be spent, 64 to 63, with an explosion sound.
        for (int i = 0; i < 600 && shards.func_92059_d().func_190916_E() == 64; i++)
            ticks(1);
        assertEquals(63, shards.func_92059_d().func_190916_E());
        assertTrue(world.getPlayedSounds().stream().anyMatch(s -> s.startsWith("minecraft:entity.generic.explode")));
    }

    // W6: in open sky, dropped shards steam by day on every day, not only the first.
    @Test
    void iceburstShardsSteamEveryDay() {
        // 30000 server-only ticks run more than one full 24000-tick day before the shards are
        // dropped, so the steam must appear on a later day than the first.
        for (int i = 0; i < 30000; i++)
            Host.tickServer();
        world.func_217376_c(new ItemEntity(world, 5.5, 64, 10.5, new ItemStack(WOFInit.Item.ICEBURST_SHARDS.get())));
        ticks(10);
        // The particle name is matched as a prefix including its trailing space.
        assertTrue(Host.clientWorld().getSpawnedParticles().stream().anyMatch(p -> p.startsWith("wingsoffreedom:gas ")));
    }
}
