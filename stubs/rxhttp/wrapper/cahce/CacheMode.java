package rxhttp.wrapper.cahce;

/**
 * Stand-in for RxHttp's cache modes (the library is not served): the two modes the app names,
 * kept by the in-memory cache of the RxHttp stand-in.
 */
public enum CacheMode {
    /** Always asks the network; nothing is read from or written to the cache. */
    ONLY_NETWORK,
    /** Answers from the cache while the entry is younger than the valid time, else asks the network and keeps its reply. */
    READ_CACHE_FAILED_REQUEST_NETWORK
}
