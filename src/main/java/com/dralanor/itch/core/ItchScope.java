/*
 * Provides a dependency-injection container. Subclasses fill it from initialize() with providers,
 * predicates, delegate scopes and injectors, and callers look objects up by exact Class plus
 * qualifier values. A lookup checks this scope's providers for the class in registration order and
 * returns the first one that every predicate accepts. If none matches, it asks each delegate scope
 * in turn and yields null when no delegate has a match either. Text resolution uses whatever
 * ItchPropertyResolver the scope provides, and inject dispatches to the injector registered for
 * the object's runtime class.
 */
package com.dralanor.itch.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.itch.core.property.ItchPropertyResolver;
import com.dralanor.itch.core.property.ItchSimplePropertyResolver;
import com.dralanor.itch.core.provider.ItchSingletonProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract public class ItchScope {

    /**
     * Delegates are searched in insertion order, and only after this scope's own providers fail.
     * Each delegate searches its own delegates before the next delegate is tried.
     */
    private List<ItchScope> delegateScopes = new ArrayList<>();
    /**
     * Each class maps to a list, so several providers can coexist for one class and are told apart
     * by qualifier values and predicates.
     */
    private Map<Class, List<ItchProviderHolder>> providers = new HashMap<>();
    private List<ItchProviderPredicate> predicates = new ArrayList<>();
    private Map<Class, ItchInjector> injectors = new HashMap<>();

    protected ItchScope() {
        // initialize runs from the base constructor, before any subclass field initializer or
        // constructor body. A subclass's initialize must therefore not depend on its own fields,
        // though the collections declared here already exist.
        initialize();
    }

    protected void registerDelegateScope(ItchScope scope) {
        delegateScopes.add(scope);
    }

    protected void registerProviderPredicate(ItchProviderPredicate predicate) {
        predicates.add(predicate);
    }

    protected <T> void registerProvider(Class<T> clazz, ItchProvider<? extends T> provider, boolean singleton) {
        registerProvider(Collections.singletonList(clazz), provider, singleton);
    }

    protected <T> void registerProvider(List<? extends Class> clazz, ItchProvider<? extends T> provider, boolean singleton) {
        registerProvider(clazz, provider, singleton, ItchQualifierValues.empty());
    }

    protected <T> void registerProvider(Class<T> clazz, ItchProvider<? extends T> provider, boolean singleton, ItchQualifierValues qualifierValues) {
        registerProvider(Collections.singletonList(clazz), provider, singleton, qualifierValues);
    }

    protected <T> void registerProvider(List<? extends Class> clazz, ItchProvider<? extends T> provider, boolean singleton, ItchQualifierValues qualifierValues) {
        ItchProvider<? extends T> currentProvider = provider;
        // A scope-aware provider is bound to this scope before any singleton wrapping, so the
        // provider itself receives the scope, not the wrapper.
        if (provider instanceof ItchScopeAwareProvider) {
            ((ItchScopeAwareProvider) provider).setScope(this);
        }

        if (singleton) {
            currentProvider = new ItchSingletonProvider<>(currentProvider);
        }
        putProvider(clazz, currentProvider, qualifierValues);
    }

    private <T> void putProvider(List<? extends Class> clazz, ItchProvider<? extends T> provider, ItchQualifierValues qualifierValues) {
        // The same provider object is added under every listed class, so one singleton wrapper is
        // shared by all of those classes.
        for (Class currentClass : clazz) {
            List<ItchProviderHolder> providerHolders = providers.get(currentClass);
            if (providerHolders == null) {
                providerHolders = new ArrayList<>();
                providers.put(currentClass, providerHolders);
            }
            providerHolders.add(new ItchProviderHolder(provider, qualifierValues));
        }
    }

    @ObjectiveCName("getProviderForClass:")
    public <T> ItchProvider<T> getProvider(Class<T> clazz) {
        return getProvider(clazz, ItchQualifierValues.empty());
    }

    @ObjectiveCName("getProviderForClass:qualifierValues:")
    public <T> ItchProvider<T> getProvider(Class<T> clazz, ItchQualifierValues qualifierValues) {
        // Matching uses the exact Class key. A provider registered for an interface is not found
        // by asking for one of its implementations.
        if (providers.containsKey(clazz)) {
            for (ItchProviderHolder providerHolder : providers.get(clazz)) {
                boolean predicatesPass = true;
                // With no predicates registered, the first holder for the class always wins, so
                // registration order decides which provider is returned.
                for (ItchProviderPredicate predicate : predicates) {
                    if (!predicate.test(this, providerHolder, qualifierValues)) {
                        predicatesPass = false;
                        break;
                    }
                }

                if (predicatesPass) {
                    return providerHolder.getItchProvider();
                }
            }
        }

        // Reached when the class is not registered here or no holder passed the predicates. The
        // first non-null answer from a delegate is returned.
        ItchProvider<T> provider = null;
        for (ItchScope delegateScope : delegateScopes) {
            provider = delegateScope.getProvider(clazz, qualifierValues);
            if (provider != null) {
                break;
            }
        }

        return provider;
    }

    @ObjectiveCName("getForClass:")
    public <T> T get(Class<T> clazz) {
        return get(clazz, ItchQualifierValues.empty());
    }

    @ObjectiveCName("getForClass:qualifierValues:")
    public <T> T get(Class<T> clazz, ItchQualifierValues qualifierValues) {
        ItchProvider<T> provider = getProvider(clazz, qualifierValues);
        return provider == null ? null : provider.get();
    }

    @ObjectiveCName("addSingletonForClass:singleton:")
    public <T> void addSingleton(Class<T> clazz, T singleton) {
        addSingleton(clazz, singleton, ItchQualifierValues.empty());
    }

    @ObjectiveCName("addSingletonForClass:singleton:qualifierValues:")
    public <T> void addSingleton(Class<T> clazz, T singleton, ItchQualifierValues qualifierValues) {
        // This skips registerProvider, so no scope-aware binding takes place and the given
        // instance is wrapped directly.
        ItchProvider<T> provider = new ItchSingletonProvider<T>(singleton);
        putProvider(Collections.singletonList(clazz), provider, qualifierValues);
    }

    @ObjectiveCName("addProviderForClass:provider:")
    public <T> void addProvider(Class<T> clazz, ItchProvider<? extends T> provider) {
        addProvider(clazz, provider, false);
    }

    @ObjectiveCName("addProviderForClass:provider:singleton:")
    public <T> void addProvider(Class<T> clazz, ItchProvider<? extends T> provider, boolean singleton) {
        addProvider(clazz, provider, singleton, ItchQualifierValues.empty());
    }

    @ObjectiveCName("addProviderForClass:provider:singleton:qualifierValues:")
    public <T> void addProvider(Class<T> clazz, ItchProvider<? extends T> provider, boolean singleton, ItchQualifierValues qualifierValues) {
        registerProvider(clazz, provider, singleton, qualifierValues);
    }

    @ObjectiveCName("propertyResolver")
    public ItchPropertyResolver getPropertyResolver() {
        ItchProvider<ItchPropertyResolver> provider = getProvider(ItchPropertyResolver.class);
        ItchPropertyResolver result;
        if (provider != null) {
            result = provider.get();
        } else {
            // When no resolver is registered, an empty one is built fresh on each call, so it
            // holds no properties.
            result = new ItchSimplePropertyResolver(Collections.<String, Object>emptyMap());
        }
        return result;
    }

    @ObjectiveCName("resolveText:")
    public String resolve(String message) {
        return getPropertyResolver().resolve(message);
    }

    @ObjectiveCName("resolveText:extraProperties:")
    public String resolve(String message, Map<String, Object> extraProperties) {
        return getPropertyResolver().resolve(message, extraProperties);
    }

    protected <T> void registerInjector(Class<T> injectable, ItchInjector<T> injector) {
        // Registering a second injector for the same class replaces the first one.
        injectors.put(injectable, injector);
    }

    @ObjectiveCName("getInjectorForClass:")
    public <T> ItchInjector<T> getInjector(Class<T> injectable) {
        return (ItchInjector<T>) injectors.get(injectable);
    }

    @ObjectiveCName("injectObject:")
    public <T> void inject(T injectable) {
        // The lookup uses the object's exact runtime class, so an injector must be registered for
        // that class, not a supertype, before inject is called.
        ItchInjector<T> injector = getInjector((Class<T>) injectable.getClass());
        injector.inject(injectable);
    }

    abstract protected void initialize();
}
