/*
 * Parses one app's ad groups from the level config JSON, then picks one group's levels at random,
 * weighted by each group's rate. parseConfig always returns an object, and pickLevels works on
 * whatever groups it holds.
 */
package ad.userlevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 *  广告组配置类
 */
public final class AdGroupConfig {

    public ArrayList groups = new ArrayList();
    public int groupCount;

    /**
     * Expects appName to map to an object with "group_count" and keys "group1", "group2" and so
     * on, each holding "group_rate", "level_count" and "level1"-style strings. Any exception
     * silently ends parsing and keeps the groups already added, so groupCount can exceed
     * groups.size().
     */
    public static AdGroupConfig parseConfig(String appName) {
        AdGroupConfig config = new AdGroupConfig();
        AdGroup group;
        AdLevel adLevel;
        String jsonConfig = AdConfigReader.getLevelConfigJson();
        if (jsonConfig != null && jsonConfig.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonConfig);
                JSONObject appGroupConfig = json.getJSONObject(appName);
                config.groupCount = Integer.parseInt(appGroupConfig.optString("group_count"));
                for (int i = 0; i < config.groupCount; i++) {
                    group = new AdGroup();
                    JSONObject groupItem = appGroupConfig.getJSONObject("group" + (i + 1));
                    group.rate = Integer.parseInt(groupItem.optString("group_rate"));
                    String bottomFill = groupItem.optString("bottom_fill");
                    boolean showBottomFill = !"0".equals(bottomFill);
                    int levelCount = Integer.parseInt(groupItem.optString("level_count"));
                    for (int j = 0; j < levelCount; j++) {
                        adLevel = new AdLevel();
                        // Each level string is "name,value"; a string with no comma throws on
                        // index 1, which drops this group and all later ones.
                        String[] levelStr = groupItem.optString("level" + (j + 1)).split(",");
                        adLevel.name = levelStr[0];
                        adLevel.value = levelStr[1];
                        group.levels.add(adLevel);
                    }
                    config.groups.add(group);
                }
            } catch (Exception e) {
            }
        }
        return config;
    }

    public final List<AdLevel> pickLevels() {
        // Only the groups actually parsed are walked; parsing may stop before groupCount.
        int groupCount = this.groups.size();
        // Rates become running totals: rates 30 and 70 give steps 30 and 100, so a draw of 0 to 29
        // picks the first group and 30 to 99 the second.
        ArrayList rateSteps = new ArrayList();
        int totalRate = 0;
        for (int i = 0; i < groupCount; i++) {
            AdGroup group = (AdGroup) this.groups.get(i);
            totalRate += group.rate;
            rateSteps.add(totalRate);
        }
        // No groups, or rates that sum to zero or less, return null; nextInt would throw on a
        // non-positive bound.
        if (totalRate <= 0) return null;
        int randomRate = new Random().nextInt(totalRate);
        for (int i = 0; i < rateSteps.size(); i++) {
            if (randomRate < (Integer) rateSteps.get(i)) {
                AdGroup group = (AdGroup) groups.get(i);
                return group.levels;
            }
        }
        return null;
    }

    public static final class AdGroup {
        public ArrayList levels = new ArrayList();
        public int rate;
    }

    public static final class AdLevel {
        public String name;
        public String value;
    }
}
