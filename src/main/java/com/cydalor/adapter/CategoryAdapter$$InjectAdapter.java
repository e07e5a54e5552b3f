/*
 * Dagger member injector for CategoryAdapter. attach requests ImageLoader and Prefs bindings by
 * class name, getDependencies lists them, and injectMembers assigns their values to the adapter's
 * imageLoader and prefs fields. With a null provide key it only fills an instance that the
 * adapter's own constructor created and passed to the application graph.
 */
package com.cydalor.adapter;

import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CategoryAdapter$$InjectAdapter extends Binding<CategoryAdapter> implements MembersInjector<CategoryAdapter> {

  private Binding<ImageLoader> imageLoader;
  private Binding<Prefs> prefs;

  public CategoryAdapter$$InjectAdapter() {
    super(
          null, 
          "members/com.cydalor.adapter.CategoryAdapter", 
          NOT_SINGLETON, 
          CategoryAdapter.class);
  }

  /**
   * Must run before injectMembers, which dereferences both bindings.
   */
  @Override public void attach(Linker linker) {
    imageLoader = (Binding<ImageLoader>)linker.requestBinding(
          "com.nostra13.universalimageloader.core.ImageLoader", 
          CategoryAdapter.class, 
          getClass().getClassLoader());
    prefs = (Binding<Prefs>)linker.requestBinding(
          "com.cydalor.utils.Prefs", 
          CategoryAdapter.class, 
          getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    injectMembers.add(imageLoader);
    injectMembers.add(prefs);
  }

  @Override public void injectMembers(CategoryAdapter object) {
    object.imageLoader = imageLoader.get();
    object.prefs = prefs.get();
  }

}
