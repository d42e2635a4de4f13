/*
 * Holds the main half of a two-block workshop: a 54-slot synced inventory, a per-item count map
 * rebuilt on every inventory change, and crafting of workshop recipes requested through holo GUI
 * events. craftRecipe first builds the result stack, then plans its insertion with simulated
 * inserts, then removes ingredients in an all-or-nothing pass, and only then inserts the result.
 * Each tick lowers the craft sound cooldown, ticks the holo GUI on the client and lets the field
 * handler sync changed fields. The inventory is saved and loaded through the field handler's NBT.
 */
package com.github.gardelio.wingsoffreedom.common.block.part_workshop;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.common.gui.ItemStorageContainer;
import com.github.gardelio.lyonheart.common.recipe.base.Ingredient;
import com.github.gardelio.lyonheart.common.util.handler.SyncItemStackHandler;
import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;
import com.github.gardelio.lyonheart.common.util.helper.RecipeHelper;
import com.github.gardelio.lyonheart.common.util.interfaces.ISyncTileEntityField;
import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithHoloGui;
import com.github.gardelio.lyonheart.common.util.other.Tuple;
import com.github.gardelio.wingsoffreedom.client.gui.part_workshop_holo_gui.PartWorkshopHoloGui;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.item.TDMGCombinedMainPartItem;
import com.github.gardelio.wingsoffreedom.common.recipe.PartWorkshopRecipe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class PartWorkshopMainTileEntity extends TileEntity implements ITickableTileEntity, ISyncTileEntityField, ITileEntityWithHoloGui, INamedContainerProvider {

    /**
     * Event id handled by onHoloGuiEvent; its extra data carries RecipeId and, optionally, a
     * SelectedItems compound.
     */
    public static final int CRAFT_RECIPE_EVENT = 0;

    /**
     * Total count per item across all slots, e.g. one slot of 64 and another of 10 of the same
     * item gives 74; rebuilt only by onInventoryChanged.
     */
    protected final Map<Item, Integer> itemMap = new HashMap<>();

    protected final TileEntityFieldHandler fieldHandler = new TileEntityFieldHandler();
    /**
     * Every content change and every load rebuilds itemMap and refreshes the client holo GUI
     * through onInventoryChanged.
     */
    protected final TileEntityFieldHandler.ItemStackHandlerField inventory = new TileEntityFieldHandler.ItemStackHandlerField("inventory", new SyncItemStackHandler(54){
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            PartWorkshopMainTileEntity.this.onInventoryChanged();
        }
        @Override
        protected void onLoad() {
            PartWorkshopMainTileEntity.this.onInventoryChanged();
        }
    }, true);

    /**
     * Ticks left before the craft sound may play again; set to 40 after a sound, lowered by one
     * per tick down to 0.
     */
    private int craftSoundCooldown = 0;

    public PartWorkshopMainTileEntity() {
        super(WOFInit.TileEntityType.PART_WORKSHOP_MAIN);
        // The inventory must be registered here so the field handler saves, loads and syncs it.
        fieldHandler.addField(inventory);
    }

    @Override
    public void func_73660_a() {
        craftSoundCooldown = Math.max(0, craftSoundCooldown - 1);
        if(field_145850_b != null && field_145850_b.field_72995_K){
            onClientTick();
        }
        fieldHandler.syncIfNeeded(this);
    }

    @Override
    public void onHoloGuiEvent(PlayerEntity player, int eventId, @Nullable CompoundNBT extraData) {
        switch (eventId){
            case CRAFT_RECIPE_EVENT:
                // Events without RecipeId are ignored; a missing SelectedItems becomes an empty
                // compound.
                if(extraData != null && extraData.func_74764_b("RecipeId")){
                    craftRecipe(new ResourceLocation(extraData.func_74779_i("RecipeId")), extraData.func_74764_b("SelectedItems") ? extraData.func_74775_l("SelectedItems") : new CompoundNBT());
                }
                break;
        }
    }

    /**
     * Aborts with no inventory change if the recipe id is unknown or not a workshop recipe, if
     * sub-part combining fails, if the output does not fit, or if ingredients are short.
     */
    protected void craftRecipe(ResourceLocation recipeId, CompoundNBT selectedItems){
        if(field_145850_b != null){
            Map<ResourceLocation, IRecipe<?>> partWorkshopRecipes = RecipeHelper.getRecipes(field_145850_b.func_199532_z(), WOFInit.Recipe.PART_WORKSHOP_RECIPE);
            if(partWorkshopRecipes != null){
                IRecipe<?> recipe = partWorkshopRecipes.getOrDefault(recipeId, null);
                if(recipe instanceof PartWorkshopRecipe){
                    PartWorkshopRecipe partWorkshopRecipe = (PartWorkshopRecipe) recipe;

                    ItemStack craftResult = partWorkshopRecipe.func_77571_b();
                    // For combined main parts the inserted stack is built from the selected
                    // sub-parts; a null result stops the craft.
                    if(craftResult.func_77973_b() instanceof TDMGCombinedMainPartItem && (craftResult = ((TDMGCombinedMainPartItem) craftResult.func_77973_b()).craftFromSubParts(selectedItems)) == null){
                        return;
                    }

                    // Planning simulates inserting the recipe's own output; null means it does not
                    // fit, so nothing has been removed yet.
                    List<Tuple<Integer, Integer>> slotsToInsertCraftResult = findSlotsToPutCraftResult(partWorkshopRecipe.func_77571_b());
                    if(slotsToInsertCraftResult == null || !tryToRemoveIngredients(partWorkshopRecipe.getIngredientList(), selectedItems)) return;

                    // Each planned slot gets its own copy with the planned count, e.g. a plan of
                    // (3, 16) and (7, 48) puts 16 into slot 3 and 48 into slot 7.
                    for (Tuple<Integer, Integer> toInsert : slotsToInsertCraftResult) {
                        ItemStack stackToInsert = craftResult.func_77946_l();
                        stackToInsert.func_190920_e(toInsert.b);
                        inventory.get().insertItem(toInsert.a, stackToInsert, false);
                    }

                    // Crafts still happen during the cooldown; only the sound is limited to once
                    // per 40 ticks.
                    if(craftSoundCooldown == 0){
                        // Sound plays between both halves of the double block, one block up
                        Vector3d soundLocation = Vector3d.func_237492_c_(func_174877_v()).func_178787_e(Vector3d.func_237491_b_(WOFInit.Block.PART_WORKSHOP_MAIN.get().getDirectionOtherBlock(func_195044_w()).func_176730_m()).func_186678_a(0.5)).func_72441_c(0, 1, 0);
                        // A null player makes the sound play for every nearby player, the crafter
                        // included.
                        field_145850_b.func_184148_a(null, soundLocation.field_72450_a, soundLocation.field_72448_b, soundLocation.field_72449_c, WOFInit.SoundEvent.PART_WORKSHOP_CRAFT.get(), SoundCategory.BLOCKS, 1, 1);
                        craftSoundCooldown = 40;
                    }
                }
            }
        }
    }

    /**
     * The Boolean marks an ingredient that needs a player choice; only tag ingredients can take
     * one, read from selectedItems under the tag name and accepted only if the chosen item is in
     * the tag. Chosen items become exact-item ingredients with the same count. Slots are then
     * matched with simulated extraction, and real extraction happens only once every ingredient is
     * fully covered, so a false return leaves the inventory unchanged.
     */
    protected boolean tryToRemoveIngredients(HashSet<Tuple<Ingredient, Boolean>> ingredients, CompoundNBT selectedItems){
        List<Tuple<Integer, Integer>> slotsToExtractFrom = new LinkedList<>();
        List<Tuple<Ingredient, Integer>> ingredientsCopy = new LinkedList<>();
        // Counts ingredients still short; the slot scan ends early once it reaches 0.
        int leftToFinishExtraction = ingredients.size();

        for (Tuple<Ingredient, Boolean> tuple : ingredients) {
            // A choice flag on an exact-item ingredient is ignored and the ingredient is copied
            // unchanged.
            if(tuple.b && !(tuple.a instanceof Ingredient.ItemStackIngredient)){
                if(tuple.a instanceof Ingredient.ItemTagIngredient){
                    ResourceLocation tagName = ((Ingredient.ItemTagIngredient) tuple.a).getItemTagName();
                    if(tagName != null && selectedItems.func_74764_b(tagName.toString())){
                        ItemStack selected = ItemStack.func_199557_a(selectedItems.func_74775_l(tagName.toString()));
                        if(tuple.a.getAllowedItems().contains(selected.func_77973_b())){
                            ingredientsCopy.add(new Tuple<>(Ingredient.of(selected), tuple.a.getCount()));
                            continue;
                        }
                    }
                }
                // Reached when the tag has no name, nothing was chosen for it, or the chosen item
                // is not in the tag.
                return false;
            }
            ingredientsCopy.add(new Tuple<>(tuple.a, tuple.a.getCount()));
        }

        for (int i = 0; i < inventory.get().getSlots() && leftToFinishExtraction > 0; i++) {
            ItemStack itemStack = inventory.get().getStackInSlot(i);
            Tuple<Ingredient, Integer> toExtractFrom = null;
            for (Tuple<Ingredient, Integer> tuple : ingredientsCopy) {
                // Each slot goes to the first listed ingredient that accepts its item and still
                // needs more; ingredients that are already satisfied are skipped.
                if(tuple.b > 0 && tuple.a.getAllowedItems().contains(itemStack.func_77973_b())){
                    toExtractFrom = tuple;
                    break;
                }
            }

            if(toExtractFrom != null) {
                // The simulated extract is capped by the slot contents, e.g. needing 10 from a
                // slot of 6 records 6 and leaves 4 needed.
                int toExtract = inventory.get().extractItem(i, toExtractFrom.b, true).func_190916_E();
                if(toExtract > 0){
                    toExtractFrom.b -= toExtract;
                    slotsToExtractFrom.add(new Tuple<>(i, toExtract));
                    if (toExtractFrom.b == 0) leftToFinishExtraction--;
                }
            }
        }

        // Commits the recorded amounts only when every ingredient reached 0; partial matches
        // remove nothing.
        if(leftToFinishExtraction == 0){
            for (Tuple<Integer, Integer> toExtract : slotsToExtractFrom) {
                inventory.get().extractItem(toExtract.a, toExtract.b, false);
            }
            return true;
        }else return false;
    }

    @Nullable
    protected List<Tuple<Integer, Integer>> findSlotsToPutCraftResult(ItemStack craftResult){
        ItemStack craftResultCopy = craftResult.func_77946_l();
        List<Tuple<Integer, Integer>> slotsToInsertCraftResult = new LinkedList<>();
        for (int i = 0; i < inventory.get().getSlots() && !craftResultCopy.func_190926_b(); i++) {
            ItemStack leftStack = inventory.get().insertItem(i, craftResultCopy, true);
            if(leftStack.func_190916_E() != craftResultCopy.func_190916_E()){
                slotsToInsertCraftResult.add(new Tuple<>(i, craftResultCopy.func_190916_E() - leftStack.func_190916_E()));
                craftResultCopy = leftStack;
            }
        }
        return slotsToInsertCraftResult.size() > 0 && craftResultCopy.func_190926_b() ? slotsToInsertCraftResult : null;
    }

    /**
     * Clears and recounts the map so removed items do not leave stale counts.
     */
    protected void onInventoryChanged(){
        itemMap.clear();
        for (int i = 0; i < inventory.get().getSlots(); i++) {
            ItemStack stack = inventory.get().getStackInSlot(i);
            if(!stack.func_190926_b()){
                int curCount = itemMap.getOrDefault(stack.func_77973_b(), 0);
                itemMap.put(stack.func_77973_b(), curCount + stack.func_190916_E());
            }
        }
        // DistExecutor keeps the client-only holo GUI code from running on the server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            TEHoloGuiCapabilityHandler.getHoloGuiAs(this, PartWorkshopHoloGui.class).ifPresent(holoGui -> holoGui.updatePage(this));
        });
    }

    @Nullable
    @Override
    public Container createMenu(int containerId, PlayerInventory playerInventory, PlayerEntity player) {
        // A six-row container shares the same 54-slot handler as the workshop.
        return ItemStorageContainer.sixRows(containerId, playerInventory, inventory.get());
    }

    @Override
    public ITextComponent func_145748_c_() {
        // The display name is the main block's translation key.
        return new TranslationTextComponent(WOFInit.Block.PART_WORKSHOP_MAIN.get().func_149739_a());
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);

        // Reads the compound that the save method writes under "FieldHandler".
        fieldHandler.deserializeNBT(nbt.func_74775_l("FieldHandler"));
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {

        // Field handler state is stored under its own key before the base tile entity data is
        // added.
        nbt.func_218657_a("FieldHandler", fieldHandler.serializeNBT(true, true));

        return super.func_189515_b(nbt);
    }

    public TileEntityFieldHandler getFieldHandler() {
        return fieldHandler;
    }

    /**
     * Returns the live map, which changes whenever the inventory changes.
     */
    public Map<Item, Integer> getItemMap() {
        return itemMap;
    }

    /**
     * Forwards each client tick to the holo GUI, if one is attached.
     */
    protected void onClientTick(){
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            TEHoloGuiCapabilityHandler.getHoloGuiAs(this, PartWorkshopHoloGui.class).ifPresent(holoGui -> holoGui.tick(this));
        });
    }
}
