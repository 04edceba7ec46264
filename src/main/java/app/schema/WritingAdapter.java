package app.schema;

import encoding.Writer;

public interface WritingAdapter extends TypeAdapter {

    /**
     * Write counterpart of read for adapters that can also serialize.
     */
    void write(Writer writer, Object obj);
}
