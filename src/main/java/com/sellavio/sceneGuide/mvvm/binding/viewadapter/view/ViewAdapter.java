/*
 * Binding setters that turn view clicks and focus changes into BindingCommand calls. Each listener
 * checks its command for null when the event fires, so a null command makes the event do nothing
 * instead of failing.
 */
package com.sellavio.sceneGuide.mvvm.binding.viewadapter.view;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * View event bindings.
 */
public class ViewAdapter {

    /**
     * A click runs the command; with isThrottleFirst further clicks within one second are dropped.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, boolean isThrottleFirst) {
        // The throttled path goes through RxView, which takes over the view's click listener;
        // throttleFirst passes the first click of each one-second window, so taps at 0 s, 0.4 s
        // and 1.2 s run the command at 0 s and 1.2 s.
        if (isThrottleFirst) {
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void v) {
                    if (clickCommand != null) {
                        clickCommand.execute();
                    }
                }
            });
        } else {
            // Without throttling every click runs the command, rapid repeats included.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCommand != null) {
                        clickCommand.execute();
                    }
                }
            });
        }
    }

    /**
     * A focus change passes whether the view has focus now.
     */
    public static void onFocusChangeCommand(View view, final BindingCommand<Boolean> onFocusChangeCommand) {
        // Fires both on gaining and on losing focus, passing true or false.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeCommand != null) {
                    onFocusChangeCommand.execute(hasFocus);
                }
            }
        });
    }
}
