// Stand-in for GroMore (com.bytedance.msdk): base ad type (signature only).
package com.bytedance.msdk.base;

public class TTBaseAd {
}
