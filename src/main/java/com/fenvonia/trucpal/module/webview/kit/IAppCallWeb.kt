package com.fenvonia.trucpal.module.webview.kit

/**
 * Marks the side that builds what the app sends to a web page (javascript:appCallWeb).
 */
interface IAppCallWeb
