/*
 * Base for one kind of pack content, linking a CommunityPack to its loaded data set. Here load and
 * unload are protected, so only subclasses and code in this package, such as CommunityPack, can
 * call them. Subclasses fill the set through add and choose the data and texture subfolders with
 * name. Iteration uses the HashSet's own iterator, so removing through it changes the content.
 */
package com.syveza.swem.community;

import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Spliterator;

import org.jetbrains.annotations.NotNull;

public abstract class ContentPack<T extends ContentData<?>> implements Iterable<T> {

    /**
     * The parent pack
     */
    private final CommunityPack pack;
    /**
     * The registered data in this content pack.
     */
    private final Set<T> content = new HashSet<>();

    public ContentPack(CommunityPack pack) {
        this.pack = pack;
    }

    /**
     * Called when the pack is first loaded.
     */
    protected abstract void load() throws LoadingPackException;

    protected void unload() {
        // Clears only this set; anything registered elsewhere during load stays there.
        this.content.clear();
    }

    protected void add(T data) {
        this.content.add(data);
    }

    public Set<T> getContent() {
        return Collections.unmodifiableSet(content);
    }

    public abstract String name();

    public CommunityPack getPack() {
        return this.pack;
    }

    public Path getDataPath() {
        // For example, name "coats" resolves to <pack>/jsons/coats.
        return getPack().getJsonsPath().resolve(name());
    }

    public Path getTexturePath() {
        return getPack().getTexturesPath().resolve(name());
    }

    @Override
    public Spliterator<T> spliterator() {
        return content.spliterator();
    }

    @NotNull
    @Override
    public Iterator<T> iterator() {
        return content.iterator();
    }
}
