package rensavik.moblie.healthwallet.common.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

/**
 * cancelVisible is a primitive and defaults to false when the builder does not set it, while the
 * text fields default to null.
 */
@Data
@Builder
public class NotificationDialogModel implements Serializable {
    /** FCM Data key 값 */
    /* FCM Data title */
    private String title;

    /* FCM Data body */
    private String body;

    /* FCM Data cancel_visible */
    private boolean cancelVisible;

    /* FCM Data cancel_text */
    private String cancelText;

    /* FCM Data ok_text */
    private String okText;

    /* FCM Data route_name */
    private String routeName;
}
