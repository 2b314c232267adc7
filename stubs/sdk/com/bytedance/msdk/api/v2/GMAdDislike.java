// Stand-in for GroMore (com.bytedance.msdk): dislike dialog type (signature only).
package com.bytedance.msdk.api.v2;

public interface GMAdDislike {
}
