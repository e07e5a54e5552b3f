package com.cydalor.adapter;

import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<LiveSliderAdapter>} implementation which injects the
 * annotated member fields of {@link LiveSliderAdapter}.
 */
public final class LiveSliderAdapter$$InjectAdapter extends Binding<LiveSliderAdapter> implements MembersInjector<LiveSliderAdapter> {
  private Binding<ImageLoader> imageLoader;
  private Binding<Prefs> prefs;

  public LiveSliderAdapter$$InjectAdapter() {
    // Members-only key: the graph fills the fields of an adapter built by its own constructor and
    // never creates one itself.
    super(null, "members/com.cydalor.adapter.LiveSliderAdapter", NOT_SINGLETON, LiveSliderAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
      imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.nostra13.universalimageloader.core.ImageLoader", LiveSliderAdapter.class, getClass().getClassLoader());
      prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs", LiveSliderAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve a list of dependencies
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only members bindings are reported. There is no constructor dependency, so getBindings is
      // left untouched.
      injectMembersBindings.add(imageLoader);
      injectMembersBindings.add(prefs);
  }

  /**
   * Copies the value of each annotated field with a dependency to
   * the corresponding field in the given object.
   */
  @Override public void injectMembers(LiveSliderAdapter object) {
      // Values are fetched on every injectMembers call, once for each new adapter.
      object.imageLoader = imageLoader.get();
      object.prefs = prefs.get();
  }
}
