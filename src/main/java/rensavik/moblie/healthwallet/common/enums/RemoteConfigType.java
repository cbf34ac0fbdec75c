package rensavik.moblie.healthwallet.common.enums;

import lombok.Getter;

@Getter
public enum RemoteConfigType {
    /**
     * The first argument is the lookup key, so it must stay unique across constants.
     */
    R01("R01", "임시 점검 안내", "임시 점검 안내", "확인", "임시 점검 안내 Remote Config"),
    R02("R02", "업데이트 안내", "업데이트 안내", "업데이트", "강제 업데이트 안내 Remote Config");

    private String type;
    private String title;
    private String body;
    private String btnText;
    private String descriptions;

    /**
     * 기본 생성자
     *
     * @param type
     * @param title
     * @param body
     * @param btnText
     * @param descriptions
     */
    RemoteConfigType(String type, String title, String body, String btnText, String descriptions) {
        this.type = type;
        this.title = title;
        this.body = body;
        this.btnText = btnText;
        this.descriptions = descriptions;
    }

    /**
     * 버튼 텍스트 정보 가져오기
     * @param type String | 타입 키
     * @return String
     */
    public static String getBtnTextFromType(String type) {
        for(RemoteConfigType each : RemoteConfigType.values()) {
            if(each.getType().equals(type)) return each.getBtnText();
        }
        // An unknown type gives an empty string rather than null, so callers can show it without a
        // null check.
        return "";
    }
}
