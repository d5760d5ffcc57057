package mod.puradox.cubicstruct.structure;

import java.util.ArrayList;
import java.util.List;

/**
 * A group definition: one of the origins is placed with between minSize and maxSize of the structures around it.
 */
public class StructureGroup {
    private String name = "";
    private int minSize = 1;
    private int maxSize = 1;
    private int maxSpreadXZ = 1;
    private int maxSpreadY = 1;
    private List<StructureData> origins = new ArrayList<>();
    private List<StructureData> structures = new ArrayList<>();

    public String getName() { return name; }
    public int getMinSize() { return minSize; }
    public int getMaxSize() { return maxSize; }
    public int getMaxSpreadXZ() { return maxSpreadXZ; }
    public int getMaxSpreadY() { return maxSpreadY; }
    public List<StructureData> getOrigins() { return origins; }
    public List<StructureData> getStructures() { return structures; }
}
