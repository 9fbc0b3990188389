// Part of the stand-in server (stubs/), not the real thing: a falling block, which hangs where it was spawned until removed.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;

public class StandInFallingBlock extends StandInEntity implements FallingBlock {

    private final Material material;
    private boolean dropItem = true;
    private boolean cancelDrop;

    public StandInFallingBlock(StandInWorld world, Location location, Material material) {
        super(world, "falling_block", material.name(), location.getX(), location.getY(), location.getZ());
        this.material = material;
    }

    public Material material() {
        return material;
    }

    @Override
    public void setDropItem(boolean drop) {
        this.dropItem = drop;
    }

    @Override
    public void setCancelDrop(boolean cancelDrop) {
        this.cancelDrop = cancelDrop;
    }
}
