/*
 * Turns the build's channel name into a numeric channel id using a fixed table that is filled once
 * when the class loads.
 */
package reader.something.novel.entity;

import java.util.HashMap;

import reader.something.novel.App;
import reader.something.novel.R;

/**
 * 根据渠道名获取渠道id
 */
public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private ChannelIdConfig() {
    }

    private static final HashMap<String, Integer> values = new HashMap<>();

    static {
        values.put("huawei", 8);
        values.put("vivo", 9);
        values.put("xiaomi", 11);
        values.put("oppo", 12);
        values.put("tecent", 13);
        values.put("wandoujia", 14);
        values.put("three", 15);
        values.put("baidu", 16);
        values.put("meizu", 17);
    }

    /**
     * Looks up the channel string resource, so "xiaomi" gives 11; an unlisted name gives null,
     * which throws if unboxed to int.
     */
    public static final Integer getValue() {
        return values.get(App.getInstance().getString(R.string.channel));
    }
}
