/*
 * Base for one parsed content entry, holding the content pack that owns it.
 */
package com.syveza.swem.community;

import com.google.gson.JsonObject;

public abstract class ContentData<T extends ContentPack<?>> {
    protected final T pack;

    public ContentData(T pack) {
        this.pack = pack;
    }

    public abstract void load(JsonObject json);
}
