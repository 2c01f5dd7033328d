package providers

/** The task adapter the view-model component hands a kind-7 app.runtime.ComponentHolder; [kind] is its merged role. */
class ScopeProvider(val kind: Int)
