/*
 * Module application that, once the base onCreate has run, registers an ActivitiesServiceImpl with
 * the shared service factory and then installs the activities module for this application.
 */
package com.calderio.activities;

import android.app.Application;

import com.calderio.basicres.BaseApp;
import com.calderio.componentservice.ServiceFactory;

import unnamed.ModuleManager;

public class ActivitiesLayer extends BaseApp {
    @Override
    public void initModuleApp(Application application) {
        ServiceFactory.Companion.get().setActivitiesService(new ActivitiesServiceImpl());
        ModuleManager.INSTANCE.install(new ActivitiesAppModule(application), application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initModuleApp(this);
    }
}
