/*
 * Receives the outcome of a request: success with the parsed answer, or failure with nothing.
 */
package com.dorvivex.business.application;

public interface RestfulCallback<T> {
    void success(T t);

    void failure();
}
