package com.zennomex.react_native;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** Test stand-in for the React Native module's logic class (not part of this build), which LogicTask registers by name. */
public class ReactNativeAppLogic {
    public static final List<Application> STARTED = new ArrayList<>();

    public void onCreate(Application application) {
        STARTED.add(application);
    }
}
