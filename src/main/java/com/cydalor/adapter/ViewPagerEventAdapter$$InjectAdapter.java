package com.cydalor.adapter;

import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of {@code com.cydalor.adapter.ViewPagerEventAdapter}.
 * Injected fields of {@code com.cydalor.adapter.ViewPagerEventAdapter} are:
 * {@code com.nostra13.universalimageloader.core.ImageLoader imageLoader}
 * {@code com.cydalor.utils.Prefs prefs}
 */
public final class ViewPagerEventAdapter$$InjectAdapter extends Binding<ViewPagerEventAdapter> implements MembersInjector<ViewPagerEventAdapter> {
  private Binding<ImageLoader> imageLoader;
  private Binding<Prefs> prefs;

  /**
   * The "members/" key with no provide key means this binding only injects fields into an existing
   * ViewPagerEventAdapter and never constructs one. It is not a singleton.
   */
  public ViewPagerEventAdapter$$InjectAdapter() {
    super(null, "members/com.cydalor.adapter.ViewPagerEventAdapter", NOT_SINGLETON, ViewPagerEventAdapter.class);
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
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.nostra13.universalimageloader.core.ImageLoader", ViewPagerEventAdapter.class, getClass().getClassLoader());
    prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs", ViewPagerEventAdapter.class, getClass().getClassLoader());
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
  public void injectMembers(ViewPagerEventAdapter object) {
    // The fields are package-private in ViewPagerEventAdapter so this class in the same package
    // can assign them.
    object.imageLoader = imageLoader.get();
    object.prefs = prefs.get();
  }
}
