/*
 * Checks the Curios support: which items setup registers as curios, the attribute modifiers a
 * helmet curio gives, and how goggles, netherite fire immunity and the slot scanner read curio
 * slots. All tests share the static registries and the single setup run in commonSetup, so the ids
 * and tags they depend on are put in place there before the common setup event is posted. Each
 * test builds its own Player and curio slots, so slot contents and fire-immunity flags do not
 * carry over between tests.
 */
package com.privivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.equipment.armor.BacktankItem;
import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.content.equipment.armor.NetheriteDivingHandler;
import com.simibubi.create.content.equipment.goggles.GogglesItem;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.common.CuriosInventory;

class CurioSupportTest {
    /**
     * Bare items with no behaviour of their own: commonSetup gives the first two registry ids and
     * the last two only tag membership, so lookups by id and by tag are exercised separately.
     */
    static final Item FILLING_TANK = new Item();
    static final Item AVIATORS_GOGGLES = new Item();
    static final Item NETHERITE_LEGGINGS = new Item();
    static final Item CHEST_SUBSTITUTE = new Item();

    /**
     * Runs once for the class; the ids and tags must exist before the setup event is posted,
     * because the registration test expects the optional items to be found by id at that point.
     */
    @BeforeAll
    static void commonSetup() {
        BuiltInRegistries.ITEM.register(ResourceLocation.parse("create_sa:small_filling_tank"), FILLING_TANK);
        BuiltInRegistries.ITEM.register(ResourceLocation.parse("aeronautics:aviators_goggles"), AVIATORS_GOGGLES);
        // These leggings are only tagged, never registered by id, so they count as a netherite
        // piece in the fire-immunity tests without becoming a curio.
        BuiltInRegistries.ITEM.getTag(NetheriteDivingHandler.NETHERITE_ARMOR).add(NETHERITE_LEGGINGS);
        // The fire-immunity test shows that an item with this tag, worn in the "tank" curio slot,
        // restores immunity after the backtank has run out of air.
        BuiltInRegistries.ITEM.getTag(ItemTags.create(ResourceLocation.parse("create_sa:netherite_chest_substitute"))).add(CHEST_SUBSTITUTE);
        // Only create and curios are loaded here, not create_sa, yet the filling tank still gets a
        // curio, so optional items are picked by their presence in the registry.
        new StandInHost("create", "curios").modBus.post(new FMLCommonSetupEvent());
    }

    static ItemStack stack(Item item) {
        return new ItemStack(item);
    }

    /**
     * Air is kept per stack and a stack with no recorded air counts as empty, so backtank(0) gives
     * a netherite backtank with no air left and backtank(900) one that still has air.
     */
    static ItemStack backtank(int air) {
        ItemStack stack = stack(AllItems.NETHERITE_BACKTANK.get());
        BacktankUtil.setAir(stack, air);
        return stack;
    }

    @Test
    void registersCreateItemsAndTheOptionalItemsThatExist() {
        // The count asserted below is the five Create items (goggles, two backtanks, two diving
        // helmets) plus the two optional items from commonSetup, which makes 7; diving boots are
        // not among them.
        Map<Item, ICurioItem> curios = CuriosApi.getRegisteredCurios();
        ICurioItem generic = curios.get(AllItems.GOGGLES.get());
        ICurioItem helmet = curios.get(AllItems.COPPER_DIVING_HELMET.get());
        // Goggles get a shared generic handler, while the diving helmets get their own, one
        // instance for copper and netherite alike.
        assertNotSame(generic, helmet);
        assertSame(helmet, curios.get(AllItems.NETHERITE_DIVING_HELMET.get()));
        for (Item item : new Item[] {AllItems.COPPER_BACKTANK.get(), AllItems.NETHERITE_BACKTANK.get(), FILLING_TANK, AVIATORS_GOGGLES}) {
            assertSame(generic, curios.get(item));
        }
        // The optional items missing from the registry are skipped.
        assertEquals(7, curios.size());
    }

    @Test
    void helmetCurioAddsItsEnchantmentModifiersForTheHeadSlot() {
        Holder<Attribute> oxygen = new Holder<>(new Attribute("oxygen_bonus"));
        AttributeModifier head = new AttributeModifier(ResourceLocation.parse("respiration"), 1, AttributeModifier.Operation.ADD_VALUE);
        ItemStack helmet = stack(AllItems.NETHERITE_DIVING_HELMET.get());
        helmet.getEnchantments().add(new Enchantment(EquipmentSlot.HEAD, oxygen, head));
        // The CHEST enchantment shows that modifiers meant for other equipment slots are dropped,
        // so only one of the two remains.
        helmet.getEnchantments().add(new Enchantment(EquipmentSlot.CHEST, oxygen, new AttributeModifier(ResourceLocation.parse("other"), 2, AttributeModifier.Operation.ADD_VALUE)));
        // The second argument is the curio slot's id; the HEAD modifier keeps its amount 1 and its
        // operation, and its id respiration becomes respiration/slot.
        var modifiers = CuriosApi.getRegisteredCurios().get(helmet.getItem())
                .getAttributeModifiers(new SlotContext("head", new Player(), 0), ResourceLocation.parse("slot"), helmet);
        assertEquals(1, modifiers.size());
        // The curio slot's id is added to the modifier's, so it differs from a HEAD-slot helmet's.
        assertTrue(modifiers.containsEntry(oxygen, new AttributeModifier(head.id().withSuffix("/slot"), 1, head.operation())));
    }

    @Test
    void aviatorsGogglesCountAsWornOnlyInTheGogglesSlot() {
        Player player = new Player();
        CuriosInventory inventory = CuriosInventory.attach(player);
        // The same goggles in a "head" curio slot do not count as worn; only the "goggles" slot is
        // checked.
        inventory.addSlot("head", 1).setStackInSlot(0, stack(AVIATORS_GOGGLES));
        assertFalse(GogglesItem.isWearingGoggles(player));
        inventory.addSlot("goggles", 1).setStackInSlot(0, stack(AVIATORS_GOGGLES));
        assertTrue(GogglesItem.isWearingGoggles(player));
    }

    @Test
    void fullNetheriteSetInCurioSlotsGivesFireImmunityAndAnyMissingPieceTakesItAway() {
        Player player = new Player();
        CuriosInventory inventory = CuriosInventory.attach(player);
        var head = inventory.addSlot("head", 1);
        var back = inventory.addSlot("back", 1);
        // Helmet, backtank with air and boots all sit in curio slots, yet immunity stays off until
        // netherite leggings go into the vanilla LEGS slot, so the set needs four pieces taken
        // from curio and armor slots together.
        head.setStackInSlot(0, stack(AllItems.NETHERITE_DIVING_HELMET.get()));
        back.setStackInSlot(0, backtank(900));
        inventory.addSlot("boots", 1).setStackInSlot(0, stack(AllItems.NETHERITE_DIVING_BOOTS.get()));
        assertFalse(NetheriteDivingHandler.isFireImmune(player));
        player.setItemSlot(EquipmentSlot.LEGS, stack(NETHERITE_LEGGINGS));
        assertTrue(NetheriteDivingHandler.isFireImmune(player));

        // A backtank with no air no longer counts as the chest piece, so immunity goes even though
        // the item type is unchanged.
        back.setStackInSlot(0, backtank(0));
        assertFalse(NetheriteDivingHandler.isFireImmune(player));
        // The tagged substitute in the "tank" slot stands in for the empty backtank as the chest
        // piece.
        inventory.addSlot("tank", 1).setStackInSlot(0, stack(CHEST_SUBSTITUTE));
        assertTrue(NetheriteDivingHandler.isFireImmune(player));
        // A copper helmet breaks the set; changes to curio slots are re-checked just as armor slot
        // changes are.
        head.setStackInSlot(0, stack(AllItems.COPPER_DIVING_HELMET.get()));
        assertFalse(NetheriteDivingHandler.isFireImmune(player));
    }

    @Test
    void vanillaSlotsCountAndOnlyAChangedResultIsApplied() {
        Player player = new Player();
        NetheriteDivingHandler.setFireImmune(player, true);
        // The first result is applied even when no piece is worn.
        player.setItemSlot(EquipmentSlot.HEAD, stack(AllItems.COPPER_DIVING_HELMET.get()));
        // The copper helmet leaves the set incomplete, so this first evaluation writes false over
        // the true forced above.
        assertFalse(NetheriteDivingHandler.isFireImmune(player));

        player.setItemSlot(EquipmentSlot.HEAD, stack(AllItems.NETHERITE_DIVING_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, backtank(900));
        player.setItemSlot(EquipmentSlot.LEGS, stack(NETHERITE_LEGGINGS));
        player.setItemSlot(EquipmentSlot.FEET, stack(AllItems.NETHERITE_DIVING_BOOTS.get()));
        assertTrue(NetheriteDivingHandler.isFireImmune(player));
        // Forcing the flag off and re-equipping the same boots leaves it off: the set is still
        // complete, as at the last evaluation, so nothing is written. The comparison is therefore
        // with the last computed result, not with the stored flag.
        NetheriteDivingHandler.setFireImmune(player, false);
        player.setItemSlot(EquipmentSlot.FEET, stack(AllItems.NETHERITE_DIVING_BOOTS.get()));
        assertFalse(NetheriteDivingHandler.isFireImmune(player));
    }

    @Test
    void scannerReturnsTheFirstMatchInSlotOrderAndTheVisibleOneSkipsHiddenSlots() {
        Player player = new Player();
        // A plain non-living Entity and a player with no curio inventory both give
        // ItemStack.EMPTY, even with a predicate that accepts everything.
        assertSame(ItemStack.EMPTY, CurioSlotScanner.findInSlot(new Entity(), "back", s -> true));
        assertSame(ItemStack.EMPTY, CurioSlotScanner.findInSlot(player, "back", s -> true));
        var back = CuriosInventory.attach(player).addSlot("back", 4);
        // Index 0 holds goggles, which the backtank predicate rejects, so the first match is index
        // 1; each backtank(0) call makes a distinct stack, so assertSame checks exactly which one
        // was found.
        ItemStack[] stacks = {stack(AllItems.GOGGLES.get()), backtank(0), backtank(0), backtank(0)};
        for (int i = 0; i < 4; i++) back.setStackInSlot(i, stacks[i]);
        // A slot id the player does not have gives EMPTY.
        assertSame(ItemStack.EMPTY, CurioSlotScanner.findVisibleInSlot(player, "tank", s -> true));
        assertSame(stacks[1], CurioSlotScanner.findInSlot(player, "back", s -> s.getItem() instanceof BacktankItem));

        // Hiding index 1 makes the visible search move on to index 2.
        back.getRenders().set(1, false);
        assertSame(stacks[2], CurioSlotScanner.findVisibleInSlot(player, "back", s -> s.getItem() instanceof BacktankItem));
        back.getRenders().set(2, false);
        // With its render flag removed, index 3 counts as hidden too, so with 1 and 2 hidden no
        // visible backtank is left.
        back.getRenders().remove(3);
        assertSame(ItemStack.EMPTY, CurioSlotScanner.findVisibleInSlot(player, "back", s -> s.getItem() instanceof BacktankItem));
    }
}
