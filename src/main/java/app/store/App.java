/*
 * A fieldless StoreState: every App equals every other one, with a fixed hash and a fixed
 * description string.
 */
package app.store;

public final class App extends StoreState {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof App)) {
            return false;
        }
        ((App) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash, which agrees with all instances being equal.
        return -640481458;
    }

    @Override
    public final String toString() {
        return "App(updateUrl=https://play.google.com/store/apps/details?id=com.example.app)";
    }
}
