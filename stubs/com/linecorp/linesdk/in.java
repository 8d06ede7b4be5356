// Replaces the LINE SDK's API response codes: LINE login's SUCCESS and CANCEL, and the errors
// that the SDK's HTTPS client gives.
package com.linecorp.linesdk;

public enum in {
    SUCCESS,
    CANCEL,
    NETWORK_ERROR,
    SERVER_ERROR,
    INTERNAL_ERROR
}
