/*
 * Static helpers for placing templates: random rotation and mirror, the world corner that a
 * rotated and mirrored template starts at, filling the columns below or above its box, and
 * footprint checks for ground, ceiling or water. allColumns tests each column of the rotated
 * footprint at pos's height and stops at the first failure. isSurfaceValid and isWaterSurfaceValid
 * supply the test it runs.
 */
package mod.puradox.cubicstruct.worldgen;

import java.util.Random;
import java.util.function.Predicate;

import mod.puradox.cubicstruct.structure.StructureData;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.template.PlacementSettings;
import net.minecraft.world.gen.structure.template.Template;

/**
 * Placement helpers for CubicStructureGenerator.
 */
public class GeneratorUtils {

    public static Mirror randomMirror(Random rand) {
        // nextInt(3) covers all three Mirror constants, so each has a chance of one third;
        // randomRotation does the same for the four rotations.
        return Mirror.values()[rand.nextInt(3)];
    }

    public static Rotation randomRotation(Random rand) {
        return Rotation.values()[rand.nextInt(4)];
    }

    /*
     * Lowest corner of the box that a template of this size fills when placed at pos with this rotation and mirror.
     */
    public static BlockPos getStartPos(BlockPos pos, BlockPos size, Rotation rotation, Mirror mirror) {
        PlacementSettings settings = new PlacementSettings().func_186214_a(mirror).func_186220_a(rotation);
        // Transforms the opposite corners 0,0,0 and size - 1. After a rotation or mirror, either
        // corner may hold the negative value, so the minimum on each axis is the low corner.
        // Example: size 2,1,3 turned clockwise 90 maps 1,0,2 to -2,0,1, so start is pos +
        // (-2,0,0).
        BlockPos a = Template.func_186266_a(settings, new BlockPos(0, 0, 0));
        BlockPos b = Template.func_186266_a(settings, size.func_177982_a(-1, -1, -1));
        return pos.func_177982_a(Math.min(a.func_177958_n(), b.func_177958_n()), Math.min(a.func_177956_o(), b.func_177956_o()),
                Math.min(a.func_177952_p(), b.func_177952_p()));
    }

    /*
     * Fills each column under the box (ceiling: above it) up to the first block that blocks movement, at most 16.
     */
    public static void fillFoundation(World world, BlockPos start, BlockPos size, IBlockState state, boolean ceiling) {
        // start and size must already be in world orientation, with the size rotated. Below the
        // box, i = 1 is the row just under start; for a ceiling, i = 1 is start.y + size.y, the
        // row just above the top.
        for (int x = 0; x < size.func_177958_n(); x++) {
            for (int z = 0; z < size.func_177952_p(); z++) {
                for (int i = 1; i <= 16; i++) {
                    BlockPos pos = start.func_177982_a(x, ceiling ? size.func_177956_o() - 1 + i : -i, z);
                    // Stops at the first block whose material blocks movement; water and air do
                    // not, so they are overwritten. In the tests, a 2x2 template at y 62 over
                    // water that reaches down to 60, with stone below it, gets stone at 61 and 60
                    // in all four columns.
                    if (world.func_180495_p(pos).func_185904_a().func_76230_c()) break;
                    // Each column gets at most 16 blocks, even if no solid block is reached.
                    world.func_175656_a(pos, state);
                }
            }
        }
    }

    /*
     * Whether each column of the footprint is solid at pos (unless filled) and open above (ceiling: below).
     */
    public static boolean isSurfaceValid(World world, StructureData structure, BlockPos pos, Rotation rotation, Mirror mirror, boolean ceiling) {
        // The tested row is pos's y. That block must block movement unless the structure uses a
        // fill block, and the block above it (below, for a ceiling) must not. Example: pos on
        // stone with water above passes; pos in water fails unless usesFillBlock is set.
        return allColumns(structure, pos, rotation, mirror, column ->
                (structure.usesFillBlock() || world.func_180495_p(column).func_185904_a().func_76230_c())
                        && !world.func_180495_p(column.func_177982_a(0, ceiling ? -1 : 1, 0)).func_185904_a().func_76230_c());
    }

    public static boolean isWaterSurfaceValid(World world, StructureData structure, BlockPos pos, Rotation rotation, Mirror mirror) {
        // Every column must be liquid at pos's height; nothing above or below is checked.
        return allColumns(structure, pos, rotation, mirror, column -> world.func_180495_p(column).func_185904_a().func_76224_d());
    }

    private static boolean allColumns(StructureData structure, BlockPos pos, Rotation rotation, Mirror mirror, Predicate<BlockPos> test) {
        // getStartPos is given the unrotated size because it rotates the corners itself, while the
        // loop bounds use the rotated size, whose x and z swap under 90 and 270 degree turns.
        BlockPos start = getStartPos(pos, structure.func_186259_a(), rotation, mirror);
        BlockPos size = structure.func_186257_a(rotation);
        for (int x = 0; x < size.func_177958_n(); x++)
            for (int z = 0; z < size.func_177952_p(); z++)
                if (!test.test(new BlockPos(start.func_177958_n() + x, pos.func_177956_o(), start.func_177952_p() + z)))
                    return false;
        // Also true for an empty footprint, where size x or z is 0.
        return true;
    }
}
