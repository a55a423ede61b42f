package com.gx.jdyy.external.eventbus;

/**
 * Selects which thread runs an event handler, relative to the thread that posted the event.
 */
public enum ThreadMode {
    /**
     * EventHandler is called in the same thread, which posted the event.
     */
    PostThread,

    /**
     * EventHandler is called in Android's main thread (UI thread).
     */
    MainThread,

    /**
     * EventHandler is called in the background thread.
     * If posted in non-UI thread, EventHandler is called in that thread.
     * Otherwise, all EventHandler methods are invoked sequentially by a single
     * background thread, that will not block UI thread.
     */
    BackgroundThread,

    /**
     * EventHandler called in a separate thread. This is always independent from the
     * posting and main thread. Published event will not wait for EventHandler methods
     * to finish - a new thread will be launched to handle the event.
     */
    Async

}
