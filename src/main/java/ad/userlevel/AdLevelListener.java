package ad.userlevel;

import java.util.List;

/**
 *  AdLevelListener - Ad Group & Level Config Listener
 */


public interface AdLevelListener {

    /**
     * picked ad levels
     *
     * @param levels picked levels
     */
    void onLevelsReceived(List<AdGroupConfig.AdLevel> levels);
}
