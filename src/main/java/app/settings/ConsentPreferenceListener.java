package app.settings;

import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import b4.o0_2;

import com.google.android.gms.internal.ads.hd;
import com.google.android.gms.internal.ads.k6_2;
import com.google.android.gms.internal.ads.si2;
import com.zentelin.spirographmaker.view.InformationFragment;

import t3.b3_2;

import v3.g1_2;

import y4.f1_2;
import y4.i1_2;

/**
 * Shows the consent form when the preference is clicked.
 */
public final class ConsentPreferenceListener implements Preference.d_2 {

    public final InformationFragment informationFragment;

    public ConsentPreferenceListener(InformationFragment informationFragment) {
        this.informationFragment = informationFragment;
    }

    @Override
    public void a(Preference it) {
        FragmentActivity activity = informationFragment.t();
        ConsentLoadListener dismissListener = new ConsentLoadListener();
        y4.n_2 formHolder = y4.t_2.a(activity).c();
        y4.h0_2.a();
        f1_2 consentInfo = y4.t_2.a(activity).b();
        Handler handler;
        Runnable runnable;
        // No consent info yet, so only the dismiss listener's runnable is posted.
        if (consentInfo == null) {
            handler = y4.h0_2.a;
            runnable = new v3.h_2(6, dismissListener);
        } else {
            if (consentInfo.c.c.get() == null && consentInfo.a() != 2) {
                // No form available yet: retry the consent info update once it has been requested
                y4.h0_2.a.post(new v3.i_2(11, dismissListener));
                boolean updateCalled;
                // Each flag is read under its own lock: f under d, and g under e.
                synchronized (consentInfo.d) {
                    updateCalled = consentInfo.f;
                }
                if (updateCalled) {
                    boolean retryInProgress;
                    synchronized (consentInfo.e) {
                        retryInProgress = consentInfo.g;
                    }
                    if (!retryInProgress) {
                        synchronized (consentInfo.e) {
                            consentInfo.g = true;
                        }
                        n6.d_2 requestParameters = consentInfo.h;
                        k6_2 successCallback = new k6_2(13, consentInfo);
                        o0_2 failureCallback = new o0_2(12, consentInfo);
                        i1_2 infoRequester = consentInfo.b;
                        si2 retryTask = new si2(infoRequester, activity, requestParameters, successCallback, failureCallback, 1);
                        // Returns after scheduling the retry on the requester's executor. No form
                        // is shown in this call.
                        infoRequester.c.execute(retryTask);
                        return;
                    }
                }
                // Flags are read again only for the log line, so they can differ from the values
                // checked above.
                boolean wasUpdateCalled;
                synchronized (consentInfo.d) {
                    wasUpdateCalled = consentInfo.f;
                }
                boolean isRetrying;
                synchronized (consentInfo.e) {
                    isRetrying = consentInfo.g;
                }
                Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + wasUpdateCalled
                        + ", retryRequestIsInProgress=" + isRetrying);
                return;
            }
            // When a() returns 2, the form is not shown and the listener's runnable is posted
            // instead.
            if (consentInfo.a() == 2) {
                handler = y4.h0_2.a;
                runnable = new g1_2(14, dismissListener);
            } else {
                n6.a_2 consentForm = (n6.a_2) formHolder.d.get();
                if (consentForm != null) {
                    // Shows the form, then runs follow-up work on formHolder's executor.
                    consentForm.a(activity, dismissListener);
                    b3_2 followUpTask = new b3_2(8, formHolder);
                    formHolder.b.execute(followUpTask);
                    return;
                }
                // No form is held, so the fallback runnable is posted instead.
                handler = y4.h0_2.a;
                runnable = new hd(4, dismissListener);
            }
        }
        // Every path that has not returned earlier posts exactly one runnable here.
        handler.post(runnable);
    }
}
