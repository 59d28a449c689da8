/*
 * Maps policy names to providers; registering a name again replaces its provider, and find returns
 * null for unknown names.
 */
package rpc;

import java.util.HashMap;
import java.util.Map;

import provider.BalancerProvider;

/** The balancer providers by policy name. */
public final class BalancerRegistry {
    private final Map<String, BalancerProvider> providers = new HashMap<>();

    public void register(String policy, BalancerProvider provider) {
        providers.put(policy, provider);
    }

    public BalancerProvider find(String policy) {
        return providers.get(policy);
    }
}
