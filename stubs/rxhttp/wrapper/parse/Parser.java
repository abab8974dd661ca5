package rxhttp.wrapper.parse;

/**
 * Stand-in for RxHttp's parser contract (the library is not served): turns a response body into
 * the value an RxHttp observable emits. The app's ResponseParser implements it.
 */
public interface Parser<T> {
    T onParse(String body) throws Exception;
}
