// Stand-in for Minecraft 1.20.1 (the host): a fixed-size list that refuses null elements.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    private NonNullList(List<E> list) {
        this.list = list;
    }

    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(fill))));
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public E set(int index, E element) {
        return list.set(index, Objects.requireNonNull(element));
    }

    @Override
    public int size() {
        return list.size();
    }
}
