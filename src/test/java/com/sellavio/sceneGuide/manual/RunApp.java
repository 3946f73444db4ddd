package com.sellavio.sceneGuide.manual;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app by hand under Robolectric, outside surefire: tools/run-app.sh (then type: help).
 * JUnit is only the way into Robolectric's sandbox; AppSession is not matched by surefire's includes.
 */
public final class RunApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
