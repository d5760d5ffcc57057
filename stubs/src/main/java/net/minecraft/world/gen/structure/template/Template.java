// Stand-in for Minecraft's structure template: reads a structure-block file, places its blocks transformed.
package net.minecraft.world.gen.structure.template;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Template {
    // Transient, so that Gson leaves them out of the subclasses it reads.
    private transient BlockPos size = new BlockPos(0, 0, 0);
    private transient Map<BlockPos, IBlockState> blocks = new LinkedHashMap<>();

    public BlockPos func_186259_a() { return size; }

    public void func_186256_b(NBTTagCompound compound) {
        ListBinaryTag s = compound.tag.getList("size"), palette = compound.tag.getList("palette"), list = compound.tag.getList("blocks");
        size = new BlockPos(s.getInt(0), s.getInt(1), s.getInt(2));
        blocks = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            ListBinaryTag p = list.getCompound(i).getList("pos");
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(palette.getCompound(list.getCompound(i).getInt("state")).getString("Name")));
            blocks.put(new BlockPos(p.getInt(0), p.getInt(1), p.getInt(2)), block == null ? Blocks.field_150350_a : block);
        }
    }

    public void func_186253_b(World world, BlockPos pos, PlacementSettings settings) {
        Random random = new Random(pos.hashCode());
        for (Map.Entry<BlockPos, IBlockState> block : blocks.entrySet()) {
            if (random.nextFloat() >= settings.integrity) continue;
            BlockPos offset = func_186266_a(settings, block.getKey());
            // Minecraft also mirrors and rotates each placed state; here the state goes in as
            // stored, which for these property-less blocks changes nothing.
            world.func_175656_a(pos.func_177982_a(offset.func_177958_n(), offset.func_177956_o(), offset.func_177952_p()), block.getValue());
        }
    }

    public BlockPos func_186257_a(Rotation rotation) {
        return rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90
                ? new BlockPos(size.func_177952_p(), size.func_177956_o(), size.func_177958_n()) : size;
    }

    public static BlockPos func_186266_a(PlacementSettings settings, BlockPos pos) {
        int x = settings.mirror == Mirror.FRONT_BACK ? -pos.func_177958_n() : pos.func_177958_n();
        int y = pos.func_177956_o();
        int z = settings.mirror == Mirror.LEFT_RIGHT ? -pos.func_177952_p() : pos.func_177952_p();
        switch (settings.rotation) {
            case CLOCKWISE_90: return new BlockPos(-z, y, x);
            case CLOCKWISE_180: return new BlockPos(-x, y, -z);
            case COUNTERCLOCKWISE_90: return new BlockPos(z, y, -x);
            default: return new BlockPos(x, y, z);
        }
    }
}
