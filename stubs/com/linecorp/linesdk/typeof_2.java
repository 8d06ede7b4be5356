// Replaces the LINE SDK's API response: a response code with the data on SUCCESS, or the error.
package com.linecorp.linesdk;

/**
 * if__4 wraps data with SUCCESS; do__4 wraps a code and error, data null.
 */
public class typeof_2<T> {
    private final in responseCode;
    private final T responseData;
    private final LineApiError errorData;

    private typeof_2(in responseCode, T responseData, LineApiError errorData) {
        this.responseCode = responseCode;
        this.responseData = responseData;
        this.errorData = errorData;
    }

    public static <T> typeof_2<T> do__4(in responseCode, LineApiError errorData) {
        return new typeof_2<>(responseCode, null, errorData);
    }

    public static <T> typeof_2<T> if__4(T responseData) {
        return new typeof_2<>(in.SUCCESS, responseData, null);
    }

    public in getResponseCode() {
        return responseCode;
    }

    public T getResponseData() {
        return responseData;
    }

    public LineApiError getErrorData() {
        return errorData;
    }
}
