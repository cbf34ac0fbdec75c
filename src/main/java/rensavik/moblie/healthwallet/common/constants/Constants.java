/*
 * Shared constants: integer request codes for activity results and permission prompts, login-type
 * codes, the local database file name and version, and the web-app and QR-scan URLs.
 */
package rensavik.moblie.healthwallet.common.constants;

public interface Constants {

    int ACTIVITY_RESULT_IMAGE_CAPTURE = 1001;
    int ACTIVITY_RESULT_SELECT_IMAGE = 1002;
    int PERMISSION_REQUEST_CALL = 1003;
    int RC_SIGN_IN = 3001;    //구글 로그인
    int NOTIFICATION_ID_FCM = 1;
    int PERMISSION_REQUEST_FCM = 1011;
    int PERMISSION_REQUEST_CAMERA_FOR_CAPTURE = 1012;
    int PERMISSION_REQUEST_CAMERA_FOR_QR = 1013;
    int LOCATION_PERMISSION_REQUEST_CODE = 3001;
    int ACTIVITY_RESULT_QR_READ = 2001;
    int TYPE_LOGIN_KAKAO = 1;
    int TYPE_LOGIN_NAVER = 2;
    int TYPE_LOGIN_GOOGLE = 3;

    String HEALTHWALLET = "HealthWallet";

    /**
     * DBManager passes this to DBOpenHelper as the schema version each time it opens the database.
     */
    int DATABASE_VERSION_NUMBER = 14;
    String DATABASE_FILE_NAME = "healthwallet.db";
    String WEBVIEW_MAIN_ACTIVITY = "rensavik.moblie.healthwallet.activity.WebViewMainActivity";
    String WEBVIEW_MAIN_URL = "https://www.healthwallet.example/";   //웹 앱 주소
    String QRCODE_SCAN_CONTAIN_STRING = "http://www.qr-service.example/QRcode.html?param=";   //QR 코드
    String IS_RUN_FIRST = "isRunFirst";
}
