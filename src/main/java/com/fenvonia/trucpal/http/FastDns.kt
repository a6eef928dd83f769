/*
 * Resolves host names for OkHttp within a time limit and returns IPv4 addresses ahead of IPv6
 * ones. The lookup runs on a new thread while the caller waits at most timeout milliseconds.
 */
package com.fenvonia.trucpal.http

import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

import okhttp3.Dns

/**
 *
 * 功能描述: DNS 优化, ipv4 在前
 *
 */
class FastDns(private val timeout: Long) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            val resolveTask = FutureTask(Callable {
                val results = mutableListOf<InetAddress>()
                InetAddress.getAllByName(hostname).toList().forEach {
                    // Inserting each IPv4 address at index 0 reverses their order among
                    // themselves: resolved [v4a, v6, v4b] becomes [v4b, v4a, v6].
                    if (it is Inet4Address) {
                        // Add ipv4 result at top
                        results.add(0, it)
                    } else {
                        results.add(it)
                    }
                }
                results
            })
            Thread(resolveTask).start()
            // If the wait times out, only the wait is abandoned and the resolving thread keeps
            // running.
            resolveTask.get(timeout, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            // A timeout or resolver failure is rethrown as UnknownHostException with the original
            // cause attached.
            val unknownHost = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHost.initCause(e)
            throw unknownHost
        }
    }
}
