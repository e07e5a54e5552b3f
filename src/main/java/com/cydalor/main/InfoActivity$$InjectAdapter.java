/*
 * Provides InfoActivity instances for Dagger and fills their injected fields. attach asks the
 * Linker for the Prefs binding and the members binding of BaseActivity, and getDependencies
 * reports both as members-injection dependencies. get builds a new activity and runs
 * injectMembers, which sets prefs and then hands the object to the BaseActivity binding. attach
 * must run before get or injectMembers, because both fields stay null until then.
 */
package com.cydalor.main;

import com.cydalor.utils.Prefs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.cydalor.main.InfoActivity}
 */
public final class InfoActivity$$InjectAdapter
        extends Binding<InfoActivity>
        implements Provider<InfoActivity>, MembersInjector<InfoActivity> {
    private Binding<Prefs> prefs;
    private Binding<BaseActivity> supertype;

    public InfoActivity$$InjectAdapter() {
        // NOT_SINGLETON means each get call builds a new InfoActivity instead of reusing one.
        super("com.cydalor.main.InfoActivity", "members/com.cydalor.main.InfoActivity", NOT_SINGLETON, InfoActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        prefs = (Binding<Prefs>) linker.requestBinding("com.cydalor.utils.Prefs", InfoActivity.class,
                getClass().getClassLoader());
        // The "members/" key asks only for field injection of BaseActivity, so its own fields are
        // filled by that binding rather than by this class.
        supertype =
                (Binding<BaseActivity>) linker.requestBinding("members/com.cydalor.main.BaseActivity",
                        InfoActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(
            Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(prefs);
        injectMembersBindings.add(supertype);
    }

    @Override
    public InfoActivity get() {
        InfoActivity result = new InfoActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(InfoActivity object) {
        object.prefs = prefs.get();
        // The subclass field is set first, then the BaseActivity fields through the supertype
        // binding.
        supertype.injectMembers(object);
    }
}
