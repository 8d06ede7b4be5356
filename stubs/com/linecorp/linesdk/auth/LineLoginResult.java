// Stand-in for the LINE login SDK's login result (a sign-in service, not rebuilt here): the
// response code, the credential on success, the error otherwise.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.in;

public class LineLoginResult {
    private final in responseCode;
    private final Credential credential;
    private final LineApiError error;

    LineLoginResult(in responseCode, Credential credential, LineApiError error) {
        this.responseCode = responseCode;
        this.credential = credential;
        this.error = error;
    }

    public in else__2() {
        return responseCode;
    }

    public Credential for__3() {
        return credential;
    }

    public LineApiError in() {
        return error;
    }

    public static class Credential {
        private final AccessToken accessToken;

        Credential(AccessToken accessToken) {
            this.accessToken = accessToken;
        }

        public AccessToken do__4() {
            return accessToken;
        }
    }

    public static class AccessToken {
        private final String token;

        AccessToken(String token) {
            this.token = token;
        }

        public String do__4() {
            return token;
        }
    }
}
