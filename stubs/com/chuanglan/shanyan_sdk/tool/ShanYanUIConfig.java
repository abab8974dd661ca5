// Stand-in for the Shanyan SDK's auth-page theme (the SDK can't be had here): this stand-in shows no auth page, so
// the theme holds nothing.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
}
