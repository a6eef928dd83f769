package com.fenvonia.trucpal.module.webview.kit

/**
 * Marks the side that carries out what a web page asks of the app (window.android.webCallApp).
 */
interface IWebCallApp
