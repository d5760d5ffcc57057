// Stand-in for Minecraft's entity; chat sent to it is printed.
package net.minecraft.entity;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class Entity implements ICommandSender {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;

    public Entity(World world, double x, double y, double z) {
        field_70170_p = world;
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    /**
     * Minecraft's Entity ignores chat sent to it; this stub prints the plain text.
     */
    @Override
    public void func_145747_a(ITextComponent component) { System.out.println(component.func_150260_c()); }

    @Override
    public BlockPos func_180425_c() {
        return new BlockPos((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u), (int) Math.floor(field_70161_v));
    }
}
