/*
 * Abstract single-method callback that receives one value of type T.
 */
package com.bratetec.member.model;

public abstract class Consumer<T> {
    public abstract void accept(T t);
}
