/*
 * Runs a Retrofit call on a new thread through DeviceRegistrar.call. It then switches to the
 * activity's UI thread and either passes the response payload to onSuccess or shows the failure's
 * message as a toast. Building the call is part of the background work, so any exception the
 * Callable throws becomes a retry-later failure.
 */
package dortadex.asktesti.views.fals.kahve_fali;

import android.app.Activity;
import android.widget.Toast;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import app.fortune.model.FalApi;
import app.fortune2.APIResponse;
import app.fortune2.FortuneException;
import app.fortune2.FortuneResult;
import app.service.DeviceRegistrar;

import dortadex.asktesti.utils.AskTestiApp;

import retrofit2.Call;

/**
 * Runs a fortune server call off the main thread; on it, hands the answer's payload on, or shows why the call failed.
 */
public final class ServerCall {

    private ServerCall() {
    }

    /** The app's FalApi, from the network component. */
    public static FalApi falApi() {
        // The component is assigned in AskTestiApp.onCreate, so this call works only after the
        // application has started.
        return AskTestiApp.Companion.getComponent().getNetworkModule().getFalApi();
    }

    public static <T extends java.io.Serializable> void run(Activity activity, Callable<Call<APIResponse<T>>> call,
                                                              Consumer<T> onSuccess) {
        new Thread(() -> {
            FortuneResult<APIResponse<T>, FortuneException> result;
            try {
                result = DeviceRegistrar.call(call.call());
            } catch (Exception e) {
                result = new FortuneResult.Failure<>(FortuneException.RetryLaterException.INSTANCE);
            }
            // A copy that is never reassigned, so the UI-thread lambda can capture it.
            FortuneResult<APIResponse<T>, FortuneException> answer = result;
            activity.runOnUiThread(() -> {
                if (answer instanceof FortuneResult.Success) {
                    onSuccess.accept(((FortuneResult.Success<APIResponse<T>, FortuneException>) answer).value.getPayload());
                } else {
                    Toast.makeText(activity, ((FortuneResult.Failure<APIResponse<T>, FortuneException>) answer).failure.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }).start();
    }
}
