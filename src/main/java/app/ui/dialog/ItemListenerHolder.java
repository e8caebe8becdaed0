package app.ui.dialog;

public class ItemListenerHolder implements g.f.a.a.a.b.a {

    public final PuzzleGalleryDialog dialog;

    public ItemListenerHolder(PuzzleGalleryDialog puzzleGalleryDialog) {
        this.dialog = puzzleGalleryDialog;
    }
}
