/*
 * Callbacks the engine uses to reach its host. WorkEngineExample implements all five inline, and
 * valueToString receives one.
 */
package com.adventnet.workengine.message;

import java.util.Date;

/**
 * Handed in by the hosting application, which knows its users' formats and settings.
 */
public interface ClientInterface {

    String getDateStringWithAppDateFormat(Date d, boolean dateOnly);

    boolean isNestedMapEnabled();

    boolean isNewLiveEnabled(String zuid);

    long getAdminZUID();

    String getZohoPropsValue(String key);
}
