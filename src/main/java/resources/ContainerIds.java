package resources;

/**
 * Fragment containers of the sessions' playlist page (see R).
 */
public final class ContainerIds {
    public static final int detailsContainer = R.id.detailsContainer;

    private ContainerIds() {}
}
