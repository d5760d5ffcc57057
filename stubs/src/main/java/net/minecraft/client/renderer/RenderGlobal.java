// Stand-in for Minecraft's world renderer: the renderer is not rebuilt, so it prints the box it is asked to draw.
package net.minecraft.client.renderer;

import net.minecraft.util.math.AxisAlignedBB;

public class RenderGlobal {
    public static void func_189697_a(AxisAlignedBB box, float red, float green, float blue, float alpha) {
        System.out.println("draw " + box);
    }
}
