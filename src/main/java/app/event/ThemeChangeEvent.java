package app.event;

/** Posted when the background colour is picked; the screens re-read the stored colour. */
public class ThemeChangeEvent {
}
