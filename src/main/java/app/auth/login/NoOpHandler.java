/*
 * ClickListener subclass with no members of its own, used through a single shared INSTANCE.
 */
package app.auth.login;

public final class NoOpHandler extends ClickListener {
    public static final NoOpHandler INSTANCE = new NoOpHandler();
}
