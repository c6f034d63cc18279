// Stand-in for RxHttp's cache mode enum: how a request uses the response cache set by l.e_2.h.
package l.f.b;

public enum b {
    // Always ask the network; the cache is neither read nor written.
    ONLY_NETWORK,
    // Ask the network and cache successful bodies; on a failure answer from the cache.
    REQUEST_NETWORK_FAILED_READ_CACHE
}
