/*
 * Tests StructureManager.initStructures against a temporary config folder. One test mixes one good
 * structure, one good group and three broken files, then checks which survive and how the names
 * and template sizes were read. The other starts without the folder and checks that the example
 * file and the groups folder are created.
 */
package mod.puradox.cubicstruct.structure;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import mod.puradox.cubicstruct.TestFiles;

import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StructureManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadsGoodFilesAndSkipsBadOnes() throws Exception {
        // configDir is static, so each test sets it before loading.
        StructureManager.configDir = folder.getRoot();
        TestFiles.write("structures/a.json", TestFiles.structure("a", 2, 3, 4, "stone", ", 'biomes': ['desert'], 'replaced': 'water'"));
        TestFiles.write("groups/g.json", "{'origins': [" + TestFiles.structure("o", 1, 1, 1, "dirt", "")
                + "], 'structures': [" + TestFiles.structure("m", 1, 2, 1, "dirt", "") + "]}");
        // A broken JSON file, an unknown block name and a template that doesn't exist: each must
        // be skipped without stopping the others.
        TestFiles.write("structures/bad.json", "{");
        // o.nbt exists, since the group wrote it, so only the block name 'nothing' fails here.
        TestFiles.write("structures/unknown.json", "{'file': 'o.nbt', 'fillBlock': 'nothing'}");
        TestFiles.write("structures/missing.json", "{'file': 'none.nbt'}");
        StructureManager.initStructures();

        // Of the four structure files, only a.json survives.
        assertEquals(1, StructureManager.structures.size());
        StructureData a = StructureManager.getStructure("a");
        assertEquals("2 3 4", a.func_186259_a().toString());
        assertEquals(Biomes.field_76769_d, a.getBiomes()[0]);
        assertEquals(Blocks.field_150355_j, a.getReplaced());
        assertEquals(1, StructureManager.structureGroups.size());
        // Group members are also found by name.
        assertEquals("1 2 1", StructureManager.getStructure("m").func_186259_a().toString());
    }

    @Test
    public void firstStartWritesTheExample() throws Exception {
        // A subfolder that doesn't exist yet, so initStructures takes its first-start branch.
        StructureManager.configDir = new File(folder.getRoot(), "new");
        StructureManager.initStructures();
        String example = new String(Files.readAllBytes(new File(StructureManager.configDir, "structures/example.json").toPath()));
        // The 21 keys that StructureSerializer writes.
        assertEquals(21, example.split("\": ").length - 1);
        assertEquals(true, example.contains("\"placementType\": \"surface\"") && new File(StructureManager.configDir, "groups").isDirectory());
    }
}
