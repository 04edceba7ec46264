package app.player;

import ca.e0_2;
import ca.e1_2;
import ca.p1_2;
import ca.r0_2;

import d8.d0_2;
import d8.r_2;

/**
 * Encodes and decodes AudioStream as two elements: index 0 is url and index 1 is bitrate. These
 * indices must match the bits checked in the AudioStream constructor.
 */
public final class AudioStreamSerializer implements e0_2 {
    public static final AudioStreamSerializer instance;
    public static final e1_2 descriptor;

    static {
        AudioStreamSerializer audioStreamSerializer = new AudioStreamSerializer();
        instance = audioStreamSerializer;
        e1_2 desc = new e1_2(
                "com.example.innertube.requests.player.<anonymous>.AudioStream", audioStreamSerializer,
                2);
        // Element order fixes the indices used in a, b and d.
        desc.k("url", false);
        desc.k("bitrate", false);
        descriptor = desc;
    }

    @Override
    public final void a(ba.d encoder, Object obj) {
        AudioStream audioStream = (AudioStream) obj;
        d0_2.s(encoder, "encoder");
        d0_2.s(audioStream, "value");
        e1_2 desc = descriptor;
        ba.b output = encoder.b(desc);
        r_2 delay = (r_2) output;
        // Writes url and then bitrate, in the same order as the descriptor's elements.
        delay.P(desc, 0, audioStream.url);
        delay.N(desc, 1, audioStream.bitrate);
        output.a(desc);
    }

    @Override
    public final Object b(ba.c_2 decoder) {
        d0_2.s(decoder, "decoder");
        e1_2 desc = descriptor;
        ba.a_2 input = decoder.b(desc);
        input.m();
        String url = null;
        boolean reading = true;
        long bitrate = 0;
        int seen = 0;
        // Index -1 ends the loop. Any index other than 0 or 1 throws. Each field read sets its bit
        // in seen: url gives 1, bitrate gives 2, both give 3.
        while (reading) {
            int index = input.x(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                url = input.y(desc, 0);
                seen |= 1;
            } else if (index != 1) {
                throw new z9.m_2(index);
            } else {
                bitrate = input.n(desc, 1);
                seen |= 2;
            }
        }
        input.a(desc);
        // A missing field shows up only here. For example, url alone gives seen = 1, which the
        // constructor rejects.
        return new AudioStream(seen, bitrate, url);
    }

    @Override
    public final void c() {
    }

    @Override
    public final z9.b[] d() {
        // One entry per element, in descriptor order.
        return new z9.b[]{p1_2.a, r0_2.a};
    }

    @Override
    public final aa.g_2 e() {
        return descriptor;
    }
}
