package com.cydalor.adapter;

import android.view.LayoutInflater;

import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of {@code com.cydalor.adapter.SearchAdapterList}.
 * Injected fields of {@code com.cydalor.adapter.SearchAdapterList} are:
 * {@code android.view.LayoutInflater inflater}
 * {@code com.cydalor.utils.Prefs prefs}
 * {@code com.nostra13.universalimageloader.core.ImageLoader imageLoader}
 */
public final class SearchAdapterList$$InjectAdapter extends Binding<SearchAdapterList> implements MembersInjector<SearchAdapterList> {
  private Binding<LayoutInflater> inflater;
  private Binding<Prefs> prefs;
  private Binding<ImageLoader> imageLoader;

  /**
   * The "members/" key with no provide key means this binding only injects fields into an existing
   * SearchAdapterList and never constructs one. It is not a singleton.
   */
  public SearchAdapterList$$InjectAdapter() {
    super(null, "members/com.cydalor.adapter.SearchAdapterList", NOT_SINGLETON, SearchAdapterList.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the full class name of an @Inject field's type. The graph must bind all three
    // for linking to succeed.
    inflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", SearchAdapterList.class, getClass().getClassLoader());
    prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs", SearchAdapterList.class, getClass().getClassLoader());
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.nostra13.universalimageloader.core.ImageLoader", SearchAdapterList.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather all dependencies of the given binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reports the three field bindings as member-injection dependencies so they are linked before
    // injectMembers runs.
    injectMembersBindings.add(inflater);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(imageLoader);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(SearchAdapterList object) {
    // The fields are package-private in SearchAdapterList so they can be assigned from this class
    // in the same package.
    object.inflater = inflater.get();
    object.prefs = prefs.get();
    object.imageLoader = imageLoader.get();
  }
}
