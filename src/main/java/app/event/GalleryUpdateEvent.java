package app.event;

/** Posted after the gallery tab list was rebuilt. */
public class GalleryUpdateEvent {
}
