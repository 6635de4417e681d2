// Stand-in for the CDP face/OCR SDK, written for this build: the answer of an SDK call.
package library.cdpdata.com.cdplibrary.call;

public interface CallBackListener {
    void onSuccess(String result);

    void onFailure(String message);
}
