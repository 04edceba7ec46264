package net.jalvovia;

import app.coroutines.Pipeline;
import app.pipeline.PipelinePhase;

import net.jalvovia.config.PhaseCompanion;

/**
 * Request pipeline phases, run in the order passed to the superclass: Before, State, Transform,
 * Render, Send.
 */
public final class HttpRequestPipelinePhase extends Pipeline {
    public static final PhaseCompanion companion = new PhaseCompanion(14, 0);
    /**
     * These phase objects are distinct from the same-named ones in HttpReceivePipelinePhase.
     */
    public static final PipelinePhase BEFORE = new PipelinePhase("Before", 3);
    public static final PipelinePhase STATE = new PipelinePhase("State", 3);
    public static final PipelinePhase TRANSFORM = new PipelinePhase("Transform", 3);
    public static final PipelinePhase RENDER = new PipelinePhase("Render", 3);
    public static final PipelinePhase SEND = new PipelinePhase("Send", 3);
    public final boolean enabled;

    public HttpRequestPipelinePhase(boolean enabled) {
        super(BEFORE, STATE, TRANSFORM, RENDER, SEND);
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
