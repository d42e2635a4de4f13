/*
 * Client-only setup layered on the common proxy. preSetup runs the common step first, then queues
 * particle registration on the mod event bus and registers textures. clientSetup registers input,
 * item property and color hooks, subscribes the render, HUD and view handlers to the Forge event
 * bus, and adds a wearable layer to the player renderers. The remaining overrides hand out shared
 * armor models by numeric id and attach the custom item renderer to item properties.
 */
package com.github.gardelio.wingsoffreedom.client;

import com.github.gardelio.lyonheart.client.entity.AlexVariantBipedModel;
import com.github.gardelio.lyonheart.client.gui.holo_gui.AnimatedOpeningHoloGui;
import com.github.gardelio.wingsoffreedom.client.render.RenderTDMGWireHandler;
import com.github.gardelio.wingsoffreedom.client.render.WOFISTER;
import com.github.gardelio.wingsoffreedom.client.render.WOFRenderArmHandler;
import com.github.gardelio.wingsoffreedom.client.render.WOFRenderHUDHandler;
import com.github.gardelio.wingsoffreedom.client.render.WOFRenderPlayerHandler;
import com.github.gardelio.wingsoffreedom.client.render.WOFWearableLayer;
import com.github.gardelio.wingsoffreedom.client.render.model.CoatModel;
import com.github.gardelio.wingsoffreedom.client.render.model.HatModel;
import com.github.gardelio.wingsoffreedom.client.render.model.JacketModel;
import com.github.gardelio.wingsoffreedom.client.util.handler.BlockAndItemColorHandler;
import com.github.gardelio.wingsoffreedom.client.util.handler.HideNameTagHandler;
import com.github.gardelio.wingsoffreedom.client.util.handler.TDMRollViewHandler;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.client.util.other.WOFItemPropertyOverrides;
import com.github.gardelio.wingsoffreedom.common.WOFCommonProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class WOFClientProxy extends WOFCommonProxy {
	@Override
	public void preSetup() {
		super.preSetup();
		// This only adds a listener, so particles are registered when the mod bus fires that
		// event, not during this call.
		FMLJavaModLoadingContext.get().getModEventBus().addListener(WOFClientInit::registerParticles);
		WOFClientInit.Texture.registerTextures();
	}
	
	@Override
	public void clientSetup(FMLClientSetupEvent event) {
		WOFClientInit.register();
		WOFClientInputHandler.register();
		WOFItemPropertyOverrides.registerItemPropertyOverrides(event);
		BlockAndItemColorHandler.registerBlockColors();
		
		// Registering a Class rather than an instance means Forge calls only that class's static
		// subscriber methods.
		MinecraftForge.EVENT_BUS.register(WOFRenderArmHandler.class);
		MinecraftForge.EVENT_BUS.register(WOFRenderPlayerHandler.class);
		MinecraftForge.EVENT_BUS.register(WOFClientInputHandler.class);
		MinecraftForge.EVENT_BUS.register(AnimatedOpeningHoloGui.class);
		MinecraftForge.EVENT_BUS.register(WOFRenderHUDHandler.class);
		MinecraftForge.EVENT_BUS.register(RenderTDMGWireHandler.class);
		MinecraftForge.EVENT_BUS.register(TDMRollViewHandler.class);
		MinecraftForge.EVENT_BUS.register(HideNameTagHandler.class);
		
		// Each renderer in the skin map gets its own layer, so wearables show on every player
		// model variant the map holds.
		Minecraft.func_71410_x().func_175598_ae().getSkinMap().values().forEach(r -> r.func_177094_a(new WOFWearableLayer<>(r)));
	}
	
	/**
	 * One jacket and one coat instance serve both arm styles; each lookup calls applySteveVersion
	 * or applyAlexVersion on that same shared object.
	 */
	private static final AlexVariantBipedModel<?> JACKET_MODEL = new JacketModel<>(0.525F);
	/**
	 * The float is the biped model's inflation around the body: the leggings use 0.27, the boots
	 * 0.3, and the jacket and coat 0.525.
	 */
	private static final BipedModel<?> ARMY_LEGGINGS_MODEL = new BipedModel<>(0.27F);
	private static final BipedModel<?> ARMY_BOOTS_MODEL = new BipedModel<>(0.3F);
	private static final AlexVariantBipedModel<?> COAT_MODEL = new CoatModel<>(0.525F);
	private static final BipedModel<?> HAT_MODEL = new HatModel<>();
	
	@Override
	public Object getArmorModel(int id) {
		// Ids 0 and 3 give the jacket's Steve and Alex variants, 4 and 5 the coat's, 1 the
		// leggings, 2 the boots and 6 the hat.
		switch(id) {
			case 0: return JACKET_MODEL.applySteveVersion();
			case 1: return ARMY_LEGGINGS_MODEL;
			case 2: return ARMY_BOOTS_MODEL;
			case 3: return JACKET_MODEL.applyAlexVersion();
			case 4: return COAT_MODEL.applySteveVersion();
			case 5: return COAT_MODEL.applyAlexVersion();
			case 6: return HAT_MODEL;
		}
		// Any other id, including a negative one, yields null.
		return null;
	}

	@Override
	public Item.Properties applyItemPropertyModifications(Item.Properties properties) {
		// The item renderer is set as a supplier of WOFISTER::new before the common modifications
		// are applied to the same properties.
		return super.applyItemPropertyModifications(properties.setISTER(() -> WOFISTER::new));
	}
}
