package com.cydalor.adapter;

import android.view.LayoutInflater;

import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing injection of members.
 */
public final class EventAdapter$$InjectAdapter extends Binding<EventAdapter>
        implements MembersInjector<EventAdapter> {

    private Binding<LayoutInflater> inflater;

    private Binding<ImageLoader> imageLoader;

    private Binding<Prefs> prefs;

    public EventAdapter$$InjectAdapter() {
        // The null provide key means this binding only injects the members of an existing
        // EventAdapter and never constructs one.
        super(null, "members/com.cydalor.adapter.EventAdapter", NOT_SINGLETON, EventAdapter.class);
    }

    /**
     * ${@inheritDoc}
     *
     * <p>This method links the binding to its dependencies. If this binding's
     * instances require injection, those dependencies must be listed here.
     * Framework classes must have bindings in the injector.
     *
     * <p>This method should be invoked on an unlinked binding. After it is called, {@code
     * attach()} should always return {@code true}.
     *
     * <p>This method is invoked only once per binding.
     *
     * @param linker used to create dependency bindings
     */
    @Override
    public void attach(Linker linker) {
        // The keys are fully qualified type names and must match the field types. Otherwise
        // linking cannot find the binding.
        inflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater",
                EventAdapter.class, getClass().getClassLoader());
        imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.nostra13.universalimageloader.core.ImageLoader",
                EventAdapter.class, getClass().getClassLoader());
        prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs",
                EventAdapter.class, getClass().getClassLoader());
    }

    /**
     * ${@inheritDoc}
     *
     * <p>If this binding has dependencies, add them to the given set. Otherwise
     * this method is a no-op. Array bindings must add all of their element
     * bindings to the set.
     *
     * @param getBindings      set of bindings to add our dependencies too
     * @param injectMembersBindings set of injected members bindings to add our
     *                         dependencies too
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are field dependencies, so they go into the members set and not into
        // getBindings.
        injectMembersBindings.add(inflater);
        injectMembersBindings.add(imageLoader);
        injectMembersBindings.add(prefs);
    }

    /**
     * ${@inheritDoc}
     *
     * <p>Injects any member fields annotated with {@code @Inject}.
     *
     * @param object any object whose type exactly matches the class in this binding's key
     * @throws NullPointerException if {@code object} is null
     */
    @Override
    public void injectMembers(EventAdapter object) {
        // This relies on attach having run first, because the bindings are null before that.
        object.inflater = inflater.get();
        object.imageLoader = imageLoader.get();
        object.prefs = prefs.get();
    }
}
