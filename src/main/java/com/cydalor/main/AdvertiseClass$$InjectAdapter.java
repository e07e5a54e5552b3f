package com.cydalor.main;

import com.cydalor.utils.Prefs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates {@link AdvertiseClass} instances and injects their members.
 */
public final class AdvertiseClass$$InjectAdapter extends Binding<AdvertiseClass>
        implements MembersInjector<AdvertiseClass>, Provider<AdvertiseClass> {
    private Binding<Prefs> prefs;
    /**
     * Carries BaseActivity's injected members, so they are filled along with this class's own
     * field.
     */
    private Binding<BaseActivity> supertype;

    public AdvertiseClass$$InjectAdapter() {
        // The first key provides the type and the second injects members. It is not a singleton.
        super("com.cydalor.main.AdvertiseClass", "members/com.cydalor.main.AdvertiseClass",
                NOT_SINGLETON, AdvertiseClass.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs",
                AdvertiseClass.class, getClass().getClassLoader());
        supertype = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.cydalor.main.BaseActivity", AdvertiseClass.class,
                getClass().getClassLoader(), false ,true);
    }

    /**
     * Used internally to collect dependencies for an injected
     * type's members. Add all the <i>injected members</i> of
     * this instance's members to {@code injectMembersBindings}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(prefs);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a new instance of this binding's type.
     * This binding injects its dependencies into the new instance
     * before returning it.
     */
    @Override
    public AdvertiseClass get() {
        AdvertiseClass result = new AdvertiseClass();
        // Relies on attach having run first. Before that, prefs and supertype are null.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AdvertiseClass object) {
        object.prefs = prefs.get();
        // The subclass field is set first, then BaseActivity's members through the supertype
        // binding.
        supertype.injectMembers(object);
    }
}
