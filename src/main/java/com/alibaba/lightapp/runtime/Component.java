package com.alibaba.lightapp.runtime;

/** A part of a runtime page, and the models its parts hand to one another. */
public class Component {
    /** A model a page part hands out to the others (its navigation bar, ...). */
    public interface DelegateModel<T> {
    }
}
