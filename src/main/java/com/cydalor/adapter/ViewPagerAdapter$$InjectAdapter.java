package com.cydalor.adapter;

import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of {@code com.cydalor.adapter.ViewPagerAdapter}.
 * Injected fields of {@code com.cydalor.adapter.ViewPagerAdapter} are:
 * {@code com.nostra13.universalimageloader.core.ImageLoader imageLoader}
 * {@code com.cydalor.utils.Prefs prefs}
 */
public final class ViewPagerAdapter$$InjectAdapter extends Binding<ViewPagerAdapter> implements MembersInjector<ViewPagerAdapter> {
  private Binding<ImageLoader> imageLoader;
  private Binding<Prefs> prefs;

  /**
   * The "members/" key with no provide key means this binding only injects fields into an existing
   * ViewPagerAdapter and never constructs one. It is not a singleton.
   */
  public ViewPagerAdapter$$InjectAdapter() {
    super(null, "members/com.cydalor.adapter.ViewPagerAdapter", NOT_SINGLETON, ViewPagerAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are the full class names of the @Inject field types. Both must be bound in the graph
    // for linking to succeed.
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.nostra13.universalimageloader.core.ImageLoader", ViewPagerAdapter.class, getClass().getClassLoader());
    prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs", ViewPagerAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather all dependencies of the given binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reports both field bindings as member-injection dependencies so they are linked before
    // injectMembers runs.
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(prefs);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(ViewPagerAdapter object) {
    // The fields are package-private in ViewPagerAdapter so this class in the same package can
    // assign them.
    object.imageLoader = imageLoader.get();
    object.prefs = prefs.get();
  }
}
