// Replaces the LINE SDK's API error: an HTTP response code (-1 where there is none), an error
// code where one is known, and a message.
package com.linecorp.linesdk;

public class LineApiError {
    public enum if__2 {
        HTTP_RESPONSE_PARSE_ERROR
    }

    private final int httpResponseCode;
    private final if__2 errorCode;
    private final String message;

    public LineApiError(Exception e) {
        this(e, null);
    }

    public LineApiError(Exception e, if__2 errorCode) {
        this(-1, errorCode, String.valueOf(e));
    }

    private LineApiError(int httpResponseCode, if__2 errorCode, String message) {
        this.httpResponseCode = httpResponseCode;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static LineApiError do__4(int httpResponseCode, String message) {
        return new LineApiError(httpResponseCode, null, message);
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LineApiError{httpResponseCode=" + httpResponseCode + ", errorCode=" + errorCode
                + ", message='" + message + "'}";
    }
}
