/*
 * Event bus built on an RxJava 1 subject: post pushes any object, and toObservable gives
 * subscribers only the events of one type. One default instance is shared through getDefault, and
 * other instances can be created separately.
 */
package com.sellavio.sceneGuide.ui.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线（RxJava 1）
 */
public class RxBusUtil {

    /**
     * Volatile so the double-checked locking in getDefault publishes a fully built instance.
     */
    private static volatile RxBusUtil defaultInstance;

    private final Subject<Object, Object> bus;

    public RxBusUtil() {
        // The serialized wrapper lets several threads post at once; a PublishSubject sends each
        // subscriber only events posted after it subscribed.
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBusUtil getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBusUtil.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBusUtil();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送一个事件
     */
    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * Same as post.
     */
    public void send(Object o) {
        post(o);
    }

    /**
     * 只接收 eventType 类型的事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses of eventType and casts each event to it.
        return bus.ofType(eventType);
    }
}
