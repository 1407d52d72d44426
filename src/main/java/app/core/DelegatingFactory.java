/*
 * A provider factory that uses a fixed id to build one of three runtime objects from five
 * providers: TransportRuntime for 0, SchedulerImpl for 1, and ExecutionEngine for any other id.
 * Each get call builds a new object and asks the providers again.
 */
package app.core;

import app.backend.SchedulerConfig;
import app.clock.BackgroundExecutor;
import app.engine.EngineConfig;
import app.engine.EngineStore;
import app.engine.EventStoreHolder;
import app.engine.ExecutionEngine;
import app.inject.ProviderFactory;
import app.persistence.EventStore;
import app.persistence.Initializer;
import app.persistence.TimeSource;
import app.provider.Provider;
import app.scheduling.EventClock;
import app.scheduling.SchedulerImpl;
import app.sync.WorkScheduler;

import java.util.concurrent.Executor;

public final class DelegatingFactory implements ProviderFactory {
    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    public DelegatingFactory(Provider provider, Provider provider2, ProviderFactory providerFactory, Provider provider3, Provider provider4, int i) {
        this.id = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        // The ProviderFactory argument is kept as the third provider.
        this.thirdProvider = providerFactory;
        this.fourthProvider = provider3;
        this.fifthProvider = provider4;
    }

    @Override // app.inject.ProviderFactory
    public final Object get() {
        switch (id) {
            case 0:
                // Arguments are evaluated left to right, so the providers are asked in field
                // order. A provider that returns the wrong type fails here with
                // ClassCastException.
                return new TransportRuntime((BackgroundExecutor) firstProvider.get(), (BackgroundExecutor) secondProvider.get(), (EventClock) thirdProvider.get(), (EventStore) fourthProvider.get(), (Initializer) fifthProvider.get());
            case 1:
                return new SchedulerImpl((Executor) firstProvider.get(), (SchedulerConfig) secondProvider.get(), (TimeSource) thirdProvider.get(), (EventStoreHolder) fourthProvider.get(), (WorkScheduler) fifthProvider.get());
            default:
                // ExecutionEngine receives the fifth provider itself, not a value from it; this
                // branch does not call its get.
                return new ExecutionEngine((BackgroundExecutor) firstProvider.get(), (BackgroundExecutor) secondProvider.get(), (EngineConfig) thirdProvider.get(), (EngineStore) fourthProvider.get(), fifthProvider);
        }
    }
}
