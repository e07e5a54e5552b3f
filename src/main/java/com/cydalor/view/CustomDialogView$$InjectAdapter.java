/*
 * Dagger binding that builds CustomDialogView instances and fills their Prefs field. attach must
 * run before get or injectMembers, since both read the prefs binding it sets.
 */
package com.cydalor.view;

import com.cydalor.utils.Prefs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for object injection.
 */
public final class CustomDialogView$$InjectAdapter extends Binding<CustomDialogView> implements Provider<CustomDialogView>, MembersInjector<CustomDialogView> {
  private Binding<Prefs> prefs;

  public CustomDialogView$$InjectAdapter() {
    // The binding is not a singleton, so each get() builds a new dialog.
    super("com.cydalor.view.CustomDialogView", "members/com.cydalor.view.CustomDialogView", NOT_SINGLETON, CustomDialogView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs", CustomDialogView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Added to the members set, not the get set, because the constructor takes no arguments and
    // Prefs is needed only for field injection.
    injectMembersBindings.add(prefs);
  }

  @Override
  public CustomDialogView get() {
    CustomDialogView result = new CustomDialogView();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CustomDialogView object) {
    // Each call asks the Prefs binding for a value.
    object.prefs = prefs.get();
  }

}
