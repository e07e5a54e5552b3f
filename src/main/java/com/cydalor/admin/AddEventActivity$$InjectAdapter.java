/*
 * Lets Dagger create and field-inject AddEventActivity. attach resolves one binding for each
 * injected dependency, plus the members binding of BaseActivity. getDependencies reports all five
 * as members-injection dependencies. injectMembers copies each provided instance into the
 * activity's package-visible fields and then delegates to the supertype binding. attach must run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package com.cydalor.admin;

import android.view.LayoutInflater;

import com.cydalor.main.BaseActivity;
import com.cydalor.network.NetworkRequest;
import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representing a type's dependencies. This can be used to inject
 * fields of a type.
 */
public final class AddEventActivity$$InjectAdapter extends Binding<AddEventActivity>
		implements
			Provider<AddEventActivity>,
			MembersInjector<AddEventActivity> {
	private Binding<NetworkRequest> request;
	private Binding<LayoutInflater> inflater;
	private Binding<ImageLoader> imageLoader;
	private Binding<Prefs> prefs;
	private Binding<BaseActivity> supertype;

	public AddEventActivity$$InjectAdapter() {
		// The key strings must match the class name. It is not a singleton.
		super("com.cydalor.admin.AddEventActivity",
				"members/com.cydalor.admin.AddEventActivity", NOT_SINGLETON,
				AddEventActivity.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void attach(Linker linker) {
		// Each key is the fully qualified type name, so it has to match the key under which a
		// module provides that type.
		request = (Binding<NetworkRequest>) linker.requestBinding(
				"com.cydalor.network.NetworkRequest",
				AddEventActivity.class, getClass().getClassLoader());
		inflater = (Binding<LayoutInflater>) linker.requestBinding(
				"android.view.LayoutInflater", AddEventActivity.class,
				getClass().getClassLoader());
		imageLoader = (Binding<ImageLoader>) linker.requestBinding(
				"com.nostra13.universalimageloader.core.ImageLoader",
				AddEventActivity.class, getClass().getClassLoader());
		prefs = (Binding<Prefs>) linker.requestBinding(
				"com.cydalor.utils.Prefs", AddEventActivity.class,
				getClass().getClassLoader());
		// The members/ prefix asks for the BaseActivity field injector rather than a provider;
		// mustHaveInjections is false, so linking still works if BaseActivity declares no injected
		// fields.
		supertype = (Binding<BaseActivity>) linker.requestBinding(
				"members/com.cydalor.main.BaseActivity",
				AddEventActivity.class, getClass().getClassLoader(), false,
				true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(request);
		injectMembersBindings.add(inflater);
		injectMembersBindings.add(imageLoader);
		injectMembersBindings.add(prefs);
		injectMembersBindings.add(supertype);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AddEventActivity get() {
		// Construction goes through the public no-argument constructor, and every injected field
		// is filled right after it.
		AddEventActivity result = new AddEventActivity();
		injectMembers(result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void injectMembers(AddEventActivity object) {
		object.request = request.get();
		object.inflater = inflater.get();
		object.imageLoader = imageLoader.get();
		object.prefs = prefs.get();
		// Delegating to the BaseActivity members binding fills the fields declared in the
		// superclass, after this class's own four fields.
		supertype.injectMembers(object);
	}

}
