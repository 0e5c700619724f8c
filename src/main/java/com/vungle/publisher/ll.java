package com.vungle.publisher;

import unnamed.InstanceFactory;
import unnamed.MemberInjection;
import unnamed.MemberInjector;

/**
 * Each get() builds a new instance and injects its members before returning it. Nothing is cached,
 * so callers never share an instance.
 */
public final class ll implements InstanceFactory<lk.b> {
    public final MemberInjector<lk.b> b;

    public ll(MemberInjector<lk.b> injector) {
        assert injector != null;
        this.b = injector;
    }

    public static InstanceFactory<lk.b> a(MemberInjector<lk.b> injector) {
        return new ll(injector);
    }

    @Override
    public final lk.b get() {
        lk.b instance = new lk.b();
        MemberInjection.injectMembers(this.b, instance);
        return instance;
    }
}
