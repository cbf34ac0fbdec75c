/*
 * Maps each FCM data field to its payload key plus a Korean description, read through Lombok's
 * generated getKey() and getDescription(). The keys title, body, cancel_visible, cancel_text,
 * ok_text and route_name match the fields of NotificationDialogModel.
 */
package rensavik.moblie.healthwallet.common.enums;

import lombok.Getter;

@Getter
public enum FCMData {
    TITLE("title", "FCM Data 제목 정보"),
    BODY("body", "FCM Data 내용 정보"),
    TYPE("type", "FCM Data 타입 정보"),
    ROUTE_NAME("route_name", "FCM Data 라우트 정보"),
    CANCEL_VISIBLE("cancel_visible", "취소버튼 활성화 여부"),
    CANCEL_TEXT("cancel_text", "취소 버튼 명"),
    OK_TEXT("ok_text", "확인 버튼 명");
    private String key;
    private String description;

    /**
     * 기본 생성자
     *
     * @param key
     * @param description
     */
    FCMData(String key, String description){
        this.key = key;
        this.description = description;
    }
}
