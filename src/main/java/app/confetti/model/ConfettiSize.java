package app.confetti.model;

/** A confetto's size in dp and its horizontal size factor. */
public final class ConfettiSize {
    public final int sizeDp;
    /**
     * Stored as given; no range is checked here.
     */
    public final float sizeX;

    public ConfettiSize(int sizeDp, float sizeX) {
        this.sizeDp = sizeDp;
        this.sizeX = sizeX;
    }
}
