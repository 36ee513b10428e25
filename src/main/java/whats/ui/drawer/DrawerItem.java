package whats.ui.drawer;

/**
 * One entry of the navigation drawer: the text it shows.
 */
public final class DrawerItem {

    private final String title;

    public DrawerItem(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
}
