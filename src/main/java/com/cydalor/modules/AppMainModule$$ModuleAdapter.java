/*
 * Registers the five provider methods of AppMainModule with Dagger's binding graph and declares
 * which classes the module may inject. Dagger calls getBindings with a module instance. Each
 * nested adapter keeps that instance and, when Dagger asks for a value, calls the matching
 * provider method on it. Every adapter is built as a singleton binding in library mode, so Dagger
 * keeps one value per graph and does not report a binding that nothing requests. The binding keys
 * are plain strings and must match the keys Dagger derives at injection points, including
 * qualifier prefixes.
 */
package com.cydalor.modules;

import android.content.Context;
import android.view.LayoutInflater;

import com.cydalor.network.NetworkRequest;
import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@link AppMainModule}.
 */
public final class AppMainModule$$ModuleAdapter extends ModuleAdapter<AppMainModule> {
  /**
   * Members-injection keys, one for each class in the module's injects attribute; a class missing
   * from this list cannot be injected through a graph built from this module.
   */
  private static final String[] INJECTS = { "members/com.cydalor.main.EventActivity", "members/com.cydalor.adapter.ExpandableAdapter", "members/com.cydalor.main.MainActivity", "members/com.cydalor.main.EventDetailScreen", "members/com.cydalor.main.MapActivity", "members/com.cydalor.main.LiveEventActivity", "members/com.cydalor.adapter.EventAdapter", "members/com.cydalor.main.BaseActivity", "members/com.cydalor.view.CustomDialogView", "members/com.cydalor.main.SearchResult", "members/com.cydalor.adapter.SearchAdapterList", "members/com.cydalor.main.SettingActivity", "members/com.cydalor.main.AppClass", "members/com.cydalor.admin.AddEventActivity", "members/com.cydalor.gallery.GalleryAdapter", "members/com.cydalor.adapter.AdminEventAdapter", "members/com.cydalor.admin.AdminEventList", "members/com.cydalor.main.WeatherActivity", "members/com.cydalor.main.InfoActivity", "members/com.cydalor.service.InfoPageService", "members/com.cydalor.main.SplashActivity", "members/com.cydalor.service.DeviceTokenService", "members/com.cydalor.main.AdvertiseClass", "members/com.cydalor.adapter.CategoryAdapter", "members/com.cydalor.adapter.LiveSliderAdapter", "members/com.cydalor.adapter.ViewPagerAdapter", "members/com.cydalor.adapter.ViewPagerEventAdapter", "members/com.cydalor.gallery.CustomGalleryActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public AppMainModule$$ModuleAdapter() {
    // Passes the module class, the inject keys, no static injections, overrides false, no
    // includes, complete true and library true, matching the attributes of the @Module annotation
    // on AppMainModule.
    super(com.cydalor.modules.AppMainModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Each key is the fully qualified type name. The Context key carries the ForApplication
   * qualifier prefix, so only injection points annotated with that qualifier receive this binding.
   */
  @Override public void getBindings(BindingsGroup map, AppMainModule module) {
    map.contributeProvidesBinding("com.cydalor.network.NetworkRequest", new ProvideNetworkRequestProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cydalor.modules.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.cydalor.utils.Prefs", new GetPrefProvidesAdapter(module));
    map.contributeProvidesBinding("com.nostra13.universalimageloader.core.ImageLoader", new GetImageLoaderProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new GetLayoutInflaterProvidesAdapter(module));
  }

  /**
   * A module method binding for {@link AppMainModule#provideNetworkRequest}.
   */
  public static final class ProvideNetworkRequestProvidesAdapter extends ProvidesBinding<NetworkRequest>
      implements Provider<NetworkRequest> {
    private final AppMainModule module;

    public ProvideNetworkRequestProvidesAdapter(AppMainModule module) {
      // The arguments are the key, singleton true, and the module class and method name that
      // Dagger uses to describe the binding.
      super("com.cydalor.network.NetworkRequest", true, "com.cydalor.modules.AppMainModule", "provideNetworkRequest");
      this.module = module;
      // Library mode stops Dagger from flagging this binding when no injection point in the graph
      // requests it.
      setLibrary(true);
    }

    @Override
    public NetworkRequest get() {
      // Dagger calls this method. Because the binding is a singleton, Dagger keeps the first
      // result, so the module method runs once per graph.
      return module.provideNetworkRequest();
    }
  }

  /**
   * A module method binding for {@link AppMainModule#provideApplicationContext}.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final AppMainModule module;

    public ProvideApplicationContextProvidesAdapter(AppMainModule module) {
      // This qualified key must stay identical to the one used in getBindings, or lookups for the
      // qualified Context fail.
      super("@com.cydalor.modules.ForApplication()/android.content.Context", true, "com.cydalor.modules.AppMainModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      // Returns the AppClass instance itself as the Context.
      return module.provideApplicationContext();
    }
  }

  /**
   * A module method binding for {@link AppMainModule#getPref}.
   */
  public static final class GetPrefProvidesAdapter extends ProvidesBinding<Prefs>
      implements Provider<Prefs> {
    private final AppMainModule module;

    public GetPrefProvidesAdapter(AppMainModule module) {
      super("com.cydalor.utils.Prefs", true, "com.cydalor.modules.AppMainModule", "getPref");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Prefs get() {
      return module.getPref();
    }
  }

  /**
   * A module method binding for {@link AppMainModule#getImageLoader}.
   */
  public static final class GetImageLoaderProvidesAdapter extends ProvidesBinding<ImageLoader>
      implements Provider<ImageLoader> {
    private final AppMainModule module;

    public GetImageLoaderProvidesAdapter(AppMainModule module) {
      super("com.nostra13.universalimageloader.core.ImageLoader", true, "com.cydalor.modules.AppMainModule", "getImageLoader");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ImageLoader get() {
      // Delegates to the library's process-wide ImageLoader instance.
      return module.getImageLoader();
    }
  }

  /**
   * A module method binding for {@link AppMainModule#getLayoutInflater}.
   */
  public static final class GetLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater>
      implements Provider<LayoutInflater> {
    private final AppMainModule module;

    public GetLayoutInflaterProvidesAdapter(AppMainModule module) {
      super("android.view.LayoutInflater", true, "com.cydalor.modules.AppMainModule", "getLayoutInflater");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LayoutInflater get() {
      // Yields the system LayoutInflater obtained from the application context.
      return module.getLayoutInflater();
    }
  }
}
