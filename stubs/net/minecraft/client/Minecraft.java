// Stand-in for Minecraft's client singleton: holds the client's player, world, settings, screen and engines.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderTypeBuffers;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft field_71432_P;

    @Nullable
    public ClientPlayerEntity field_71439_g;
    @Nullable
    public ClientWorld field_71441_e;
    @Nullable
    public Screen field_71462_r;
    @Nullable
    public PlayerController field_71442_b = new PlayerController();
    @Nullable
    public RayTraceResult field_71476_x;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final TextureManager field_71446_o = new TextureManager();
    public final ParticleManager field_71452_i = new ParticleManager(null);
    public final GameRenderer field_71460_t = new GameRenderer();
    /**
     * The size and scale are fixed, so every screen is initialised at 427 by 240, while the real
     * window follows its actual size.
     */
    private final MainWindow field_195558_d = new MainWindow(854, 480, 2);
    private final SoundHandler field_147127_av = new SoundHandler();
    private final ItemRenderer field_175621_X = new ItemRenderer();
    private final BlockRendererDispatcher field_175618_aM = new BlockRendererDispatcher();
    private final RenderTypeBuffers field_228006_P_ = new RenderTypeBuffers();
    private final BlockColors field_184127_aH = new BlockColors();
    private final EntityRendererManager field_175616_W = new EntityRendererManager();
    private float renderPartialTicks;

    /**
     * The instance is built on the first call here, while Minecraft's is created at startup.
     */
    public static Minecraft func_71410_x() {
        if (field_71432_P == null)
            field_71432_P = new Minecraft();
        return field_71432_P;
    }

    public void func_71403_a(@Nullable ClientWorld world) {
        this.field_71441_e = world;
        this.field_71452_i.func_215311_a(world);
    }

    // Forge's GuiOpenEvent may cancel the screen; an opened screen releases every key binding.
    public void func_147108_a(@Nullable Screen screen) {
        // Null only clears the screen here, while Minecraft substitutes the main menu when there
        // is no world and the death screen when the player is dead.
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event))
            return;
        screen = event.getGui();
        if (field_71462_r != null && field_71462_r != screen)
            field_71462_r.func_231164_f_();
        field_71462_r = screen;
        if (screen != null) {
            KeyBinding.func_74506_a();
            screen.func_231158_b_(this, field_195558_d.func_198107_o(), field_195558_d.func_198087_p());
        }
    }

    // One client tick (as vanilla's runTick): START event, screen, key bindings (the inventory key opens the player's
    // inventory screen) when no screen is open, first-person equip and the client world, particles, sounds, END event.
    public void func_71407_l() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null)
            field_71462_r.func_231023_e_();
        else if (field_71439_g != null)
            while (field_71462_r == null && field_71474_y.field_151445_Q.func_151468_f())
                func_147108_a(new InventoryScreen(field_71439_g));
        // Nothing pauses here, so the world ticks whenever there is one, while Minecraft skips
        // this while paused.
        if (field_71441_e != null) {
            field_71460_t.func_78464_a();
            field_71441_e.tick();
        }
        field_71452_i.func_78868_a();
        field_147127_av.func_215289_a(false);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public float func_184121_ak() {
        return renderPartialTicks;
    }

    // The host's part sets the partial tick a frame is drawn at.
    public void setRenderPartialTicks(float partialTicks) {
        this.renderPartialTicks = partialTicks;
    }

    public MainWindow func_228018_at_() {
        return field_195558_d;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public SoundHandler func_147118_V() {
        return field_147127_av;
    }

    public ItemRenderer func_175599_af() {
        return field_175621_X;
    }

    public BlockRendererDispatcher func_175602_ab() {
        return field_175618_aM;
    }

    public RenderTypeBuffers func_228019_au_() {
        return field_228006_P_;
    }

    public FirstPersonRenderer func_175597_ag() {
        return field_71460_t.field_78516_c;
    }

    public BlockColors func_184125_al() {
        return field_184127_aH;
    }

    public EntityRendererManager func_175598_ae() {
        return field_175616_W;
    }
}
