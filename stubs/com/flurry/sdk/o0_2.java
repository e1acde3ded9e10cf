package com.flurry.sdk;

import android.util.Log;

import app.telemetry.EventObserver;
import app.telemetry.Task;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Flurry analytics SDK's shrunk provider base class (com.flurry.sdk.o0_2).
 * Queued tasks run one at a time in submission order, on the thread that finds the queue idle;
 * published values go to every subscriber.
 */
public class o0_2<T> {

    public final String name;
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Task> tasks = new ArrayDeque<>();
    private boolean running;

    public o0_2(String name) {
        this.name = name;
    }

    public void g(EventObserver observer) {
        observers.add(observer);
    }

    public void f(T value) {
        for (EventObserver observer : observers) {
            observer.onEvent(value);
        }
    }

    public void b(Task task) {
        synchronized (tasks) {
            tasks.add(task);
            if (running) {
                return;
            }
            running = true;
        }
        while (true) {
            Task next;
            synchronized (tasks) {
                next = tasks.poll();
                if (next == null) {
                    running = false;
                    return;
                }
            }
            try {
                next.execute();
            } catch (Exception e) {
                Log.w(name, "Task failed", e);
            }
        }
    }
}
