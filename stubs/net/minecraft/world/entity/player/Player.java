// Stand-in: Minecraft's player; messages are printed.
package net.minecraft.world.entity.player;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private Inventory inventory;
    private float health = 20.0F;

    public Player(Level level, Inventory inventory) {
        super(level);
        this.inventory = inventory;
    }

    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.getSelected(); }
    public ItemStack getOffhandItem() { return inventory.getItem(Inventory.SLOT_OFFHAND); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    /**
     * Any value is stored. Minecraft clamps health to between zero and the maximum.
     */
    public void setHealth(float health) { this.health = health; }

    public void displayClientMessage(Component message, boolean actionBar) {
        Main.out.println((actionBar ? "action bar: " : "chat: ") + message.getString());
    }
}
