/*
 * Binds a connector to a cannon, either through use on a controller block or through interaction
 * with a cannon or carriage entity. Both paths build a ScopeBinding from the dimension and a
 * position, adding the cannon's UUID when there is one. The server writes that binding into the
 * held stack and shows a bound message, while the client only reports success. Entity clicks
 * arrive through a subscribed PlayerInteractEvent rather than an item hook, and the handler
 * cancels the event so that no other interaction runs.
 */
package com.example.cbcscope.item;

import com.example.cbcscope.target.CannonLookup;
import com.example.cbcscope.target.ScopeBinding;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;
import rbasamoyai.createbigcannons.cannon_control.carriage.CannonCarriageEntity;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

@EventBusSubscriber(modid = "cbcscope")
public class ScopeConnectorItem extends Item {

    public ScopeConnectorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // Any block entity that is not a ControlPitchContraption passes, so ordinary block use
        // goes on.
        if (!(level.getBlockEntity(pos) instanceof ControlPitchContraption)) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            // A controller with no cannon yet still binds; the scope then looks for the cannon there.
            PitchOrientedContraptionEntity cannon = CannonLookup.onController(level, pos);
            bind(context.getPlayer(), context.getItemInHand(),
                    new ScopeBinding(new GlobalPos(level.dimension(), pos), cannon == null ? null : cannon.getUUID()));
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        ItemStack stack = event.getItemStack();
        // The event fires for every held item; only connectors go further.
        if (!(stack.getItem() instanceof ScopeConnectorItem)) {
            return;
        }
        // A cannon entity is taken directly, and a carriage is searched for a riding cannon; any
        // other target leaves cannon null.
        PitchOrientedContraptionEntity cannon = event.getTarget() instanceof PitchOrientedContraptionEntity target
                ? target : event.getTarget() instanceof CannonCarriageEntity carriage ? carried(carriage) : null;
        if (cannon == null) {
            return;
        }
        Level level = event.getLevel();
        if (!level.isClientSide()) {
            bind(event.getEntity(), stack,
                    new ScopeBinding(new GlobalPos(level.dimension(), cannon.blockPosition()), cannon.getUUID()));
        }
        event.setCancellationResult(InteractionResult.sidedSuccess(level.isClientSide()));
        // Cancelling with a result ends handling of this click on both sides.
        event.setCanceled(true);
    }

    private static PitchOrientedContraptionEntity carried(CannonCarriageEntity carriage) {
        // The first passenger that is a pitch-oriented contraption, or null when none rides.
        return carriage.getPassengers().stream().filter(PitchOrientedContraptionEntity.class::isInstance)
                .map(PitchOrientedContraptionEntity.class::cast).findFirst().orElse(null);
    }

    private static void bind(Player player, ItemStack stack, ScopeBinding binding) {
        // Replaces any binding the stack held before.
        binding.writeTo(stack);
        // A use context can lack a player; the stack is still written.
        if (player != null) {
            player.displayClientMessage(Component.translatable("message.cbcscope.bound"), true);
        }
    }
}
