package com.calderio.food.base.old;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import unnamed.ActivityLifecycleBindings;
import unnamed.EventSubject;
import unnamed.EventTransformer;
import unnamed.LifecycleBindings;
import unnamed.LifecycleEvent;
import unnamed.Observable;

/**
 * Publishes this activity's lifecycle events so that streams can end at a chosen event.
 */
public abstract class RxActivity extends FragmentActivity {

    private final EventSubject<LifecycleEvent> lifecycleSubject = EventSubject.create();

    public final Observable<LifecycleEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    public final <T> EventTransformer<T> bindUntilEvent(LifecycleEvent event) {
        return LifecycleBindings.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Untyped overload: the event is cast, so anything that is not a LifecycleEvent throws
     * ClassCastException.
     */
    public EventTransformer bindUntilEvent(Object event) {
        return bindUntilEvent((LifecycleEvent) event);
    }

    public final <T> EventTransformer<T> bindToLifecycle() {
        return ActivityLifecycleBindings.bindActivity(lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The CREATE, START and RESUME events are sent after super, once the activity has entered
        // that state.
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        // The PAUSE, STOP and DESTROY events are sent before super, so bound subscribers end while
        // the activity is still in its earlier state.
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }
}
