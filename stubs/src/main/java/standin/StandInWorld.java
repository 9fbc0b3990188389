// Part of the stand-in server (stubs/), not the real thing: one flat world with its clock, game rules, blocks and entities.
package standin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.FallingBlock;

/**
 * GRASS_BLOCK at y 63, STONE below it and AIR above. Particles are only counted.
 */
public class StandInWorld implements World {

    private static final int GROUND_Y = 63;
    private static final long DAY = 24000L;

    private long fullTime = 1000L;
    private final Map<GameRule<?>, Object> gameRules = new HashMap<>(Map.of(GameRule.DO_DAYLIGHT_CYCLE, true));
    private final Map<Particle, Long> particles = new EnumMap<>(Particle.class);
    private final List<StandInEntity> entities = new ArrayList<>();

    @Override
    public long getFullTime() {
        return fullTime;
    }

    @Override
    public long getTime() {
        return fullTime % DAY;
    }

    /**
     * Like the real server, moves the clock forward to the next time the day reaches that time.
     */
    @Override
    public void setTime(long time) {
        fullTime += Math.floorMod(time - fullTime, DAY);
    }

    @Override
    public <T> boolean setGameRule(GameRule<T> rule, T newValue) {
        gameRules.put(rule, newValue);
        return true;
    }

    public Object gameRule(GameRule<?> rule) {
        return gameRules.get(rule);
    }

    /**
     * A count of 0 is one particle sent in the offsets' direction, so it counts as one.
     */
    @Override
    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count,
                                  double offsetX, double offsetY, double offsetZ, double extra, T data, boolean force) {
        Class<?> dataType = particle.getDataType();
        if (data == null ? dataType != Void.class : !dataType.isInstance(data)) {
            throw new IllegalArgumentException("Particle " + particle + " needs data of type " + dataType.getName()
                    + ", not " + (data == null ? "null" : data.getClass().getName()));
        }
        particles.merge(particle, (long) Math.max(1, count), Long::sum);
    }

    /**
     * Every particle spawned so far, by type.
     */
    public Map<Particle, Long> particles() {
        return particles;
    }

    @Override
    public FallingBlock spawnFallingBlock(Location location, BlockData data) {
        return new StandInFallingBlock(this, location, data.getMaterial());
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        Material type = y > GROUND_Y ? Material.AIR : y == GROUND_Y ? Material.GRASS_BLOCK : Material.STONE;
        return () -> type;
    }

    /**
     * The entities in the world: dead players stay, other entities leave it when they die or are
     * removed.
     */
    public List<StandInEntity> entities() {
        return entities;
    }

    void tick() {
        if (Boolean.TRUE.equals(gameRules.get(GameRule.DO_DAYLIGHT_CYCLE))) {
            fullTime++;
        }
        List.copyOf(entities).forEach(StandInEntity::tick);
    }
}
