package com.pelrivio.wanalarm.alarm;

/**
 * Receives a dialog result: an index telling which result it is, and the value that goes with it.
 */
public interface IndexedSetter<T> {

    void setAt(int index, T value);
}
