// Stand-in for the ad SDK's PersonalizationPrompt: a plain type, the stand-in never makes one.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
