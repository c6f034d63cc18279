// Stand-in for the ad SDK's DislikeInfo: the filter words an ad offers.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords;

    public DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    // The stand-in offers no personalisation prompt.
    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
