package com.ui.unifi.play;

public final class ViewModelFactoryProvider implements L6.c_2 {
    @Override
    public final Object get() {
        // Each call returns a new instance; nothing is cached here.
        return new G6.j_2();
    }
}
