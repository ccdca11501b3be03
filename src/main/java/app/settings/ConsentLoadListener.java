package app.settings;

/**
 * The callback does nothing. Used where no follow-up is needed.
 */
public final class ConsentLoadListener implements n6.a_2.a_3 {
    @Override
    public void a() {
    }
}
