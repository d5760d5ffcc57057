// Stand-in for Minecraft's client-side player; serverPlayer stands for its connection to the integrated server.
package net.minecraft.client.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;

public class EntityPlayerSP extends Entity {
    public final EntityPlayerMP serverPlayer;

    public EntityPlayerSP(EntityPlayerMP serverPlayer) {
        super(serverPlayer.field_70170_p, serverPlayer.field_70165_t, serverPlayer.field_70163_u, serverPlayer.field_70161_v);
        this.serverPlayer = serverPlayer;
    }
}
