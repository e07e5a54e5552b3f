package com.cydalor.adapter;

import android.view.LayoutInflater;

import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ExpandableAdapter>} implementation which injects the
 * annotated member fields of {@link ExpandableAdapter}.
 */
public final class ExpandableAdapter$$InjectAdapter extends Binding<ExpandableAdapter> implements MembersInjector<ExpandableAdapter> {
  private Binding<LayoutInflater> inflater;
  private Binding<ImageLoader> imageLoader;
  private Binding<Prefs> prefs;

  public ExpandableAdapter$$InjectAdapter() {
    // The "members/" key marks members-only injection: the adapter is built by its own
    // constructor, and only its fields are filled.
    super(null, "members/com.cydalor.adapter.ExpandableAdapter", NOT_SINGLETON, ExpandableAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
      // Bindings are requested by fully qualified type name, so each string must match the field's
      // declared type.
      inflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", ExpandableAdapter.class, getClass().getClassLoader());
      imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.nostra13.universalimageloader.core.ImageLoader", ExpandableAdapter.class, getClass().getClassLoader());
      prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs", ExpandableAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve a list of dependencies
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      injectMembersBindings.add(inflater);
      injectMembersBindings.add(imageLoader);
      injectMembersBindings.add(prefs);
  }

  /**
   * Copies the value of each annotated field with a dependency to
   * the corresponding field in the given object.
   */
  @Override public void injectMembers(ExpandableAdapter object) {
      // These assignments reach the adapter's fields directly, so those fields cannot be private.
      object.inflater = inflater.get();
      object.imageLoader = imageLoader.get();
      object.prefs = prefs.get();
  }
}
