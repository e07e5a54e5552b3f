/*
 * Dagger binding that builds DeviceTokenService with its no-argument constructor and then fills
 * its injected NetworkRequest and Prefs fields from bindings looked up by key string. The linker
 * calls attach first to resolve those two bindings. get and injectMembers read them afterwards, so
 * calling either before attach finds null fields.
 */
package com.cydalor.service;

import com.cydalor.network.NetworkRequest;
import com.cydalor.utils.Prefs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * GENERATED. Do not modify!
 */
public final class DeviceTokenService$$InjectAdapter extends Binding<DeviceTokenService> implements Provider<DeviceTokenService>, MembersInjector<DeviceTokenService> {
  private Binding<NetworkRequest> request;
  private Binding<Prefs> prefs;

  public DeviceTokenService$$InjectAdapter() {
    // NOT_SINGLETON means each get call yields a new service object rather than a cached one.
    super("com.cydalor.service.DeviceTokenService", "members/com.cydalor.service.DeviceTokenService", NOT_SINGLETON, DeviceTokenService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    request = (Binding<NetworkRequest>) linker.requestBinding("com.cydalor.network.NetworkRequest", DeviceTokenService.class, getClass().getClassLoader());
    prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs", DeviceTokenService.class, getClass().getClassLoader());
  }

  /**
   * Used internally to gather transitive dependencies for a binding created
   * by this adapter.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set only, because the constructor takes no arguments and needs no
    // bindings.
    injectMembersBindings.add(request);
    injectMembersBindings.add(prefs);
  }

  @Override
  public DeviceTokenService get() {
    DeviceTokenService result = new DeviceTokenService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceTokenService object) {
    // This writes package-private fields directly, so the adapter must stay in the service's
    // package.
    object.request = request.get();
    object.prefs = prefs.get();
  }

}
