package app.event;

/** Posted when a gallery page scrolled back to the top; the gallery expands its header. */
public class GalleryPageScrollTopEvent {
}
