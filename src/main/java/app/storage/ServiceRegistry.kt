/*
 * Builds, once when the object is first initialised, a table that maps seven classes to their
 * encoder singletons, and wraps it in an EncoderTable with a fallback.
 */
package app.storage

import app.codec.EncoderTable
import app.model.Origin
import app.model.Period
import app.model.Record
import app.model.Rejection
import app.model.Summary
import app.model.Usage
import java.util.HashMap

object ServiceRegistry {

    val registry: EncoderTable

    // Maps each model class to its encoder.
    init {
        val map = HashMap<Class<*>, Any>()
        val map1 = HashMap<Class<*>, Any>()
        val fallback = kotlin.jvm.internal.l_2.b_3
        map[ServiceRegistry::class.java] = RegistryEncoder.instance
        // map1 starts empty and each remove only keeps that class out of it, so the second map
        // handed to EncoderTable stays empty.
        map1.remove(ServiceRegistry::class.java)
        map[Summary::class.java] = SummaryEncoder.instance
        map1.remove(Summary::class.java)
        map[Usage::class.java] = UsageEncoder.instance
        map1.remove(Usage::class.java)
        map[Origin::class.java] = OriginEncoder.instance
        map1.remove(Origin::class.java)
        map[Record::class.java] = RecordEncoder.instance
        map1.remove(Record::class.java)
        map[Rejection::class.java] = RejectionEncoder.instance
        map1.remove(Rejection::class.java)
        map[Period::class.java] = PeriodEncoder.instance
        map1.remove(Period::class.java)
        // Both maps are copied into new HashMaps, so the table does not share the local maps.
        registry = EncoderTable(17, HashMap(map), HashMap(map1), fallback)
    }
}
