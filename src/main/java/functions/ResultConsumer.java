/*
 * An RxJava Consumer of untyped results whose accept narrows what it may throw to Exception.
 */
package functions;

import io.reactivex.rxjava3.functions.Consumer;

/** Receives the result of a parse: the end of a feed chain (subscribe) or of RemoteListRepository. */
public interface ResultConsumer extends Consumer<Object> {

    @Override
    void accept(Object result) throws Exception;
}
