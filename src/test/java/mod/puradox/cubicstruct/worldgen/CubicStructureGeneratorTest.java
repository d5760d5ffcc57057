/*
 * Tests CubicStructureGenerator.attemptGenerate and attemptGroupGenerate on a World with fixed
 * layered terrain, reading the results from world.blocks. Each helper rewrites one definition file
 * and reloads StructureManager, so the lists hold only that entry. rows() gives the y of every
 * block of one type. The assertions compare those rows for each placement type, rule and group
 * member.
 */
package mod.puradox.cubicstruct.worldgen;

import static mod.puradox.cubicstruct.worldgen.CubicStructureGenerator.attemptGenerate;
import static mod.puradox.cubicstruct.worldgen.CubicStructureGenerator.attemptGroupGenerate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.github.opencubicchunks.cubicchunks.api.util.CubePos;

import java.io.IOException;
import java.util.Random;
import java.util.stream.Collectors;

import mod.puradox.cubicstruct.TestFiles;
import mod.puradox.cubicstruct.structure.StructureData;
import mod.puradox.cubicstruct.structure.StructureGroup;
import mod.puradox.cubicstruct.structure.StructureManager;

import net.minecraft.block.Block;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** On the stand-in terrain: stone below y 60, water 60-63, air 64-79, stone from 80 up. */
public class CubicStructureGeneratorTest {
    /**
     * Cube y 4 covers rows 64 to 79.
     */
    private static final CubePos CUBE = new CubePos(0, 4, 0);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private World world = new World();

    @Before
    public void setUp() { StructureManager.configDir = folder.getRoot(); }

    private StructureData single(int width, String keys) throws IOException {
        // The same s.json is overwritten on each call, so after the reload this definition is the
        // only one, at index 0.
        TestFiles.write("structures/s.json", TestFiles.structure("s", width, 1, width, "dirt", keys));
        StructureManager.initStructures();
        return StructureManager.structures.get(0);
    }

    private StructureGroup group(String keys, String member) throws IOException {
        // member is spliced into the placementType value, so it starts with the type and closes
        // its quote: "force', 'minCount': 2" gives 'placementType': 'force', 'minCount': 2. The
        // origin is forced lava, so rows(lava) shows where it went.
        TestFiles.write("groups/g.json", "{" + keys + "'origins': [" + TestFiles.structure("o", 1, 1, 1, "lava", ", 'placementType': 'force'")
                + "], 'structures': [" + TestFiles.structure("m", 1, 1, 1, "dirt", ", 'placementType': '" + member) + "]}");
        StructureManager.initStructures();
        return StructureManager.structureGroups.get(0);
    }

    // The sorted rows of that block.
    private String rows(Block block) {
        // Duplicates stay: four columns at row 60 give 60 four times.
        return world.blocks.entrySet().stream().filter(e -> e.getValue() == block).map(e -> e.getKey().func_177956_o()).sorted()
                .collect(Collectors.toList()).toString();
    }

    @Test
    public void placementTypesPlaceAtTheirRows() throws IOException {
        // Each entry also closes the quote of placementType and may add keys.
        String[] types = {"force', 'airSpawn': true", "block', 'replaced': 'air'", "surface'", "liquidsurface'", "ceiling'"};
        // Forced with airSpawn, and block replacing air, land at 64, the first air row. Surface
        // lands at 60, on the stone under the water. Liquidsurface lands at 64, over the water.
        // Ceiling lands at 79, under the stone from 80 up.
        int[] rows = {64, 64, 60, 64, 79};
        // Seed 8 starts the liquid search in water below the surface only.
        long[] seeds = {3, 3, 3, 8, 3};
        for (int i = 0; i < types.length; i++) {
            world = new World();
            StructureData structure = single(1, ", 'placementType': '" + types[i]);
            // Only the ceiling case runs in cube y 5 instead of 4, yet it still expects row 79.
            assertTrue(types[i], attemptGenerate(world, new Random(seeds[i]), new CubePos(0, i == 4 ? 5 : 4, 0), Biomes.field_76772_c, structure));
            assertEquals(types[i], "[" + rows[i] + "]", rows(Blocks.field_150346_d));
        }
    }

    @Test
    public void rulesPlaceNothing() throws IOException {
        // Each key set alone must stop placement: disabled, zero chance, a desert whitelist in
        // plains, and minY 70, above the row 64 where forced placement lands in this cube.
        for (String keys : new String[] {"'enabled': false", "'spawnChance': 0", "'biomeWhiteList': true, 'biomes': ['desert']", "'minY': 70"})
            assertFalse(keys, attemptGenerate(world, new Random(3), CUBE, Biomes.field_76772_c, single(1, ", 'placementType': 'force', " + keys)));
        // None of the four attempts may have set a block.
        assertTrue(world.blocks.isEmpty());
    }

    @Test
    public void fillBlockFillsUnderTheFootprint() throws IOException {
        // A 2x2 template with surfaceLevel 2 is expected to put dirt at 62, with stone fill at 61
        // and 60 under each of its four columns.
        assertTrue(attemptGenerate(world, new Random(3), CUBE, Biomes.field_76772_c,
                single(2, ", 'surfaceLevel': 2, 'usesFillBlock': true, 'fillBlock': 'stone'")));
        assertEquals("[60, 60, 60, 60, 61, 61, 61, 61]", rows(Blocks.field_150348_b));
        assertEquals("[62, 62, 62, 62]", rows(Blocks.field_150346_d));
    }

    /**
     * The timeout makes a search that never ends fail the test instead of hanging it.
     */
    @Test(timeout = 10000)
    public void groupsPlaceOriginWithMembers() throws IOException {
        // With maxSpreadY 0 and a member that may only replace lava, the origin's own block, the
        // group must fail and leave nothing, not even the origin.
        assertFalse(attemptGroupGenerate(world, new Random(6), CUBE, Biomes.field_76772_c,
                group("'maxSpreadY': 0, ", "block', 'replaced': 'lava', 'minCount': 1")));
        assertTrue(world.blocks.isEmpty());

        // The origin, then the members: two forced ones, one under the cave ceiling, one on the water surface.
        String[] types = {"force', 'minCount': 2", "ceiling', 'minCount': 1", "liquidsurface', 'minCount': 1"};
        // Each expected string holds the origin's lava rows, then the members' dirt rows.
        String[] rows = {"[61][36, 55]", "[61][79]", "[61][64]"};
        for (int i = 0; i < types.length; i++) {
            world = new World();
            assertTrue(types[i], attemptGroupGenerate(world, new Random(6), CUBE, Biomes.field_76772_c, group("", types[i])));
            assertEquals(types[i], rows[i], rows(Blocks.field_150353_l) + rows(Blocks.field_150346_d));
        }
        // Run again, the search rises through water to the first member and stops under it.
        attemptGroupGenerate(world, new Random(6), CUBE, Biomes.field_76772_c, group("", types[2]));
    }
}
