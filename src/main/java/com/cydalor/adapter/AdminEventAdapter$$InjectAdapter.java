/*
 * Dagger member injector for AdminEventAdapter. attach resolves bindings for LayoutInflater,
 * ImageLoader and Prefs by class name, and getDependencies declares them as member-injection
 * dependencies. injectMembers then copies each binding's value into the adapter's package-private
 * @Inject fields, so attach must run before injectMembers.
 */
package com.cydalor.adapter;

import android.view.LayoutInflater;

import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AdminEventAdapter$$InjectAdapter extends Binding<AdminEventAdapter> implements MembersInjector<AdminEventAdapter> {

  private Binding<LayoutInflater> inflater;
  private Binding<ImageLoader> imageLoader;
  private Binding<Prefs> prefs;

  public AdminEventAdapter$$InjectAdapter() {
    // A null provide key with a members/ key means this binding only injects the fields of an
    // adapter constructed elsewhere, as AdminEventAdapter's constructor does through the
    // application graph.
    super(
          null, 
          "members/com.cydalor.adapter.AdminEventAdapter", 
          NOT_SINGLETON, 
          AdminEventAdapter.class);
  }

  @Override public void attach(Linker linker) {
    inflater = (Binding<LayoutInflater>)linker.requestBinding(
          "android.view.LayoutInflater", 
          AdminEventAdapter.class, 
          getClass().getClassLoader());
    imageLoader = (Binding<ImageLoader>)linker.requestBinding(
          "com.nostra13.universalimageloader.core.ImageLoader", 
          AdminEventAdapter.class, 
          getClass().getClassLoader());
    prefs = (Binding<Prefs>)linker.requestBinding(
          "com.cydalor.utils.Prefs", 
          AdminEventAdapter.class, 
          getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    injectMembers.add(inflater);
    injectMembers.add(imageLoader);
    injectMembers.add(prefs);
  }

  /**
   * Dereferences the bindings set in attach, so calling it first would fail on null.
   */
  @Override public void injectMembers(AdminEventAdapter object) {
    object.inflater = inflater.get();
    object.imageLoader = imageLoader.get();
    object.prefs = prefs.get();
  }

}
