/*
 * A ktor pipeline fixed to five request phases, run in the order Before, State, Transform, Render,
 * Send. The constructor flag sets its development mode.
 */
package net.jalvovia;

import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;

import io.ktor.client.request.HttpRequestPipeline;

public final class HttpRequestPipelinePhase extends Pipeline {
    /**
     * Points at ktor's HttpRequestPipeline.Phases. The pipeline here is built from this class's
     * own phase objects instead.
     */
    public static final HttpRequestPipeline.Phases companion = HttpRequestPipeline.Phases;
    /**
     * These phase objects are distinct from the same-named ones in HttpSendPipeline.
     */
    public static final PipelinePhase BEFORE = new PipelinePhase("Before");
    public static final PipelinePhase STATE = new PipelinePhase("State");
    public static final PipelinePhase TRANSFORM = new PipelinePhase("Transform");
    public static final PipelinePhase RENDER = new PipelinePhase("Render");
    public static final PipelinePhase SEND = new PipelinePhase("Send");
    public final boolean enabled;

    public HttpRequestPipelinePhase(boolean enabled) {
        // The order of the phases here sets the order interceptors run in, so an interceptor in
        // Before runs ahead of any in Send.
        super(BEFORE, STATE, TRANSFORM, RENDER, SEND);
        this.enabled = enabled;
    }

    @Override
    public final boolean getDevelopmentMode() {
        // Returns the constructor flag as the pipeline's development mode.
        return this.enabled;
    }
}
