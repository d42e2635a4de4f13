/*
 * Builds and refreshes the part workshop's floating menu. The constructor lays out a 63 by 43 main
 * window with one button per tab, an empty page panel, an empty recipe panel and a hidden
 * ingredient selection window. updatePage refills the two panels from currentPage. Each tab or
 * page button sets currentPage and calls updatePage again. The hologram sits over the workshop,
 * turns with the block's facing and is drawn only close to the player.
 */
package com.github.gardelio.wingsoffreedom.client.gui.part_workshop_holo_gui;

import com.github.gardelio.lyonheart.client.gui.holo_gui.AnimatedOpeningHoloGui;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiButton;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiItemStack;
import com.github.gardelio.lyonheart.client.gui.holo_gui.elements.HoloGuiPanel;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.BasicHelper;
import com.github.gardelio.lyonheart.common.util.helper.RecipeHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.wingsoffreedom.client.WOFClientInit;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.block.part_workshop.PartWorkshopMainTileEntity;
import com.github.gardelio.wingsoffreedom.common.recipe.PartWorkshopRecipe;
import com.github.gardelio.wingsoffreedom.common.recipe.PartWorkshopRecipe.EnumPartWorkshopPage;
import com.github.gardelio.wingsoffreedom.common.recipe.PartWorkshopRecipe.EnumPartWorkshopTab;
import com.github.gardelio.wingsoffreedom.common.util.handler.WOFConfigHandler;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3d;

/**
 * The part workshop's hologram: tabs and pages on top, the current page's recipes below, each
 * with a craft button. Ingredients that need a choice open the ingredient selection window.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class PartWorkshopHoloGui extends AnimatedOpeningHoloGui<PartWorkshopMainTileEntity> {

	/**
	 * The tab buttons in mainWindow are built once. pagePanel and recipePanel are emptied and
	 * refilled on each updatePage.
	 */
	protected final HoloGuiPanel<PartWorkshopMainTileEntity> mainWindow, pagePanel, recipePanel;
	protected final IngredientSelectionPanel ingredientSelectionWindow;
	/**
	 * The page whose recipes are listed. It starts at the base parts tab's default page.
	 */
	protected EnumPartWorkshopPage currentPage = EnumPartWorkshopTab.BASE_PARTS.getDefaultPage();

	public PartWorkshopHoloGui() {
		super(WOFClientInit.Texture.PART_WORKSHOP_HOLO_GUI, 1.5F, 1F, 63, 43);
		// The configured tilt is offset by -90 degrees, as for the TDMG workbench.
		setRotation((float)(double)WOFConfigHandler.CLIENT.PART_WORKSHOP_HOLO_GUI_TILT_ANGLE.get() - 90F, 180F);
		setRelativePos(0.5, 1, 0.5);
		setAnimationType(EnumAnimationType.HORIZONTAL_AND_VERTICAL);

		mainWindow = new HoloGuiPanel<>(this, 0F, 0F, 63F, 43F);
		addElement(mainWindow);
		// One tab button a row on top; a tab opens its default page.
		for (EnumPartWorkshopTab tab : EnumPartWorkshopTab.values()) {
			// Tab buttons sit 8 units apart from x 3, so the first is at 3 and the second at 11.
			// Each lambda captures its own tab from the loop.
			HoloGuiButton<PartWorkshopMainTileEntity> tabButton = new HoloGuiButton<>(this, 3F + tab.ordinal() * 8F, 2F, 7F, 7F, tileEntity -> {
				currentPage = tab.getDefaultPage();
				updatePage(tileEntity);
			});
			tabButton.setTooltip(Collections.singletonList(tab.getTooltip())).setRenderBackground(true).setBackgroundPos(93F, 64F).setHoverBackgroundPos(99F, 64F);
			tabButton.addElement(new HoloGuiItemStack<PartWorkshopMainTileEntity>(this, 0.5F, 0.5F, tab.getTabIcon(), 0.375F).setZLayer(1));
			mainWindow.addElement(tabButton.setZLayer(1));
		}
		pagePanel = new HoloGuiPanel<>(this, 28F, 2F, 33F, 7F);
		mainWindow.addElement(pagePanel.setZLayer(1));
		recipePanel = new HoloGuiPanel<>(this, 3F, 11F, 57F, 30F);
		mainWindow.addElement(recipePanel.setZLayer(1));

		ingredientSelectionWindow = new IngredientSelectionPanel(this);
		addElement(ingredientSelectionWindow.setVisible(false));
	}

	/**
	 * Rebuilds the page buttons of the current tab and the recipes of the current page; called on
	 * every inventory change of the workshop.
	 */
	public void updatePage(PartWorkshopMainTileEntity tileEntity) {
		pagePanel.deleteAllElements();
		// Only the base parts and sub parts tabs have page rows. Any other tab gets an empty array
		// and therefore no page buttons.
		EnumPartWorkshopPage[] pages = currentPage.getTab() == EnumPartWorkshopTab.BASE_PARTS ? EnumPartWorkshopPage.MAIN_PART_TABS : currentPage.getTab() == EnumPartWorkshopTab.SUB_PARTS ? EnumPartWorkshopPage.SUB_PART_TABS : new EnumPartWorkshopPage[0];
		for (int i = 0; i < pages.length; i++) {
			EnumPartWorkshopPage page = pages[i];
			// Page buttons are 4 units wide and 4.5 apart, so the third one starts at x 9.
			HoloGuiButton<PartWorkshopMainTileEntity> pageButton = new HoloGuiButton<>(this, i * 4.5F, 0F, 4F, 4F, te -> {
				currentPage = page;
				updatePage(te);
			});
			// The current page keeps the hover background even when not hovered, which marks it as
			// selected.
			pageButton.setTooltip(Collections.singletonList(page.getTooltip())).setRenderBackground(true).setBackgroundPos(page == currentPage ? 99F : 93F, 74F).setHoverBackgroundPos(99F, 74F);
			pageButton.addElement(new HoloGuiItemStack<PartWorkshopMainTileEntity>(this, 0.25F, 0.25F, page.getTabIcon(), 0.21875F).setZLayer(1));
			pagePanel.addElement(pageButton.setZLayer(1));
		}

		recipePanel.deleteAllElements();
		// Without a world there is no recipe manager, so the recipe panel is left empty.
		if (tileEntity.func_145831_w() == null) return;
		Map<ResourceLocation, IRecipe<?>> recipes = RecipeHelper.getRecipes(tileEntity.func_145831_w().func_199532_z(), WOFInit.Recipe.PART_WORKSHOP_RECIPE);
		// A null map from the helper also leaves the panel empty, not an error.
		if (recipes == null) return;
		// Keeps only the recipes of the current page, lowest priority value first. This order
		// decides which nine are shown.
		List<PartWorkshopRecipe> pageRecipes = recipes.values().stream().filter(recipe -> recipe instanceof PartWorkshopRecipe && ((PartWorkshopRecipe) recipe).getPage() == currentPage)
				.map(recipe -> (PartWorkshopRecipe) recipe).sorted(Comparator.comparingInt(PartWorkshopRecipe::getPriority)).collect(Collectors.toList());
		// Three recipes a row, each the result with its craft button beside it.
		for (int i = 0; i < pageRecipes.size() && i < 9; i++) {
			PartWorkshopRecipe recipe = pageRecipes.get(i);
			// For example, recipe index 4 goes to column 1, row 1, at x 19 and y 10. Recipes past
			// the ninth are not shown.
			float x = (i % 3) * 19F, y = (i / 3) * 10F;
			recipePanel.addElement(new HoloGuiItemStack<PartWorkshopMainTileEntity>(this, x, y, recipe.func_77571_b(), 0.5F).setZLayer(1));
			recipePanel.addElement(new CraftButton(this, x + 9F, y, recipe).setZLayer(1));
		}
	}

	@Override
	public boolean shouldBeRendered(PartWorkshopMainTileEntity tileEntity, float partialTicks) {
		// Shown to a non-spectator whose eye is within 2 blocks of the hologram.
		if (Minecraft.func_71410_x().field_71439_g != null && !Minecraft.func_71410_x().field_71439_g.func_175149_v()) {
			// Compares the squared distance from the eye with 4, which means 2 blocks, without
			// taking a square root.
			return Vector3d.func_237491_b_(tileEntity.func_174877_v()).func_178787_e(getRelPosition(tileEntity)).func_178788_d(Minecraft.func_71410_x().field_71439_g.func_174824_e(partialTicks)).func_189985_c() < 4;
		}
		return false;
	}

	@Override
	protected Vec2f getRotation(PartWorkshopMainTileEntity tileEntity, Vector3d relativePos, float partialTicks) {
		// Adds to the fixed rotation a yaw taken from the block's orientation, negated so that the
		// hologram turns with the block.
		return constRotation.add(0F, -BasicHelper.getRotationFromRotation(OrientableBlock.getRotationFromState(tileEntity.func_195044_w())));
	}

	/**
	 * The offset is rotated by the block's orientation so that it follows the block. Adding 90 to
	 * the rotation's x gives the configured tilt. At a tilt of 90 degrees, cos is 0 and sin is 1,
	 * so the hologram is raised by half its height and only the -0.5 shifts remain sideways.
	 */
	@Override
	public Vector3d getRelPosition(PartWorkshopMainTileEntity tileEntity) {
		// Centred over both halves (the slave is at -1 x before rotation) and moved half the
		// hologram's height along its tilted plane.
		return constRelPos.func_178787_e(AdvancedMathHelper.rotateVector3d(new Vector3d(-0.5, 0, Math.cos(AdvancedMathHelper.toRadians(90F + constRotation.x)) * heightBlocks / 2D - 0.5), OrientableBlock.getRotationFromState(tileEntity.func_195044_w()))).func_72441_c(0, Math.sin(AdvancedMathHelper.toRadians(90F + constRotation.x)) * heightBlocks / 2D, 0);
	}
}
