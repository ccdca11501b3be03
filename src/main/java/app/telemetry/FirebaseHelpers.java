/*
 * Gathers unrelated helpers in one class that is also a callback object for several interfaces.
 * The static methods stand alone: argument checks, a child-view search, XOR and joining of bytes,
 * string interleaving, lock-free compare-and-set loops, and building JavaScript calls handed to an
 * ss target. The instance methods supply a flag value, parse key parameters, make empty lists and
 * write log lines under the "FirebaseCrashlytics" tag, and each log call first goes through
 * isLoggable. None of the methods reads or writes the static fields declared here.
 */
package app.telemetry;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.b82;
import com.google.android.gms.internal.ads.d72;
import com.google.android.gms.internal.ads.di0;
import com.google.android.gms.internal.ads.f52;
import com.google.android.gms.internal.ads.hb0;
import com.google.android.gms.internal.ads.jk0;
import com.google.android.gms.internal.ads.l02;
import com.google.android.gms.internal.ads.l12;
import com.google.android.gms.internal.ads.l22;
import com.google.android.gms.internal.ads.n02;
import com.google.android.gms.internal.ads.n90;
import com.google.android.gms.internal.ads.o42;
import com.google.android.gms.internal.ads.os0;
import com.google.android.gms.internal.ads.p30;
import com.google.android.gms.internal.ads.pe0;
import com.google.android.gms.internal.ads.s02;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.sy1;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.uv1;
import com.google.android.gms.internal.ads.yg1;
import com.google.android.gms.internal.ads.z02;
import com.google.android.gms.internal.measurement.w9;

import callbacks.Resumable;
import continuations.ReusableHandle;
import dispatch.ActiveMarker;
import dispatch.CancellableTask;
import dispatch.CompletedResult;
import dispatch.DispatcherExecutor;
import dispatch.ExecutorDispatcher;
import factories.InstanceFactory;
import sync.Marker;
import tasks.PendingTask;
import tasks.TaskContinuation;
import tokens.SharedTokens;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.json.JSONObject;

public class FirebaseHelpers implements FlagSupplier, jk0, l02, s02, InstanceFactory, TaskContinuation {
    /**
     * The class has no instance fields, so all the FirebaseHelpers instances exposed here behave
     * alike.
     */
    public static final FirebaseHelpers PRIMARY_INSTANCE = new FirebaseHelpers();
    public static final n90 SERIAL_TASK_QUEUE = new n90(0);
    public static final FirebaseHelpers SECONDARY_INSTANCE = new FirebaseHelpers();
    public static final uq BATCH_TASK_FACTORY = new uq(3);
    public static final pe0 SEQUENCE_FACTORY = new pe0(3);
    public static final os0 STATE_HANDLER = new os0(0);
    public static final hb0 RESULT_HOLDER = new hb0(3);
    public static final yg1 EVENT_BUS = new yg1();
    public static final FirebaseHelpers TERMINAL_INSTANCE = new FirebaseHelpers();
    public static final FirebaseHelpers EMPTY_INSTANCE = new FirebaseHelpers();
    public static final Marker REMOVED_TASK_MARKER = new Marker(4, "REMOVED_TASK");
    public static final Marker CLOSED_EMPTY_MARKER = new Marker(4, "CLOSED_EMPTY");
    public static final FirebaseHelpers FALLBACK_INSTANCE = new FirebaseHelpers();

    /**
     * Accepts any level of 1 or more. A level of 0 or below, such as -2, raises
     * IllegalArgumentException with that value in the message.
     */
    public static final void checkParallelism(int parallelism) {
        boolean positive;
        if (parallelism >= 1) {
            positive = true;
        } else {
            positive = false;
        }
        if (positive) {
            return;
        }
        throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
    }

    /**
     * Searches only below view. Each child, in index order, is asked for id through findViewById,
     * which covers the child and its whole subtree, and the first hit wins. The view itself is
     * never matched, and a view that is not a ViewGroup gives null at once.
     */
    public static View findDescendantView(View view, int id) {
        boolean isGroup;
        View found;
        if (view instanceof ViewGroup) {
            isGroup = true;
        } else {
            isGroup = false;
        }
        if (!isGroup) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = viewGroup.getChildAt(index);
            if ((found = child.findViewById(id)) != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Always wraps the executor in a new ExecutorDispatcher, whatever its type.
     */
    public static final ExecutorDispatcher createDispatcher(Executor executor) {
        if (executor instanceof DispatcherExecutor) {
            DispatcherExecutor dispatcherExecutor = (DispatcherExecutor) executor;
        }
        return new ExecutorDispatcher(executor);
    }

    /**
     * Returns a CancellableTask for continuation and reuses one parked in a ReusableHandle when it
     * can. A continuation that is not a ReusableHandle gets a new task built with first argument
     * 1. Otherwise the handle's STATE is claimed by replacing it with SharedTokens.CLAIMED. If no
     * reusable task comes out of that, a new task is built with first argument 2.
     */
    public static final CancellableTask resumeWaiter(Resumable continuation) {
        boolean claimable = true;
        if (!(continuation instanceof ReusableHandle)) {
            return new CancellableTask<>(1, continuation);
        }
        ReusableHandle handle = (ReusableHandle) continuation;
        CancellableTask claimed;
        // Spins until the state is claimed. A null state is claimed directly and a parked task by
        // compare-and-set. CLAIMED or a Throwable only causes another read, and any other value is
        // an error.
        while (true) {
            AtomicReferenceFieldUpdater stateUpdater = ReusableHandle.STATE;
            Object state = stateUpdater.get(handle);
            Marker claimedMarker = SharedTokens.CLAIMED;
            if (state == null) {
                stateUpdater.set(handle, claimedMarker);
                claimed = null;
                break;
            }
            if (state instanceof CancellableTask) {
                boolean swapped;
                // Uses the same rule as compareAndSetLoop: retry while the field still holds
                // state, and give up once it has changed, after which the outer loop reads it
                // again.
                while (true) {
                    if (stateUpdater.compareAndSet(handle, state, claimedMarker)) {
                        swapped = true;
                        break;
                    } else if (stateUpdater.get(handle) != state) {
                        swapped = false;
                        break;
                    }
                }
                if (swapped) {
                    claimed = (CancellableTask) state;
                    break;
                }
            } else if (state != claimedMarker && !(state instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + state).toString());
            }
        }
        if (claimed != null) {
            AtomicReferenceFieldUpdater taskStateUpdater = CancellableTask.STATE;
            Object taskState = taskStateUpdater.get(claimed);
            // A task whose state is a CompletedResult with a non-null token is not reused. It is
            // detached, and the method falls through to making a new task.
            if (taskState instanceof CompletedResult && ((CompletedResult) taskState).token != null) {
                claimed.detach();
                claimable = false;
            } else {
                // Put the claimed task back into its initial, active state so it can be reused.
                CancellableTask.DECISION.set(claimed, 536870911);
                taskStateUpdater.set(claimed, ActiveMarker.INSTANCE);
            }
            if (claimable) {
                return claimed;
            }
        }
        return new CancellableTask<>(2, continuation);
    }

    /**
     * Alternates characters, starting with first, so first must be as long as second or one
     * longer. Example: "ace" and "bd" append a, b, c, d and then e alone, giving "abcde". Two
     * empty strings give "", while "ab" with "abc" throws.
     */
    public static String interleaveStrings(String first, String second) {
        int difference = first.length() - second.length();
        if (difference >= 0 && difference <= 1) {
            StringBuilder builder = new StringBuilder(first.length() + second.length());
            for (int index = 0; index < first.length(); index++) {
                builder.append(first.charAt(index));
                if (second.length() > index) {
                    builder.append(second.charAt(index));
                }
            }
            return builder.toString();
        }
        throw new IllegalArgumentException("Invalid input received");
    }

    /**
     * Maps 0 through 6 to 1 through 7, so 3 gives 4. Any other value, negative ones included,
     * gives 0.
     */
    public static int toOneBased(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            if (value != 5) {
                                if (value != 6) {
                                    return 0;
                                }
                                return 7;
                            }
                            return 6;
                        }
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Returns a delegate that is already an r5_2 or a q5_2 unchanged, so it is never wrapped
     * twice. Otherwise a Serializable delegate goes into a q5_2 and any other kind into an r5_2.
     */
    public static com.google.android.gms.internal.measurement.p5_2 wrapSerializable(com.google.android.gms.internal.measurement.p5_2 delegate) {
        if (delegate instanceof com.google.android.gms.internal.measurement.r5_2) {
            return delegate;
        }
        if (delegate instanceof com.google.android.gms.internal.measurement.q5_2) {
            return delegate;
        }
        if (delegate instanceof Serializable) {
            return new com.google.android.gms.internal.measurement.q5_2(delegate);
        }
        return new com.google.android.gms.internal.measurement.r5_2(delegate);
    }

    // Shifts a seconds count based on 1904 to the Unix epoch.
    public static Date toDate(long seconds) {
        // Subtracts the gap between the two epochs in seconds, then scales to milliseconds. For
        // example, 2082844800 maps to the Unix epoch itself and 2082844801 to one second after it.
        return new Date((seconds - 2082844800L) * 1000L);
    }

    /**
     * XORs length bytes, read from first and second at their current positions, into output, and
     * moves all three buffers forward by length. Every check runs before any byte moves, so on bad
     * input no buffer changes. A negative length, or any buffer with fewer than length bytes
     * remaining, is rejected. Example: 0x0F XOR 0xF0 writes 0xFF, and a length of 0 changes
     * nothing.
     */
    public static final void xorBuffers(ByteBuffer output, ByteBuffer first, ByteBuffer second, int length) {
        boolean valid;
        if (length >= 0 && first.remaining() >= length && second.remaining() >= length && output.remaining() >= length) {
            valid = true;
        } else {
            valid = false;
        }
        if (valid) {
            for (int index = 0; index < length; index++) {
                output.put((byte) (first.get() ^ second.get()));
            }
            return;
        }
        throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
    }

    /**
     * Returns true once update is stored. Returns false as soon as the field holds anything other
     * than expected. A failed attempt while the field still reads expected is simply retried.
     */
    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater updater, Object target, Object expected, Object update) {
        boolean swapped;
        while (true) {
            if (updater.compareAndSet(target, expected, update)) {
                swapped = true;
            } else {
                swapped = false;
            }
            if (swapped) {
                return true;
            }
            if (updater.get(target) != expected) {
                return false;
            }
        }
    }

    // MurmurHash3 mixing step for a single key.
    public static int murmurMix(int value) {
        // Both products overflow and wrap in 32-bit int arithmetic, so only the low 32 bits are
        // kept at each step.
        return Integer.rotateLeft(value * -862048943, 15) * 461845907;
    }

    /**
     * Wraps the event in a call to window.AFMA_ReceiveMessage, or to an empty function when that
     * is undefined, so the script does not fail when no receiver exists. Example: event "x" with
     * payload {"a":1} gives (window.AFMA_ReceiveMessage || function() {})('x',{"a":1}); which is
     * passed to p30.b and then to target.m.
     */
    public static void dispatchAfmaEvent(ss target, String event, JSONObject payload) {
        String json = payload.toString();
        StringBuilder message = new StringBuilder("(window.AFMA_ReceiveMessage || function() {})('").append(event).append("',").append(json).append(");");
        String script = message.toString();
        p30.b("Dispatching AFMA event: ".concat(script));
        target.m(script);
    }

    /**
     * Sums the lengths in a first pass and copies in a second, so the result is allocated once at
     * its exact size. Passing no arrays gives an empty result.
     */
    public static byte[] concatBytes(byte[]... arrays) throws GeneralSecurityException {
        int count = arrays.length;
        int total = 0;
        int index = 0;
        while (true) {
            boolean fits = true;
            if (index >= count) {
                break;
            }
            int arrayLength = arrays[index].length;
            int sum = total + arrayLength;
            // Array lengths are never negative, so an int overflow wraps to a value below both
            // addends. This catches a total past Integer.MAX_VALUE, such as MAX_VALUE plus 1,
            // before anything is allocated.
            if (sum < total || sum < arrayLength) {
                fits = false;
            }
            if (fits) {
                total += arrayLength;
                index++;
            } else {
                throw new GeneralSecurityException("exceeded size limit");
            }
        }
        byte[] result = new byte[total];
        int arrayCount = arrays.length;
        int offset = 0;
        for (int position = 0; position < arrayCount; position++) {
            byte[] array = arrays[position];
            int size = array.length;
            System.arraycopy(array, 0, result, offset, size);
            offset += size;
        }
        return result;
    }

    /**
     * Builds function(argument); verbatim and passes it to target.m. For example, "f" and "1" give
     * f(1);.
     */
    public static void dispatchJsCall(ss target, String function, String argument) {
        target.m(function + "(" + argument + ");");
    }

    /**
     * Returns a new array whose entry i is first[firstOffset+i] XOR second[secondOffset+i], for
     * each i below length. Neither input array is changed.
     */
    public static final byte[] xorByteArrays(byte[] first, int firstOffset, byte[] second, int secondOffset, int length) {
        boolean outOfBounds;
        // Subtracts length from each array length instead of adding it to the offset, so a large
        // offset cannot overflow the sum. Example: a 4-byte array allows offset 1 with length 3,
        // but length 4 at offset 1 is rejected.
        if (first.length - length < firstOffset || second.length - length < secondOffset) {
            outOfBounds = true;
        } else {
            outOfBounds = false;
        }
        if (outOfBounds) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[length];
        for (int index = 0; index < length; index++) {
            result[index] = (byte) (second[index + secondOffset] ^ first[index + firstOffset]);
        }
        return result;
    }

    @Override
    public Object loadValue() {
        // Reading the registry makes sure it is initialised.
        List list = FlagRegistry.flags;
        // Returns w9.w.a().a() unconverted, as an Object.
        return w9.w.a().a();
    }

    /**
     * Levels of 4 and above, Log.INFO and higher, always pass. Lower levels, such as debug at 3
     * and verbose at 2, pass only when Log.isLoggable enables them for the FirebaseCrashlytics
     * tag.
     */
    public boolean isLoggable(int level) {
        if (4 > level && !Log.isLoggable("FirebaseCrashlytics", level)) {
            return false;
        }
        return true;
    }

    /**
     * Uses level 3, Log.DEBUG, so nothing is written unless debug logging is enabled for the tag.
     */
    public void logDebug(String message) {
        if (!isLoggable(3)) {
            return;
        }
        Log.d("FirebaseCrashlytics", message, null);
    }

    /**
     * Casts target to di0 and calls its a method. A target of any other type throws
     * ClassCastException.
     */
    @Override
    public void f(Object target) {
        ((di0) target).a();
    }

    /**
     * Accepts only a template whose type URL names KmsEnvelopeAeadKey. The template's value bytes
     * are parsed as f52 and handed to sy1.a. A parse failure becomes a GeneralSecurityException
     * that keeps the cause, and any other URL raises IllegalArgumentException naming it.
     */
    @Override
    public uv1 h(z02 serialization) throws GeneralSecurityException {
        n02 parser = sy1.a;
        o42 template = serialization.b;
        if (template.D().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            f52 format;
            try {
                format = f52.B(template.C(), d72.c);
            } catch (b82 exception) {
                throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", exception);
            }
            return sy1.a(format);
        }
        throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ".concat(String.valueOf(template.D())));
    }

    /**
     * Logs a failed settings task together with its error, and logs nothing on success. The result
     * is null either way.
     */
    @Override
    public Object logSettingsError(PendingTask task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getError());
            return null;
        }
        return null;
    }

    /**
     * Casts the parameters to l12, which throws for any other type, and returns a new l22 that
     * does not use them.
     */
    @Override
    public Object l(androidx.activity.a0_2 parameters) throws GeneralSecurityException {
        l12 keyParameters = (l12) parameters;
        return new l22();
    }

    /**
     * Gives every caller its own new, mutable ArrayList.
     */
    @Override
    public Object createEmptyList() {
        return new ArrayList<>();
    }

    /**
     * Uses level 2, Log.VERBOSE, so nothing is written unless verbose logging is enabled for the
     * tag.
     */
    public void logVerbose(String message) {
        if (!isLoggable(2)) {
            return;
        }
        Log.v("FirebaseCrashlytics", message, null);
    }

    /**
     * Level 5, Log.WARN, always passes isLoggable, so every warning is written along with its
     * exception.
     */
    public void logWarning(String message, Exception exception) {
        if (!isLoggable(5)) {
            return;
        }
        Log.w("FirebaseCrashlytics", message, exception);
    }
}
