/*
 * Bridges the social login buttons in the web page to the Kakao, Naver and Google sign-in SDKs,
 * exposing each method to JavaScript through @JavascriptInterface. The Kakao and Naver flows end
 * by calling the page's getUserIdFromSocial with a JSON of loginId, loginEmail, loginToken and
 * loginType. The Google flow instead hands off to the activity through startActivityForResult.
 * Every flow works through one WebViewMainActivity kept in a static field. The Naver and Google
 * flows also use client objects held in static fields of WebViewMainActivity, so those must be set
 * before the page calls in.
 */
package rensavik.moblie.healthwallet.javascript;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.kakao.sdk.auth.LoginClient;
import com.kakao.sdk.user.UserApiClient;
import com.nhn.android.naverlogin.OAuthLoginHandler;

import org.json.JSONException;
import org.json.JSONObject;

import rensavik.moblie.healthwallet.R;
import rensavik.moblie.healthwallet.activity.WebViewMainActivity;
import rensavik.moblie.healthwallet.common.constants.Constants;

public class SocialInterface {
    /**
     * Static, so every SocialInterface instance shares one activity, and the most recent
     * constructor call decides which activity all of them use.
     */
    private static WebViewMainActivity context;  // Context 를 받아서 사용하는 방법
    public SocialInterface(WebViewMainActivity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void kakaoLogin() {
        // Prefers the KakaoTalk app when it is available; otherwise goes straight to Kakao account
        // login.
        if(LoginClient.getInstance().isKakaoTalkLoginAvailable(context) ) {
            // 카카오톡 로그인
            LoginClient.getInstance().loginWithKakaoTalk(context, (oAuthToken, error) -> {
                // A KakaoTalk failure falls back to account login. Only when both fail is the
                // error merely logged, and nothing reaches the page.
                if (error != null) {
                    Log.e("TAG", "로그인 실패", error);

                    // 카카오톡 로그인 실패 시 카카오계정으로 로그인 시도
                    LoginClient.getInstance().loginWithKakaoAccount(context, (oAuthToken1, error1) -> {
                        if (error1 != null) {
                            Log.e("TAG", "로그인 실패", error1);

                        } else {
                            Log.d("TAG", "로그인 성공");
                            getUserInfo();
                        }
                        // Returning null satisfies the Kotlin function type of the SDK callback,
                        // which expects Unit.
                        return null;
                    });
                } else {
                    Log.d("TAG", "로그인 성공");
                    getUserInfo();
                }
                return null;
            });

        } else {
            // 카카오계정 로그인
            LoginClient.getInstance().loginWithKakaoAccount(context, (oAuthToken, error) -> {
                if (error != null) {
                    Log.e("TAG", "로그인 실패", error);

                } else {
                    Log.d("TAG", "로그인 성공");
                    getUserInfo();
                }
                return null;
            });
        }
    }

    @JavascriptInterface
    public void getUserInfo(){
        // Shared by both callbacks below. The two requests run independently and either may finish
        // first, so each checks whether the other's fields are already present, and only the
        // second to finish sends the combined JSON. If either request fails, nothing is sent.
        JSONObject data = new JSONObject();
        UserApiClient.getInstance().me((user, error) -> {
            if (error != null) {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
            }
            else if (user != null) {
                try {
                    data.put("loginId",user.getId());
                    // loginEmail is always an empty string on the Kakao path.
                    data.put("loginEmail","");
                    if(data.has("loginToken") && data.has("loginType"))
                        context.getWebViewMain().evaluateJavascript("javascript:getUserIdFromSocial('"+data+"')",null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        });

        UserApiClient.getInstance().accessTokenInfo((accessTokenInfo, error) -> {
            if (error != null) {
                System.out.println(error);
            }
            else if (accessTokenInfo != null) {
                try {
                    data.put("loginToken",accessTokenInfo.getId());
                    // 1 marks a Kakao login; the Naver path sends 2.
                    data.put("loginType",1);
                    if(data.has("loginId"))
                        context.getWebViewMain().evaluateJavascript("javascript:getUserIdFromSocial('"+data+"')",null);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        });

    }
    @JavascriptInterface
    public void kakaoLogout(){
        // unlink disconnects the app from the Kakao account rather than only ending the session.
        // Success is silent; only an error is shown.
        UserApiClient.getInstance().unlink(error -> {
            if (error != null) {
                Toast.makeText(context,error.toString(),Toast.LENGTH_SHORT).show();
            }
            return null;
        });
    }

    @JavascriptInterface
    public void naverLogin() {
        // JavaScript interface methods run on a WebView background thread, so starting the login
        // activity is posted to the UI thread.
        context.runOnUiThread(()-> {
            // Logging out first drops any token kept from an earlier session before the new login
            // starts.
            naverLogout();
            WebViewMainActivity.mOAuthLoginInstance.startOauthLoginActivity(context, mOAuthLoginHandler);
        });
    }
    @JavascriptInterface
    public void naverLogout(){
        WebViewMainActivity.mOAuthLoginInstance.logout(context);
    }

    /**
     * OAuthLoginHandler를 startOAuthLoginActivity() 메서드 호출 시 파라미터로 전달하거나 OAuthLoginButton
     * 객체에 등록하면 인증이 종료되는 것을 확인할 수 있습니다.
     */
    private OAuthLoginHandler mOAuthLoginHandler = new OAuthLoginHandler() {
        @Override
        public void run(boolean success) {
            // The Naver SDK reports success once the login activity closes. On success the stored
            // access token is read back and the profile request runs in the background.
            if (success) {
                String accessToken = WebViewMainActivity.mOAuthLoginInstance.getAccessToken(context);
                new RequestApiTask(accessToken).execute();
            } else {
                // 사용자가 네이버 로그인 실패 또는 취소
                Toast.makeText(context, R.string.caption_social_login_naver_failed_user_cancel,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 네이버 사용자 프로필 조회가 완료되면 프로필 정보를 담은 JSON을 수신합니다.
     * 네이버 사용자 프로필 조회는 네트워크를 통해 처리되므로 AsyncTask로 구현했습니다.
     */
    private class RequestApiTask extends AsyncTask<Void, Void, String> {
        /**
         * Used both for the profile request and, unchanged, as loginToken in the JSON sent to the
         * page.
         */
        private String token;
        RequestApiTask(String token) {
            this.token=token;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... params) {
            // Naver profile endpoint. requestApi returns the response body synchronously, which is
            // why it runs here off the main thread.
            String url = "https://openapi.naver.com/v1/nid/me";
            return WebViewMainActivity.mOAuthLoginInstance.requestApi(context, token, url);
        }

        @Override
        protected void onPostExecute(String content) {
            // onPostExecute runs on the main thread, where evaluateJavascript may be called.
            // Profile fields sit under the response object. A missing key or malformed body throws
            // JSONException, which is only printed, and the page gets nothing.
            try {
                JSONObject profile=new JSONObject(content);
                profile = profile.getJSONObject("response");
                JSONObject data = new JSONObject();
                data.put("loginToken",token);
                data.put("loginEmail","");
                data.put("loginId",profile.getString("id"));
                data.put("loginType",2);
                context.getWebViewMain().evaluateJavascript("javascript:getUserIdFromSocial('"+data+"')",null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @JavascriptInterface
    public void googleLogin(){
        WebViewMainActivity.mGoogleSignInClient.signOut();  // 계정 저장 되는거 방지
        Intent gsi = WebViewMainActivity.mGoogleSignInClient.getSignInIntent();

        // Check for the external app which is responsible to perform the giving action
        if (context.getCallingActivity() != null && !context.getCallingActivity().getPackageName().equals("rensavik.moblie.healthwallet")) {
            return;
        }
        if (gsi.resolveActivity(WebViewMainActivity.webViewMainActivity.getPackageManager()) != null && !gsi.resolveActivity(context.getPackageManager()).getPackageName().equals("rensavik.moblie.healthwallet")) {
            return;
        }

        // Strip URI permission grants before launching the sign-in activity
        gsi.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        gsi.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // The result comes back to the activity's onActivityResult under request code RC_SIGN_IN.
        context.startActivityForResult(gsi, Constants.RC_SIGN_IN);
    }

    @JavascriptInterface
    public void googleLogout(){
        try {
            // The activity-scoped listener fires on completion whether revoking succeeded or
            // failed, so the logout toast appears either way.
            WebViewMainActivity.mGoogleSignInClient.revokeAccess()
                    .addOnCompleteListener(context, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            Toast.makeText(context,R.string.caption_social_logout,Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while starting the call land here; errors from the task
            // itself go to the listener.
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
