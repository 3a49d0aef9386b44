/*
 * Stand-in for OkGo 3 (com.lzy.okgo.model.Response), which no registry serves: the converted
 * body, or the failure.
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private final int code;
    private final T body;
    private final Throwable throwable;

    private Response(int code, T body, Throwable throwable) {
        this.code = code;
        this.body = body;
        this.throwable = throwable;
    }

    public static <T> Response<T> success(int code, T body) {
        return new Response<>(code, body, null);
    }

    public static <T> Response<T> error(Throwable throwable) {
        return new Response<>(-1, null, throwable);
    }

    public T body() {
        return body;
    }

    /** HTTP status, -1 when no answer came. */
    public int code() {
        return code;
    }

    public Throwable getException() {
        return throwable;
    }

    public boolean isSuccessful() {
        return throwable == null;
    }
}
