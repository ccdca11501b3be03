package app.settings;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zentelin.spirographmaker.view.ScreenFragment;

import ha.o0_2;
import ha.x0_2;

import viewmodel.SpirographViewModel;

public final class SaveImageClickListener implements View.OnClickListener {

    public final ScreenFragment screenFragment;

    public SaveImageClickListener(ScreenFragment screenFragment) {
        this.screenFragment = screenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultIndex = ScreenFragment.DEFAULT_INDEX;
        SpirographViewModel talbetixViewModel = screenFragment.viewModel;
        FragmentManager fragmentManager = screenFragment.y();
        ((ProgressDialogFragment) talbetixViewModel.progressDialog.getValue()).o0(fragmentManager, "");
        // From API 28 the image is stored without asking. Older versions request write-storage
        // permission through the launcher first.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            c5.a0_2.g(x0_2.v, o0_2.b, 0, new StoreImageCoroutine(screenFragment, null), 2);
            return;
        }
        screenFragment.requestPermissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
