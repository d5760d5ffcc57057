// Stand-in for Minecraft's bounding box: min x, y, z, then max x, y, z.
package net.minecraft.util.math;

import java.util.Arrays;

public class AxisAlignedBB {
    private final double[] box;

    public AxisAlignedBB(double... box) { this.box = box; }

    public AxisAlignedBB(BlockPos a, BlockPos b) {
        this(a.func_177958_n(), a.func_177956_o(), a.func_177952_p(), b.func_177958_n(), b.func_177956_o(), b.func_177952_p());
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(box[0] + x, box[1] + y, box[2] + z, box[3] + x, box[4] + y, box[5] + z);
    }

    @Override
    public String toString() { return "box" + Arrays.toString(box); }
}
