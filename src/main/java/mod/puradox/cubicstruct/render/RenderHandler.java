package mod.puradox.cubicstruct.render;

import mod.puradox.cubicstruct.structure.StructureData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Draws the box of the structure that the viewer shows.
 */
public class RenderHandler {
    // Set by ViewerCommand; null while nothing is shown.
    public static StructureData structure;
    public static BlockPos pos;

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        if (structure == null) return;
        BlockPos size = structure.func_186259_a();
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        // Drawn relative to the camera, which is at the player.
        RenderGlobal.func_189697_a(new AxisAlignedBB(pos, pos.func_177982_a(size.func_177958_n(), size.func_177956_o(), size.func_177952_p()))
                .func_72317_d(-player.field_70165_t, -player.field_70163_u, -player.field_70161_v), 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
