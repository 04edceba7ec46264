/*
 * One Comparator class whose field b, fixed at construction, picks which of seven orderings
 * compare applies. Layout nodes, long pairs, cache spans and slow-motion segments go to static
 * helpers elsewhere. Records are ordered by key, and files by a name prefix or by full name in
 * reverse.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsicsKt;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import records.Record;
import records.RecordImpl;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

import files.FileNames;

import tuples.LongPair;

public final class d implements Comparator {
    // Selects which comparison each call dispatches to.
    public final int b;

    public d(int i) {
        this.b = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.b) {
            case 0:
                return LayoutNode.a((LayoutNode) obj, (LayoutNode) obj2);
            case 1:
                return LayoutIntrinsicsKt.a((LongPair) obj, (LongPair) obj2);
            case 2:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 3:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 4:
                Record record = (Record) obj;
                Record record2 = (Record) obj2;
                // The cast to RecordImpl reaches key, so a Record of any other class throws
                // ClassCastException.
                return ((RecordImpl) record).key.compareTo(((RecordImpl) record2).key);
            case 5:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = FileNames.charset;
                // Only the first FileNames.prefixLength characters of each name are compared, so
                // files that share that prefix compare equal. substring throws if a name is
                // shorter than the prefix.
                return file.getName().substring(0, FileNames.prefixLength).compareTo(file2.getName().substring(0, FileNames.prefixLength));
            default:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                Charset charset2 = FileNames.charset;
                // The arguments are swapped, so names sort in descending order: comparing "a" with
                // "b" returns a positive value, and "b" sorts first.
                return file4.getName().compareTo(file3.getName());
        }
    }
}
