package com.fenvonia.trucpal.core

/**
 * Gives the application to code that has no Context at hand (ext.application, dp/sp).
 * BaseApplication.onCreate registers itself here before anything else runs.
 */
object ContextProvider {

    private var app: BaseApp? = null

    fun init(application: BaseApp) {
        app = application
    }

    fun contextValid() = app != null

    @JvmStatic
    fun getApplicationContext(): BaseApp = app!!
}
