/*
 * Base contract that turns an input into a launch Intent, and a result code plus Intent into an
 * output. getSynchronousResult defaults to null, and SynchronousResult casts its value to T
 * unchecked.
 */
package app.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.io.Serializable;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(ComponentActivity context, Object input);

    public SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        return null;
    }

    public abstract Object parseResult(Intent intent, int resultCode);

    public static final class SynchronousResult<T> {
        public final T value;

        public SynchronousResult(Serializable value) {
            this.value = (T) value;

        }


    }
}
