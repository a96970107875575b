/*
 * Answers ClientInterface calls with fixed values that tests can steer through three
 * package-visible fields. The admin id 42 doubles as the only user for whom new-live can be on.
 */
package com.adventnet.workengine.util;

import com.adventnet.workengine.message.ClientInterface;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The hosting application's side, implemented the way a caller does: dates as yyyy-MM-dd (date
 * only) or yyyy-MM-dd HH:mm:ss.
 */
class TestClient implements ClientInterface {

    boolean nestedMapEnabled = true;
    boolean newLiveEnabled;
    String exportServer = "export.example.test";

    public String getDateStringWithAppDateFormat(Date d, boolean dateOnly) {
        return new SimpleDateFormat(dateOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format(d);
    }

    public boolean isNestedMapEnabled() {
        return nestedMapEnabled;
    }

    /**
     * True only when the flag is set and the user is 42, the value getAdminZUID returns.
     */
    public boolean isNewLiveEnabled(String zuid) {
        return newLiveEnabled && "42".equals(zuid);
    }

    public long getAdminZUID() {
        return 42L;
    }

    public String getZohoPropsValue(String key) {
        // Only the creatorexportserver key is answered; every other key gives null.
        return "creatorexportserver".equals(key) ? exportServer : null;
    }
}
