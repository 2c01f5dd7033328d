package listeners

/** The scope owner the view-model component hands a kind-7 app.runtime.ComponentHolder; [kind] is its merged role. */
class ListenerPool(val kind: Int)
