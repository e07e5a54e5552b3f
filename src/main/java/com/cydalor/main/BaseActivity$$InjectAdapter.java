/*
 * Members injector that fills BaseActivity's prefs field from the Dagger graph. attach must
 * resolve the Prefs binding through the linker before injectMembers runs, since injectMembers
 * reads that binding; getDependencies reports it so the graph can link and validate it.
 */
package com.cydalor.main;

import com.cydalor.utils.Prefs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity> {
  private Binding<Prefs> prefs;

  public BaseActivity$$InjectAdapter() {
    // Registered under a members-only key with no provide key, so this binding injects fields of
    // an existing BaseActivity and never creates one.
    super(null, "members/com.cydalor.main.BaseActivity", NOT_SINGLETON, BaseActivity.class);
  }

  @Override public void attach(Linker linker) {
    prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs", BaseActivity.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
  }

  @Override public void injectMembers(BaseActivity object) {
    object.prefs = prefs.get();
  }
}
