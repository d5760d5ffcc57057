/*
 * Acts as the Forge mod entry point and wires the structure system into the game across three
 * lifecycle events. Pre-init records the physical side, loads structure definitions, adds the cube
 * generator to Cubic Chunks and registers the viewer spawn packet on the shared channel. Init then
 * adds client rendering and the spawn permission node. Server start registers the commands. The
 * side set in pre-init must exist before the later handlers read it.
 */
package mod.puradox.cubicstruct;

import io.github.opencubicchunks.cubicchunks.api.worldgen.CubeGeneratorsRegistry;

import java.io.IOException;

import mod.puradox.cubicstruct.command.ReloadCommand;
import mod.puradox.cubicstruct.command.ViewerCommand;
import mod.puradox.cubicstruct.packet.PacketHandler;
import mod.puradox.cubicstruct.packet.ViewerStructureSpawnPacket;
import mod.puradox.cubicstruct.render.RenderHandler;
import mod.puradox.cubicstruct.structure.StructureManager;
import mod.puradox.cubicstruct.worldgen.CubicStructureGenerator;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.server.permission.DefaultPermissionLevel;
import net.minecraftforge.server.permission.PermissionAPI;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(
        modid = CubicStruct.MOD_ID,
        name = CubicStruct.NAME,
        version = CubicStruct.VERSION,
        dependencies = "required:cubicchunks@[0.0.1244.0,)"
)
public class CubicStruct {
    public static final String MOD_ID = "cubicstruct";
    public static final String NAME = "Cubic Struct";
    public static final String VERSION = "1.0.1";

    @Mod.Instance
    public static CubicStruct instance;
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Stays null until preInit runs, so Init and serverStarting depend on that event coming first.
     */
    public static Side side;

    /**
     * Built when the class loads. Messages on it are told apart by the discriminator given at
     * registration.
     */
    public static final SimpleNetworkWrapper dispatcher = NetworkRegistry.INSTANCE.newSimpleChannel(MOD_ID);

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) throws IOException {
        side = event.getSide();

        // Any IOException while loading structures propagates out of preInit.
        StructureManager.initStructures();

        // Register the Cubic Structure Generator
        CubeGeneratorsRegistry.register(new CubicStructureGenerator(), 30);

        // Register CubicStruct Viewer Packets
        dispatcher.registerMessage(PacketHandler.class, ViewerStructureSpawnPacket.class, 0, Side.SERVER);
    }

    @Mod.EventHandler
    public void Init(FMLInitializationEvent event) {
        // Render handlers are registered only on the physical client.
        if (side.isClient())
            MinecraftForge.EVENT_BUS.register(new RenderHandler());

        // Defaults to operators; PacketHandler checks this node before it places a viewer
        // structure.
        PermissionAPI.registerNode("cubicstruct.spawnStructure", DefaultPermissionLevel.OP,
                "Whether or not the player can spawn structures.");
    }

    // Register Issued Server Commands
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new ReloadCommand());
        // Registered only when the physical side is the client, so a dedicated server gets just
        // the reload command.
        if (side.isClient())
            event.registerServerCommand(new ViewerCommand());
    }
}
