package app.ui.dialog;

/** Marks a screen that Back never pops: Back is swallowed while it is on top. */
public interface MainFragment {
}
