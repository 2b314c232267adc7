// Stand-in for Pangle (com.bytedance.sdk.openadsdk): dislike filter word (signature only).
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
