/*
 * Runs a MediaStore image save as a Kotlin coroutine body. create copies the captured context,
 * bitmap, fragment, display name and MIME type into a new instance, invoke starts it, and
 * invokeSuspend does the whole save without ever suspending: insert an entry, open a stream,
 * compress, close, then clear the pending flag. The progress dialog comes from the fragment's view
 * model, the same one the save click handler showed.
 */
package app.settings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.zentelin.spirographmaker.view.ScreenFragment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import viewmodel.SpirographViewModel;

/**
 * Writes the bitmap as a PNG into shared image storage and returns the new content Uri, or null
 * when the write fails. The progress dialog is dismissed either way.
 */
@DebugMetadata(c = "com.zentelin.spirographmaker.view.ScreenFragment$storeMediaImage$2", f = "ScreenFragment.kt", l = {}, m = "invokeSuspend")
public final class StoreMediaImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Inputs captured when the coroutine is built; create copies all five into each new instance.
    public final Bitmap $bitmap;
    public final Context $context;
    public final String $displayName;
    public final String $mimeType;
    public final ScreenFragment fragment;

    public StoreMediaImageCoroutine(Context context, Bitmap bitmap, ScreenFragment fragment, String displayName, String mimeType, Continuation<? super StoreMediaImageCoroutine> completion) {
        super(2, (Continuation) completion);
        this.$context = context;
        this.$bitmap = bitmap;
        this.fragment = fragment;
        this.$displayName = displayName;
        this.$mimeType = mimeType;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Returns a fresh instance with the same captured inputs bound to the given completion, so
        // each start has its own continuation state.
        return (Continuation<Unit>) (Continuation) new StoreMediaImageCoroutine(this.$context, this.$bitmap, this.fragment, this.$displayName, this.$mimeType, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument goes unused because the fields already hold the inputs; the body runs
        // directly with Unit as its incoming result.
        return ((StoreMediaImageCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows a failed incoming result; being inside the try, that also ends in the null
            // return.
            kotlin.ResultKt.throwOnFailure(obj);
            // On API 29 (Q) and above the primary external volume is addressed by name; older
            // versions use the legacy external images Uri.
            Uri external = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external_primary") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = this.$context.getContentResolver();
            ContentValues values = new ContentValues();
            // These keys are the MediaStore display name and MIME type columns.
            values.put("_display_name", this.$displayName);
            values.put("mime_type", this.$mimeType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // IS_PENDING keeps the new entry hidden from other apps until its bytes are
                // written; it is cleared after the stream closes.
                values.put("is_pending", Boolean.TRUE);
            }
            // insert can return null when the provider cannot create the entry, which leads to the
            // failure branch.
            Uri inserted = resolver.insert(external, values);
            if (inserted != null) {
                OutputStream stream = null;
                try {
                    try {
                        stream = this.$context.getContentResolver().openOutputStream(inserted);
                        if (stream == null) {
                            throw new IllegalStateException("保存メディアファイルを開けない".toString());
                        }
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        this.$bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    } catch (FileNotFoundException e) {
                        // Below Q the half-created entry is removed before failing; from Q on it
                        // is not deleted here.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            this.$context.getContentResolver().delete(inserted, null, null);
                        }
                        throw new IllegalStateException(e);
                    } catch (IOException e2) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            this.$context.getContentResolver().delete(inserted, null, null);
                        }
                        throw e2;
                    }
                } catch (Throwable failure) {
                    // A stream that was already opened is closed before the failure is passed on.
                    if (stream != null) {
                        stream.close();
                    }
                    throw failure;
                }
                // Reached only after a successful compress, so the stream is non-null here.
                stream.close();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver2 = this.$context.getContentResolver();
                    ContentValues values2 = new ContentValues();
                    values2.put("is_pending", Boolean.FALSE);
                    // Clearing the flag makes the finished image visible to other apps.
                    resolver2.update(inserted, values2, null, null);
                }
                SpirographViewModel viewModel = this.fragment.viewModel;
                viewModel.progressDialog.getValue().dismiss();
                return inserted;
            } else {
                throw new IllegalStateException("保存メディアファイルの作成に失敗");
            }
        } catch (Throwable thrown) {
            // A failed write gives no Uri, and the dialog must not stay up.
            this.fragment.viewModel.progressDialog.getValue().dismiss();
            return null;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
