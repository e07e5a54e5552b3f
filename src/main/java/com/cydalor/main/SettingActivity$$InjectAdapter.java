package com.cydalor.main;

import com.cydalor.network.NetworkRequest;
import com.cydalor.utils.Prefs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates {@link SettingActivity} instances and injects their {@code @Inject} fields.
 */
public final class SettingActivity$$InjectAdapter extends Binding<SettingActivity> implements Provider<SettingActivity>, MembersInjector<SettingActivity> {
  private Binding<Prefs> prefs;
  private Binding<NetworkRequest> request;
  private Binding<BaseActivity> supertype;

  public SettingActivity$$InjectAdapter() {
    super("com.cydalor.main.SettingActivity", "members/com.cydalor.main.SettingActivity", NOT_SINGLETON, SettingActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs", SettingActivity.class, getClass().getClassLoader());
    request = (Binding<NetworkRequest>) linker.requestBinding("com.cydalor.network.NetworkRequest", SettingActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.cydalor.main.BaseActivity", SettingActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(request);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public SettingActivity get() {
    SettingActivity result = new SettingActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injected members.
   */
  @Override public void injectMembers(SettingActivity object) {
    object.prefs = prefs.get();
    object.request = request.get();
    supertype.injectMembers(object);
  }

}
