package app.player;

import ca.e0_2;
import ca.e1_2;

import d8.d0_2;
import d8.r_2;

import java.util.List;

/**
 * Encodes and decodes PipedResponse with one element, audioStreams, at index 0.
 */
public final class PipedResponseSerializer implements e0_2 {
    public static final PipedResponseSerializer instance;
    public static final e1_2 descriptor;

    static {
        PipedResponseSerializer pipedResponseSerializer = new PipedResponseSerializer();
        instance = pipedResponseSerializer;
        e1_2 desc = new e1_2(
                "com.example.innertube.requests.player.<anonymous>.PipedResponse", pipedResponseSerializer,
                1);
        desc.k("audioStreams", false);
        descriptor = desc;
    }

    @Override
    public final void a(ba.d encoder, Object obj) {
        PipedResponse pipedResponse = (PipedResponse) obj;
        d0_2.s(encoder, "encoder");
        d0_2.s(pipedResponse, "value");
        e1_2 desc = descriptor;
        ba.b output = encoder.b(desc);
        ((r_2) output).O(desc, 0, PipedResponse.childSerializers[0], pipedResponse.audioStreams);
        output.a(desc);
    }

    @Override
    public final Object b(ba.c_2 decoder) {
        d0_2.s(decoder, "decoder");
        e1_2 desc = descriptor;
        ba.a_2 input = decoder.b(desc);
        z9.b[] serializers = PipedResponse.childSerializers;
        input.m();
        boolean reading = true;
        int seen = 0;
        Object obj = null;
        while (reading) {
            int index = input.x(desc);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                // Only index 0 is known; any other index throws instead of being skipped.
                throw new z9.m_2(index);
            } else {
                // The previously read value is passed back in, so a repeated index 0 sees the
                // earlier list.
                obj = input.l(desc, 0, serializers[0], obj);
                seen |= 1;
            }
        }
        input.a(desc);
        // If audioStreams never arrived, seen is 0 and the constructor rejects it.
        return new PipedResponse(seen, (List) obj);
    }

    @Override
    public final void c() {
    }

    @Override
    public final z9.b[] d() {
        return new z9.b[]{PipedResponse.childSerializers[0]};
    }

    @Override
    public final aa.g_2 e() {
        return descriptor;
    }
}
