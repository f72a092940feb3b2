// Stand-in for the Zopim chat SDK's visitor details (not served by any registry).
package com.zopim.android.sdk.model;

public class VisitorInfo {
    public String name, email, phoneNumber;

    public static class Builder {
        private final VisitorInfo info = new VisitorInfo();

        public Builder name(String name) {
            info.name = name;
            return this;
        }

        public Builder email(String email) {
            info.email = email;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            info.phoneNumber = phoneNumber;
            return this;
        }

        public VisitorInfo build() {
            return info;
        }
    }
}
