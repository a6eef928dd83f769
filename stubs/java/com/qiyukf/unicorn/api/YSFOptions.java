// Stand-in for Qiyu's YSFOptions (SDK settings): no settings are read.
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
