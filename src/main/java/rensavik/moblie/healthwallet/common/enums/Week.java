package rensavik.moblie.healthwallet.common.enums;

import lombok.Getter;

/**
 * 요일 열거형
 */
@Getter
public enum Week {
    /**
     * The numbering puts SUNDAY at 0 and MONDAY at 1, so ordinal() does not equal weekNumber
     * (MONDAY ordinal 0, number 1).
     */
    MONDAY(1, "월", "월요일"),
    TUESDAY(2, "화", "화요일"),
    WEDNESDAY(3, "수", "수요일"),
    THURSDAY(4, "목", "목요일"),
    FRIDAY(5, "금", "금요일"),
    SATURDAY(6, "토", "토요일"),
    /**
     * Declared last while its number is 0, so a sort by number differs from the declaration order.
     */
    SUNDAY(0, "일", "일요일");

    /** 요일 번호 */
    private Integer weekNumber;

    /** 요일 이름 */
    private String weekName;

    /** 요일 상세 이름 */
    private String weekNameDetail;

    /**
     * 기본 생성자
     *
     * @param weekNumber 요일 번호
     * @param weekName 요일 이름
     * @param weekNameDetail 요일 상세 요일 이름
     */
    Week(Integer weekNumber, String weekName, String weekNameDetail) {
        this.weekNumber = weekNumber;
        this.weekName = weekName;
        this.weekNameDetail = weekNameDetail;
    }
}
