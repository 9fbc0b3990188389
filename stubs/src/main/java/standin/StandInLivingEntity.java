// Part of the stand-in server (stubs/), not the real thing: an entity with health and potion effects.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandInLivingEntity extends StandInEntity implements LivingEntity {

    private double health;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Map<PotionEffectType, Integer> ticksLeft = new LinkedHashMap<>();

    public StandInLivingEntity(StandInWorld world, String type, String name, double health,
                               double x, double y, double z) {
        super(world, type, name, x, y, z);
        this.health = health;
    }

    /**
     * At 0 health the entity dies, which is printed at once.
     */
    @Override
    public void damage(double amount) {
        if (!isValid()) return;
        // Health drops by the full amount and no damage or death event fires, unlike Paper, which
        // fires them.
        health = Math.max(0, health - amount);
        if (health == 0) {
            System.out.println(getName() + " died");
            die();
        }
    }

    protected void die() {
        remove();
    }

    /**
     * Replaces an effect of the same type.
     */
    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        ticksLeft.put(effect.getType(), effect.getDuration());
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
        ticksLeft.remove(type);
    }

    /**
     * The ticks left of each effect the entity has.
     */
    public Map<PotionEffectType, Integer> effects() {
        return ticksLeft;
    }

    @Override
    void tick() {
        ticksLeft.replaceAll((type, ticks) -> ticks - 1);
        // An infinite effect, duration -1 in Paper, is dropped here on the next tick.
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
        effects.keySet().retainAll(ticksLeft.keySet());
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(super.toString()).append(" health ").append(health).append(" effects [");
        effects.values().forEach(effect -> text.append(' ').append(effect.getType().getName())
                .append(' ').append(effect.getAmplifier()).append(" (").append(ticksLeft.get(effect.getType())).append(" ticks)"));
        return text.append(" ]").toString();
    }
}
