/*
 * Pairs a BalancerRegistry with a policy name, so a provider can be looked up with
 * registry.find(policyName), which gives null for an unregistered name.
 */
package balancer;

import rpc.BalancerRegistry;

/** The registry to find the balancer's policy in, and the policy's name. */
public final class BalancerConfig {
    public final BalancerRegistry registry;
    public final String policyName;

    public BalancerConfig(BalancerRegistry registry, String policyName) {
        this.registry = registry;
        this.policyName = policyName;
    }
}
