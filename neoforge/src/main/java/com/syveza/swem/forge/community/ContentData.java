/*
 * Base for one content entry; it keeps its owning content pack and fills itself from a JSON object
 * in load.
 */
package com.syveza.swem.forge.community;

import com.google.gson.JsonObject;

public abstract class ContentData<T extends ContentPack<?>> {

    protected final T pack;

    public ContentData(T pack) {
        this.pack = pack;
    }

    public abstract void load(JsonObject data);

}
