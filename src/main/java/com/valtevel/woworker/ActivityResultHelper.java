/*
 * Lets the callback that receives an activity result be swapped each time the activity is
 * launched. The registration happens once, in the constructor, and the registered lambda hands
 * each result to dispatchResult. dispatchResult reads whatever callback is current when the result
 * is delivered. launch replaces the callback only when it is given a non-null one, so passing null
 * keeps the previous callback.
 */
package com.valtevel.woworker;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Wraps an activity result registration whose callback can be replaced on each launch.
 */
public class ActivityResultHelper<Input, Result> {

    /**
     * Registered only once; the AndroidX caller must register before it reaches the started state,
     * which is why BaseActivity and BaseFragment build their helpers in field initializers.
     */
    private final ActivityResultLauncher<Input> launcher;
    /**
     * May be null, for example after createWith when launch was also given null; the result is
     * then dropped.
     */
    private ResultCallback<Result> callback;

    private ActivityResultHelper(
            ActivityResultCaller caller,
            ActivityResultContract<Input, Result> contract,
            ResultCallback<Result> callback) {
        this.callback = callback;
        this.launcher = caller.registerForActivityResult(
                contract,
                result -> {
                    // Goes through dispatchResult instead of capturing the callback, so a callback
                    // replaced by a later launch still receives the result.
                    dispatchResult(result);
                });
    }

    private void dispatchResult(Result result) {
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }

    public static ActivityResultHelper<Intent, ActivityResult> create(
            ActivityResultCaller caller) {
        return createWith(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public static <Input, Result> ActivityResultHelper<Input, Result> createWith(
            ActivityResultCaller caller,
            ActivityResultContract<Input, Result> callback) {
        // Starts with no callback, so results are dropped until a launch supplies one.
        return createWithCallback(caller, callback, null);
    }

    public static <Input, Result> ActivityResultHelper<Input, Result> createWithCallback(
            ActivityResultCaller caller,
            ActivityResultContract<Input, Result> contract,
            ResultCallback<Result> callback) {
        return new ActivityResultHelper<>(caller, contract, callback);
    }

    public void launch(Input input, ResultCallback<Result> callback) {
        if (callback != null) {
            this.callback = callback;
        }
        this.launcher.launch(input);
    }

    public interface ResultCallback<O> {
        void onResult(O o);
    }
}
