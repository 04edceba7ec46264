#!/usr/bin/env python3
"""Writes the stand-in server's audio streams: tone-a.wav (440 Hz) and tone-b.wav (660 Hz),
3 s each of 16-bit PCM, mono, 8 kHz (raw PCM plays under Robolectric without a codec).
Run once from stubs/standin/audio; the files are committed."""
import math
import struct
import wave

RATE, SECONDS = 8000, 3
for name, freq in (("tone-a.wav", 440), ("tone-b.wav", 660)):
    frames = b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * freq * i / RATE)))
                      for i in range(RATE * SECONDS))
    with wave.open(name, "wb") as out:
        out.setnchannels(1)
        out.setsampwidth(2)
        out.setframerate(RATE)
        out.writeframes(frames)
