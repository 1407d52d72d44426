/*
 * Builds, once at class load, the shared ComponentSchema. It maps seven component types, this
 * class among them, to their factory singletons and uses the default lookup from
 * ComponentSchema.Builder. Subclasses only supply getComponent.
 */
package app.core;

import java.util.HashMap;

public abstract class ComponentRegistry {
    public static final app.schema.ComponentSchema registry;

    public abstract app.component.AppComponent getComponent();

    static {
        HashMap hashMap = new HashMap();
        // The second map starts empty and only has removals applied to it, so it reaches the
        // schema empty.
        HashMap hashMap2 = new HashMap();
        app.lookup.ComponentLookup componentLookup = app.schema.ComponentSchema.Builder.DEFAULT;
        hashMap.put(ComponentRegistry.class, RegistryComponent.INSTANCE);
        hashMap2.remove(ComponentRegistry.class);
        hashMap.put(app.component.AppComponent.class, AppComponentFactory.INSTANCE);
        hashMap2.remove(app.component.AppComponent.class);
        hashMap.put(app.component.NetworkComponent.class, NetworkComponentFactory.INSTANCE);
        hashMap2.remove(app.component.NetworkComponent.class);
        hashMap.put(app.component.DataComponent.class, DataComponentFactory.INSTANCE);
        hashMap2.remove(app.component.DataComponent.class);
        hashMap.put(app.component.EventComponent.class, EventComponentFactory.INSTANCE);
        hashMap2.remove(app.component.EventComponent.class);
        hashMap.put(app.component.ConfigComponent.class, ConfigComponentFactory.INSTANCE);
        hashMap2.remove(app.component.ConfigComponent.class);
        hashMap.put(app.component.StorageComponent.class, StorageComponentFactory.INSTANCE);
        hashMap2.remove(app.component.StorageComponent.class);
        // Both maps are copied first, so the schema does not share the local maps.
        registry = new app.schema.ComponentSchema(new HashMap(hashMap), new HashMap(hashMap2), componentLookup);
    }
}
