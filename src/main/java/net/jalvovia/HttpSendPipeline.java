/*
 * Builds a Ktor pipeline with five fixed phases, in the order given to the superclass constructor.
 * The pipeline's development mode is tied to the flag passed at construction.
 */
package net.jalvovia;

import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;

/**
 * Send pipeline phases, run in this order: Before, State, Monitoring, Engine, Receive.
 */
public final class HttpSendPipeline extends Pipeline {
    public static final PipelinePhase BEFORE = new PipelinePhase("Before");
    public static final PipelinePhase STATE = new PipelinePhase("State");
    public static final PipelinePhase MONITORING = new PipelinePhase("Monitoring");
    public static final PipelinePhase ENGINE = new PipelinePhase("Engine");
    public static final PipelinePhase RECEIVE = new PipelinePhase("Receive");
    public final boolean enabled;

    public HttpSendPipeline(boolean enabled) {
        // The phases are shared static instances, so every pipeline of this class uses the same
        // phase objects.
        super(BEFORE, STATE, MONITORING, ENGINE, RECEIVE);
        this.enabled = enabled;
    }

    /**
     * The flag is final, so the mode cannot change for the pipeline's lifetime.
     */
    @Override
    public final boolean getDevelopmentMode() {
        return this.enabled;
    }
}
