/*
 * Drives the workbench's hologram, showing one screen per tile entity mode: a choice between
 * assembling the two gear types, or a grid of part slots for the chosen type. Each tick it
 * compares the tile entity's mode with the last one seen, swaps screen and button visibility when
 * it changes, then rebuilds the stats panel from the inserted parts. Buttons only send events to
 * the tile entity and never change the mode themselves. Position and rotation follow the block's
 * orientation, and the main panel slides sideways depending on whether the stats panel is shown.
 */
package com.github.gardelio.wingsoffreedom.client.gui.tdmg_workbench_holo_gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.AnimatedOpeningHoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiButton;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiElement;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiItemStack;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiPanel;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiText;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.wingsoffreedom.client.gui.part_workshop_holo_gui.IngredientSelectionPanel;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity.ITDMGWorkbenchSlotType;
import com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity.TDMGWorkbenchModes;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.APTDMGCapabilityHandler.APTDMGCap.APTDMGGMainPartEnum;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler.DefaultTDMGCap;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatModifications;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;
import com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.TDMGMainPartItem;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import org.jetbrains.annotations.Nullable;

import static com.github.gardelio.wingsoffreedom.client.WOFClientInit.Texture.TDMG_STAT_ICONS;
import static com.github.gardelio.wingsoffreedom.client.WOFClientInit.Texture.TDMG_WORKBENCH_HOLO_GUI;
import static com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench.TDMGWorkbenchMainTileEntity.TDMGWorkbenchModes.NONE;

@MethodsReturnNonnullByDefault @ParametersAreNonnullByDefault
public class TDMGWorkbenchHoloGui extends AnimatedOpeningHoloGui<TDMGWorkbenchMainTileEntity> {
	/**
	 * One screen per mode; tick keeps only the current mode's screen visible.
	 */
	protected final Map<TDMGWorkbenchModes, HoloGuiPanel<TDMGWorkbenchMainTileEntity>> screens;
	/**
	 * Starts as null, so the first tick always counts as a mode change and sets up visibility.
	 */
	protected TDMGWorkbenchModes currentMode;
	protected final HoloGuiElement<TDMGWorkbenchMainTileEntity> closeButton, craftButton, toggleStatsButton;
	
	protected HoloGuiPanel<TDMGWorkbenchMainTileEntity> mainPanel, statsPanel;
	/**
	 * Remembers the user's toggle even while the mode hides the stats panel, so it comes back when
	 * a gear mode is entered again.
	 */
	protected boolean isStatsPanelVisible;
	
	public TDMGWorkbenchHoloGui() {
		super(TDMG_WORKBENCH_HOLO_GUI, 2F, 1F, 86, 43);
		screens = new HashMap<>();
		isStatsPanelVisible = false;
		shouldRenderBackground(false);
		// The tilt comes from client config and is offset by -90 degrees.
		setRotation((float)(double)WOFConfigHandler.CLIENT.PART_WORKSHOP_HOLO_GUI_TILT_ANGLE.get() - 90F, 180F);
		setRelativePos(0.5, 1, 0.5);
		setAnimationType(EnumAnimationType.HORIZONTAL_AND_VERTICAL);
		
		// The main panel starts in the right half, next to the stats panel at x 0; each is 43
		// wide.
		mainPanel = new HoloGuiPanel<>(this, 43F, 0F, 43F, 43F);
		addElement(mainPanel.setRenderBackground(true).setBackgroundPos(0F, 0F));
		
		//Assemble selection screen
		HoloGuiPanel<TDMGWorkbenchMainTileEntity> assembleSelectionScreen = new HoloGuiPanel<>(this, 3F, 3F, 37F, 37F);
		
		HoloGuiButton<TDMGWorkbenchMainTileEntity> craftTDMGButton = new HoloGuiButton<>(this, 0F, 2F, 37F, 15F, tileEntity -> sendEvent(tileEntity, TDMGWorkbenchMainTileEntity.ASSEMBLE_TDMG_EVENT, null));
		craftTDMGButton.setRenderBackground(true).setBackgroundPos(0F, 45F).setHoverBackgroundPos(0F, 61F);
		craftTDMGButton.addElement(new HoloGuiText(this, 3F, 4F, new TranslationTextComponent("wingsoffreedom.tdmg_workbench.assemble"), 0.44444445F).setZLayer(1));
		craftTDMGButton.addElement(new HoloGuiText(this, 3F, 8F, new TranslationTextComponent("wingsoffreedom.tdmg_workbench.tdmg"), 0.44444445F).setZLayer(1));
		craftTDMGButton.addElement(new HoloGuiItemStack(this, 25F, 3F, new ItemStack(WOFInit.Item.TDM_GEAR.get()), 0.5625F).setZLayer(1));
		assembleSelectionScreen.addElement(craftTDMGButton);
		
		HoloGuiButton<TDMGWorkbenchMainTileEntity> craftAPGButton = new HoloGuiButton<>(this, 0F, 20F, 37F, 15F, tileEntity -> sendEvent(tileEntity, TDMGWorkbenchMainTileEntity.ASSEMBLE_APG_EVENT, null));
		craftAPGButton.setRenderBackground(true).setBackgroundPos(0F, 45F).setHoverBackgroundPos(0F, 61F);
		craftAPGButton.addElement(new HoloGuiText(this, 3F, 4F, new TranslationTextComponent("wingsoffreedom.tdmg_workbench.assemble"), 0.44444445F).setZLayer(1));
		craftAPGButton.addElement(new HoloGuiText(this, 3F, 8F, new TranslationTextComponent("wingsoffreedom.tdmg_workbench.apg"), 0.44444445F).setZLayer(1));
		craftAPGButton.addElement(new HoloGuiItemStack(this, 25F, 3F, new ItemStack(WOFInit.Item.APTDM_GEAR.get()), 0.5625F).setZLayer(1));
		assembleSelectionScreen.addElement(craftAPGButton);
		
		// Every screen starts hidden; tick reveals the one for the current mode.
		mainPanel.addElement(assembleSelectionScreen.setZLayer(1).setVisible(false));
		screens.put(TDMGWorkbenchModes.NONE, assembleSelectionScreen);
		
		//Assemble TDMG screen
		HoloGuiPanel<TDMGWorkbenchMainTileEntity> assembleTDMGScreen = new HoloGuiPanel<>(this, 3F, 3F, 37F, 37F);
		
		// Builds one slot button per standard gear part type; each button takes its own place on
		// the grid from its slot type.
		for (ITDMGWorkbenchSlotType slotType : DefaultTDMGCap.DefaultTDMGMainPartEnum.values())
			assembleTDMGScreen.addElement(new PartSelectionButton(this, slotType));
		
		mainPanel.addElement(assembleTDMGScreen.setZLayer(1).setVisible(false));
		screens.put(TDMGWorkbenchModes.ASSEMBLE_TDMG, assembleTDMGScreen);
		
		//Assemble APG screen
		HoloGuiPanel<TDMGWorkbenchMainTileEntity> assembleAPGScreen = new HoloGuiPanel<>(this, 3F, 3F, 37F, 37F);
		
		for (ITDMGWorkbenchSlotType slotType : APTDMGGMainPartEnum.values())
			assembleAPGScreen.addElement(new PartSelectionButton(this, slotType));
		
		mainPanel.addElement(assembleAPGScreen.setZLayer(1).setVisible(false));
		screens.put(TDMGWorkbenchModes.ASSEMBLE_APG, assembleAPGScreen);
		
		closeButton = mainPanel.addElement(new HoloGuiButton<>(this, 34F, 3F, 6F, 6F, tileEntity -> sendEvent(tileEntity, TDMGWorkbenchMainTileEntity.CLOSE_MENU_EVENT, null)).setRenderBackground(true).setTexSize(9F, 9F).setBackgroundPos(71F, 119F).setHoverBackgroundPos(81F, 119F).setZLayer(1));
		craftButton = mainPanel.addElement(new HoloGuiButton<TDMGWorkbenchMainTileEntity>(this, 34F, 34F, 6F, 6F, tileEntity -> sendEvent(tileEntity, TDMGWorkbenchMainTileEntity.CRAFT_EVENT, null)) {
			@Override
			public boolean isVisible(TDMGWorkbenchMainTileEntity tileEntity) {
				// The craft button shows only when a client player exists and tryToCraftGear(true)
				// returns true.
				return super.isVisible(tileEntity) && Minecraft.func_71410_x().field_71439_g != null && tileEntity.tryToCraftGear(true);
			}
		}.setRenderBackground(true).setTexSize(9F, 9F).setBackgroundPos(92F, 119F).setHoverBackgroundPos(102F, 119F).setZLayer(1));
		
		statsPanel = new HoloGuiPanel<>(this, 0F, 0F, 43F, 43F);
		addElement(statsPanel.setRenderBackground(true).setBackgroundPos(0F, 0F).setVisible(false));
		// Flipping the flag moves the main panel to x 43 when the stats panel is shown, or 21.5 to
		// centre it on its own. Stats are rebuilt at once so the panel never appears empty for a
		// frame.
		toggleStatsButton = mainPanel.addElement(new HoloGuiButton<>(this, 3F, 3F, 6F, 6F, tileEntity -> {
			isStatsPanelVisible = !isStatsPanelVisible;
			statsPanel.setVisible(isStatsPanelVisible);
			mainPanel.setPos(statsPanel.isVisible(tileEntity) ? 43F : 21.5F, mainPanel.getY());
			if (statsPanel.isVisible(tileEntity)) updateStatsPanel(tileEntity);
		}).setRenderBackground(true).setTexSize(9F, 9F).setBackgroundPos(71F, 109F).setHoverBackgroundPos(81F, 109F).setZLayer(1).setTooltip(IngredientSelectionPanel.TOGGLE_STATS_VIEW));
	}
	
	@Override
	public void tick(TDMGWorkbenchMainTileEntity tileEntity) {
		super.tick(tileEntity);
		// Visibility is only changed on a mode change; the stats rebuild below runs every tick
		// regardless.
		if (tileEntity.getMode() != currentMode) {
			if (currentMode != null && screens.containsKey(currentMode)) screens.get(currentMode).setVisible(false);
			currentMode = tileEntity.getMode();
			if (screens.containsKey(currentMode)) screens.get(currentMode).setVisible(true);
			// In the NONE mode only the selection screen shows, so close, craft and stats toggle
			// are hidden.
			closeButton.setVisible(currentMode != NONE);
			craftButton.setVisible(currentMode != NONE);
			toggleStatsButton.setVisible(currentMode != NONE);
			// The stats panel stays hidden in NONE even if the user toggled it on.
			statsPanel.setVisible(currentMode != NONE && isStatsPanelVisible);
			mainPanel.setPos(statsPanel.isVisible(tileEntity) ? 43F : 21.5F, mainPanel.getY());
		}
		updateStatsPanel(tileEntity);
	}
	
	public void updateStatsPanel(TDMGWorkbenchMainTileEntity tileEntity) {
		// Clears and rebuilds the panel each call, so removed parts or changed stats never leave
		// stale rows.
		statsPanel.deleteAllElements();
		if (tileEntity.getMode() != NONE) {
			TDMGStatModifications tdmgStats = TDMGStatModifications.create();
			// Combines the modifications of every part in the mode's visible slots; empty slots,
			// items that are not main parts and parts with null modifications are skipped.
			for (ITDMGWorkbenchSlotType slotType : tileEntity.getMode().getSlotsToShow()) {
				ItemStack mainPart = tileEntity.getMainPart(slotType.getSlotIndex());
				if (!(mainPart.func_77973_b() instanceof TDMGMainPartItem)) continue;
				TDMGStatModifications statModifications = ((TDMGMainPartItem)mainPart.func_77973_b()).getTDMGStatModifications(mainPart);
				if (statModifications != null) tdmgStats.combine(statModifications);
			}
			int i = 0;
			// i counts only stats that have a value and lays them out in two columns, e.g. i = 3
			// gives x 21.5 (odd) and y 3 + 1 * 7.6 = 10.6.
			for (TDMGStatsEnum stat : TDMGStatsEnum.values()) {
				Double modification = tdmgStats.getModification(stat);
				if (modification != null) {
					// Rounds to two decimals: 1.23456 becomes 123.456, rounds to 123, and displays
					// as 1.23.
					ITextComponent text = stat.formatDisplayValue(Math.round(modification * 100D) / 100D);
					// Scale is capped at 0.4 and shrinks so the text fits in 11 units; text 40
					// wide gets 11 / 40 = 0.275.
					float textScale = Math.min(0.4F, 11F / Minecraft.func_71410_x().field_71466_p.func_238414_a_(text));
					statsPanel.addElement(new HoloGuiElement<>(this, i % 2 == 0 ? 3F : 21.5F, 3 + i / 2 * 7.6F, 6.6F, 6.6F).setTooltip(new LinkedList<>(Collections.singletonList(stat.getDisplayName()))).setRenderBackground(true).setTexSize(7F, 7F).setBackgroundPos(stat.getXTex(), stat.getYTex()).setBackgroundTexture(TDMG_STAT_ICONS).setZLayer(1));
					// Subtracting textScale * 3.8 lines the text up vertically against its icon
					// whatever the scale.
					statsPanel.addElement(new HoloGuiText(this, i % 2 == 0 ? 10F : 28.5F, 6.3F + i / 2 * 7.6F - textScale * 3.8F, text, textScale).setZLayer(1));
					i++;
				}
			}
		}
	}
	
	@Override
	protected Vec2f calcCursorPos(TDMGWorkbenchMainTileEntity tileEntity, @Nullable PlayerEntity player, float partialTicks) {
		Vec2f cursorPos = super.calcCursorPos(tileEntity, player, partialTicks);
		// With the stats panel hidden the left half holds no elements, so a cursor there is
		// treated as not set and nothing reacts to it.
		if (cursorPos != CURSOR_NOT_SET && !statsPanel.isVisible(tileEntity) && cursorPos.x < 21.5F) cursorPos = CURSOR_NOT_SET;
		return cursorPos;
	}
	
	@Override
	public boolean shouldBeRendered(TDMGWorkbenchMainTileEntity tileEntity, float partialTicks) {
		// Hidden when there is no client player, when the player fails the func_175149_v check, or
		// while the output stack holds an item.
		if (Minecraft.func_71410_x().field_71439_g != null && !Minecraft.func_71410_x().field_71439_g.func_175149_v() && tileEntity.getOutputStack().func_190926_b()) {
			// The anchor is the block position plus the rotated offset; the squared distance to
			// the player's eye must be below 4, i.e. closer than 2 blocks.
			return Vector3d.func_237491_b_(tileEntity.func_174877_v()).func_178787_e(constRelPos.func_178787_e(AdvancedMathHelper.rotateVector3d(new Vector3d(-0.5, 0.25, 0), OrientableBlock.getRotationFromState(tileEntity.func_195044_w())))).func_178788_d(Minecraft.func_71410_x().field_71439_g.func_174824_e(partialTicks)).func_189985_c() < 4;
		}
		return false;
	}
	
	@Override
	public Vec2f getRotation(TDMGWorkbenchMainTileEntity tileEntity, Vector3d relativePos, float partialTicks) {
		// Yaw is turned by the block's facing so the hologram faces the same way relative to the
		// block.
		return constRotation.add(0F, -BasicHelper.getRotationFromRotation(OrientableBlock.getRotationFromState(tileEntity.func_195044_w())));
	}
	
	@Override
	public Vector3d getRelPosition(TDMGWorkbenchMainTileEntity tileEntity) {
		// The sideways offset is -0.5 with stats shown and -1 without, matching the main panel
		// shift. Cos and sin of (90 + tilt) split half the height between depth and lift; a tilt
		// of -90 gives cos 1 and sin 0, so all of it goes into depth and none into lift.
		return constRelPos.func_178787_e(AdvancedMathHelper.rotateVector3d(new Vector3d(statsPanel.isVisible(tileEntity) ? -0.5 : -1, 0, Math.cos(AdvancedMathHelper.toRadians(90F + constRotation.x)) * heightBlocks / 2D - 0.5), OrientableBlock.getRotationFromState(tileEntity.func_195044_w()))).func_72441_c(0, Math.sin(AdvancedMathHelper.toRadians(90F + constRotation.x)) * heightBlocks / 2D, 0);
	}
}
