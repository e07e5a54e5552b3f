package com.cydalor.service;

import com.cydalor.network.NetworkRequest;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * GENERATED. Do not modify!
 */
public final class InfoPageService$$InjectAdapter extends Binding<InfoPageService> implements Provider<InfoPageService>, MembersInjector<InfoPageService> {
  private Binding<NetworkRequest> request;

  public InfoPageService$$InjectAdapter() {
    super("com.cydalor.service.InfoPageService", "members/com.cydalor.service.InfoPageService", NOT_SINGLETON, InfoPageService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    request = (Binding<NetworkRequest>) linker.requestBinding("com.cydalor.network.NetworkRequest", InfoPageService.class, getClass().getClassLoader());
  }

  /**
   * Used internally to gather transitive dependencies for a binding created
   * by this adapter.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(request);
  }

  @Override
  public InfoPageService get() {
    InfoPageService result = new InfoPageService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InfoPageService object) {
    object.request = request.get();
  }

}
