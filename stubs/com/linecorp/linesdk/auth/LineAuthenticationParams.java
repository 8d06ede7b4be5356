// Stand-in for the LINE login SDK's authentication params (a sign-in service, not rebuilt here):
// the scopes asked for, set through the builder type_2.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.break_;

import java.util.ArrayList;
import java.util.List;

public class LineAuthenticationParams {
    final List<break_> scopes;

    private LineAuthenticationParams(List<break_> scopes) {
        this.scopes = scopes;
    }

    public static class type_2 {
        private List<break_> scopes = new ArrayList<>();

        public type_2 keyof(List<break_> scopes) {
            this.scopes = new ArrayList<>(scopes);
            return this;
        }

        public LineAuthenticationParams in() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
