// Stand-in for Minecraft's world: the blocks set, over stone below y 60, water 60-63, air 64-79, stone from 80.
package net.minecraft.world;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

public class World {
    public final Map<BlockPos, IBlockState> blocks = new LinkedHashMap<>();

    public IBlockState func_180495_p(BlockPos pos) {
        int y = pos.func_177956_o();
        return blocks.getOrDefault(pos, y < 60 || y >= 80 ? Blocks.field_150348_b : y < 64 ? Blocks.field_150355_j : Blocks.field_150350_a);
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        blocks.put(pos, state);
        return true;
    }
}
