package app.resources;

public final class DrawableIds {
    /**
     * endId is 1 more than startId.
     */
    public static final int endId = R.drawable.ic_torch_on;
    public static final int startId = R.drawable.ic_torch_off;
}
