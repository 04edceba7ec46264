/*
 * Builds a client from a builder seeded with the receiver's l value and configured by t3.a_2 and
 * x6.u_2.o, then applies optional millisecond timeouts before construction. The second timeout
 * value fills two builder fields, y and z aside.
 */
package app.network2

import ga.f0_2
import ga.g0_2
import v7.n0_2
import java.util.concurrent.TimeUnit

fun g_2.createOkHttpClient(timeoutConfig: n0_2?): g0_2 {
        val b = f0_2(g_2.l.value)
        b.a = t3.a_2()
        x6.u_2.o.invoke(b)

        // A null config, or a null entry inside it, leaves that builder field at its prior value.
        if (timeoutConfig != null) {
            // Long.MAX_VALUE means no timeout, which is passed on as 0

            val connectT = timeoutConfig.b

            if (connectT != null) {
                val connL = connectT.toLong()

                val c = if (connL == Long.MAX_VALUE) 0L else connL
                b.y = ha.b.b(c, TimeUnit.MILLISECONDS)
            }

            val socketT = timeoutConfig.c

            if (socketT != null) {
                val sockL = socketT.toLong()

                val c = if (sockL == Long.MAX_VALUE) 0L else sockL
                b.z = ha.b.b(c, TimeUnit.MILLISECONDS)

                // The socket value, mapped the same way, also sets A, so 5000 gives 5000 ms for
                // both z and A.
                b.A = ha.b.b(if (sockL == Long.MAX_VALUE) 0L else sockL, TimeUnit.MILLISECONDS)
            }
        }

        return g0_2(b)
    }
