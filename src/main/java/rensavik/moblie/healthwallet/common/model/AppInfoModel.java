/*
 * Lombok-built value object holding the FCM token, platform flag, OS version and app version.
 */
package rensavik.moblie.healthwallet.common.model;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AppInfoModel {
    private String fcmToken;
    private Boolean isAndroid;
    private String osVersion;
    private String appVersion;
}
