// Stand-in for Google Play Billing (not served): a product's price, in US dollars; subscriptions get one offer with one phase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        // Price and period are fixed by the product id here, where the library returns what the
        // store has set. A subscription id starting with weekly gets P1W at 1,990,000 micros,
        // which format shows as $1.99. An id starting with yearly gets P1Y at $29.99, and any
        // other id gets P1M at $4.99. Every in-app product costs $1.99.
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            String period = productId.startsWith("weekly") ? "P1W" : productId.startsWith("yearly") ? "P1Y" : "P1M";
            long micros = period.equals("P1W") ? 1_990_000L : period.equals("P1Y") ? 29_990_000L : 4_990_000L;
            oneTimeOffer = null;
            subscriptionOffers = Collections.singletonList(
                    new SubscriptionOfferDetails(productId + ":offer", new PricingPhase(period, micros)));
        } else {
            oneTimeOffer = new OneTimePurchaseOfferDetails(1_990_000L);
            subscriptionOffers = null;
        }
    }

    static String format(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1e6);
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    public static class OneTimePurchaseOfferDetails {
        private final long micros;

        OneTimePurchaseOfferDetails(long micros) {
            this.micros = micros;
        }

        public String getFormattedPrice() {
            return format(micros);
        }

        public long getPriceAmountMicros() {
            return micros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            this.phases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return phases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static class PricingPhase {
        private final String billingPeriod;
        private final long micros;

        PricingPhase(String billingPeriod, long micros) {
            this.billingPeriod = billingPeriod;
            this.micros = micros;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public String getFormattedPrice() {
            return format(micros);
        }

        public long getPriceAmountMicros() {
            return micros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }
}
