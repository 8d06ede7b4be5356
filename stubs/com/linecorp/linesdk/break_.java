// Stand-in for the LINE SDK's login scope (a sign-in service, not rebuilt here): a scope code.
package com.linecorp.linesdk;

public final class break_ {
    public static final break_ type = new break_("profile");
    public static final break_ typeof = new break_("openid");

    private final String code;

    private break_(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
