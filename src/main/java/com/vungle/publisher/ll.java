/*
 * A Dagger factory for lk.b: each get() call creates a new instance with its no-argument
 * constructor, then applies the members injector stored at construction before returning it.
 */
package com.vungle.publisher;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class ll implements Factory<lk.b> {
    public final MembersInjector<lk.b> b;

    public ll(MembersInjector<lk.b> injector) {
        assert injector != null;
        this.b = injector;
    }

    public static Factory<lk.b> a(MembersInjector<lk.b> injector) {
        return new ll(injector);
    }

    @Override
    public final lk.b get() {
        lk.b instance = new lk.b();
        MembersInjectors.injectMembers(this.b, instance);
        return instance;
    }
}
