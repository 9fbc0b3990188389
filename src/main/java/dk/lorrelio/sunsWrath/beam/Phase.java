/*
 * Contract for one beam stage; BeamSequence calls start, then tick each server tick, then cleanup.
 */
package dk.lorrelio.sunsWrath.beam;

public interface Phase {

    void start(BeamContext ctx);

    void tick(BeamContext ctx, int tick, int totalTicks, double progress);

    void cleanup(BeamContext ctx);

    int durationTicks();

    String name();
}
