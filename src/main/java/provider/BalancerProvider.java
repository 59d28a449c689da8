/*
 * Factory contract that creates a balancer from a helper.
 */
package provider;

import balancer.BalancerHelper;

/** The caller's: creates the balancer of a policy. */
public interface BalancerProvider {
    Object create(BalancerHelper helper);
}
