/*
 * A public class with no fields or methods, so it holds no state.
 */
package app.game.analytics;

public class AnalyticsStubD {
}
