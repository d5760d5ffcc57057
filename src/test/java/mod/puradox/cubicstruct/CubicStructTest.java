/*
 * Runs the mod end to end. start() points StructureManager at a temporary folder, writes a forced,
 * non-rotating 2x1x1 house, and calls preInit, Init and serverStarting as FML does, then returns
 * the registered commands. One test checks that a dedicated server registers only the reload
 * command. The other generates a cube, reloads with a second structure, shows the house and
 * captures the drawn box, then spawns the house as an operator and again as a non-operator. The
 * overridden message method collects the player's chat into the chat list.
 */
package mod.puradox.cubicstruct;

import static org.junit.Assert.assertEquals;

import io.github.opencubicchunks.cubicchunks.api.util.CubePos;
import io.github.opencubicchunks.cubicchunks.api.worldgen.CubeGeneratorsRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mod.puradox.cubicstruct.structure.StructureManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The mod started through its own handlers, as FML does, and used as a player would. */
public class CubicStructTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test method, so the world, player and chat start fresh
     * each time.
     */
    private final WorldServer world = new WorldServer();
    private final List<String> chat = new ArrayList<>();
    private final EntityPlayerMP player = new EntityPlayerMP(world, 0.5, 64, 0.5) {
        @Override
        public void func_145747_a(ITextComponent component) { chat.add(component.func_150260_c()); }
    };

    private List<ICommand> start(Side side) throws Exception {
        StructureManager.configDir = folder.getRoot();
        // 'force' and rotate false keep the outcome fixed: two dirt blocks side by side along x.
        TestFiles.write("structures/house.json", TestFiles.structure("house", 2, 1, 1, "dirt", ", 'placementType': 'force', 'rotate': false"));
        CubicStruct.instance = new CubicStruct();
        CubicStruct.instance.preInit(new FMLPreInitializationEvent(side));
        CubicStruct.instance.Init(new FMLInitializationEvent());
        FMLServerStartingEvent event = new FMLServerStartingEvent();
        CubicStruct.instance.serverStarting(event);
        return event.commands;
    }

    private void run(ICommand command, String... args) throws Exception {
        // The server argument is null; neither command reads it.
        command.func_184881_a(null, player, args);
    }

    @Test
    public void dedicatedServerHasNoViewer() throws Exception {
        // Concatenating every name gives just reloadstructures, so the server side has one command
        // and no viewer.
        assertEquals("reloadstructures", start(Side.SERVER).stream().map(ICommand::func_71517_b).reduce("", String::concat));
    }

    @Test
    public void singlePlayerJobs() throws Exception {
        List<ICommand> commands = start(Side.CLIENT);
        // The steps below rely on this order: index 0 is reload and index 1 is the viewer.
        assertEquals("viewstructure", commands.get(1).func_71517_b());
        // Cube y 4 covers rows 64 to 79; the forced house is expected to put its two blocks there.
        CubeGeneratorsRegistry.generateWorld(world, new Random(1), new CubePos(0, 4, 0), null);
        assertEquals(2, world.blocks.size());

        TestFiles.write("structures/tower.json", TestFiles.structure("tower", 1, 1, 1, "stone", ""));
        run(commands.get(0));
        // The reload counts both files: the house written in start and the tower just added.
        assertEquals("[Loaded 2 structures and 0 structure groups.]", chat.toString());

        // Shown at the player, drawn relative to the player.
        Minecraft.func_71410_x().field_71439_g = new EntityPlayerSP(player);
        // Shows the house at block 0 64 0. The box spans 0,64,0 to 2,65,1; minus the player at
        // 0.5,64,0.5, that gives -0.5,0,-0.5 to 1.5,1,0.5.
        run(commands.get(1), "house");
        PrintStream stdout = System.out;
        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        // The box drawing prints to standard output, so output is redirected to capture it and
        // restored before the assertion.
        System.setOut(new PrintStream(drawn));
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent());
        System.setOut(stdout);
        assertEquals("draw box[-0.5, 0.0, -0.5, 1.5, 1.0, 0.5]", drawn.toString().trim());

        // Spawned through the packet for an operator, refused without the node.
        world.blocks.clear();
        player.op = true;
        run(commands.get(1), "spawn");
        // The packet's position 0 64 0 is the start, so the blocks land at x 0 and 1.
        assertEquals("[0 64 0, 1 64 0]", world.blocks.keySet().toString());
        world.blocks.clear();
        chat.clear();
        player.op = false;
        run(commands.get(1), "spawn");
        // A non-operator gets a refusal in chat and no blocks; {} is an empty block map.
        assertEquals("{}[Unable to spawn structure: lacking permissions.]", world.blocks + chat.toString());
    }
}
