/*
 * Holds the entries of one content kind for a CommunityPack. Subclasses implement load and fill
 * the set through add, and unload clears it. name() chooses the subfolder under the pack's jsons
 * and textures folders. getContent returns a read-only view, but the iterator comes straight from
 * the set.
 */
package com.syveza.swem.forge.community;

import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Spliterator;

import org.jetbrains.annotations.NotNull;

public abstract class ContentPack<T extends ContentData> implements Iterable<T> {

    private final CommunityPack pack;
    private final Set<T> content = new HashSet<>();

    public ContentPack(CommunityPack pack) {
        this.pack = pack;
    }

    protected abstract void load() throws LoadingPackException;

    protected void unload() {
        this.content.clear();
    }

    /**
     * Entries that are equal to one already in the set are dropped, because the set is a HashSet.
     */
    protected void add(T data) {
        content.add(data);
    }

    public Set<T> getContent() {
        return Collections.unmodifiableSet(content);
    }

    public abstract String name();

    public CommunityPack getPack() {
        return pack;
    }

    /**
     * For example, name "tack" resolves to packPath/jsons/tack.
     */
    public Path getDataPath() {
        return getPack().getJsonsPath().resolve(name());
    }

    public Path getTexturePath() {
        return getPack().getTexturesPath().resolve(name());
    }

    @Override
    public Spliterator<T> spliterator() {
        return this.content.spliterator();
    }

    @NotNull
    @Override
    public Iterator<T> iterator() {
        return this.content.iterator();
    }
}
