package net.jalvovia;

import app.coroutines.Pipeline;
import app.pipeline.PipelinePhase;

/**
 * Receive pipeline phases, run in this order: Before, State, Monitoring, Engine, Receive.
 */
public final class HttpReceivePipelinePhase extends Pipeline {
    public static final PipelinePhase BEFORE = new PipelinePhase("Before", 3);
    public static final PipelinePhase STATE = new PipelinePhase("State", 3);
    public static final PipelinePhase MONITORING = new PipelinePhase("Monitoring", 3);
    public static final PipelinePhase ENGINE = new PipelinePhase("Engine", 3);
    public static final PipelinePhase RECEIVE = new PipelinePhase("Receive", 3);
    public final boolean enabled;

    public HttpReceivePipelinePhase(boolean enabled) {
        super(BEFORE, STATE, MONITORING, ENGINE, RECEIVE);
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
