/*
 * Starts saving the drawing: it shows the view model's progress dialog, then either launches the
 * storing coroutine or asks for storage permission, depending on the Android version.
 */
package app.settings;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zentelin.spirographmaker.view.ScreenFragment;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import viewmodel.SpirographViewModel;

public final class SaveImageClickListener implements View.OnClickListener {

    public final ScreenFragment screenFragment;

    public SaveImageClickListener(ScreenFragment screenFragment) {
        this.screenFragment = screenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SpirographViewModel talbetixViewModel = screenFragment.viewModel;
        FragmentManager fragmentManager = screenFragment.getParentFragmentManager();
        talbetixViewModel.progressDialog.getValue().show(fragmentManager, "");
        // O_MR1 is API 27, so API 28 and above save at once, while 27 and below request
        // WRITE_EXTERNAL_STORAGE through the fragment's launcher instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            // GlobalScope ties the coroutine to no lifecycle, and the main dispatcher runs it on
            // the UI thread.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, completion) -> StoreImageCoroutineKt.StoreImageCoroutine(screenFragment, (Continuation) completion));
            return;
        }
        screenFragment.requestPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
