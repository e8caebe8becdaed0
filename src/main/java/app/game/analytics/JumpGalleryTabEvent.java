/*
 * Event type that TabsFragment's subscriber handles by selecting the first tab.
 */
package app.game.analytics;

public class JumpGalleryTabEvent {
    public JumpGalleryTabEvent(int pos) {
    }
}
