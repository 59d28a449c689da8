package balancer;

/** The caller's: what a balancer is created with. */
public interface BalancerHelper {
}
