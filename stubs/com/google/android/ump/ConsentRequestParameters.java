// Stand-in for Google User Messaging Platform (UMP consent): parameters of a consent update.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * Dropped here; UMP sends it with the request.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
