package com.zentelin.spirographmaker.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.BaseActivity;
import app.settings.DestinationLabelListener;
import app.settings.FunctionObserverAdapter;

import app.telemetry.c0_2;
import app.telemetry.d0_2;

import com.google.android.gms.internal.ads.lw;
import com.zentelin.spirographmaker.R;

import j1.b0_2;
import j1.i_2;
import j1.y_2;
import j1.z_2;

import java.util.ArrayList;
import java.util.HashSet;

import o0.n0_2;
import o0.o0_2;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /** AppBar構成 */
    public m1.c_2 appBarConfiguration;
    /** バインディング */
    public lw binding;

    // region メソッド

    /** 追加セットアップ */
    @Override
    public final void onSetup() {
        this
            .createAppComponent();
    }

    // endregion
    // region AppCompatActivity

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final var window = this.getWindow();
        // The window helper is chosen by SDK level, and both branches pass false; this runs before
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= 30) {
            o0_2.a(window, false);
        } else {
            n0_2.a(window, false);
        }
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, because the root itself becomes the content
        // view below.
        final var view = this.getLayoutInflater().inflate(R.layout.activity_main,
                null,
        false);
        // 見つからなかったビューのIDを例外メッセージに使う
        int missingId = R.id.titleTextView;
        final var titleTextView =
            (TextView)
                c0_2
                    .e(view, R.id.titleTextView);
        if (titleTextView != null) {
            missingId = R.id.toolbar;
            final var toolbarView =
                (Toolbar)
                    c0_2
                        .e(view, R.id.toolbar);
            if (toolbarView != null) {
                // The layout root must be a ConstraintLayout, or this cast throws.
                final var rootView =
                    (ConstraintLayout) view;
                this.binding =
                    new lw(
                        rootView,
                        titleTextView,
                        toolbarView);
                this.setContentView(rootView);
                final var toolbar =
                    (Toolbar)
                        this
                            .binding
                            .x;
                this
                    .B()
                    .x(toolbar);
                final var ab =
                    this
                        .C();
                if (ab != null) {
                    ab
                        .n();
                }
                final var navController =
                    d0_2
                        .n(this);
                final j1.d0_2 graph =
                    navController
                        .j();
                final var topLevelDestinationIds =
                    new HashSet<
                        Integer
                        >();
                // Only one id is added, so exactly one destination of the graph counts as top
                // level.
                topLevelDestinationIds
                    .add(
                        j1.d0_2.a_2
                            .a(graph)
                            .C
                    );
                // No openable layout is supplied, so E() passes null into the openable-layout
                // check for this configuration.
                final var openableLayout =
                    (v0.c_2)
                        null;
                // The fallback is built from FalseSupplier, which always returns false.
                final FunctionObserverAdapter
                    fallbackOnNavigateUpListener =
                        new FunctionObserverAdapter(
                            FalseSupplier
                                .INSTANCE
                        );
                this
                    .appBarConfiguration =
                       new m1.c_2(
                                topLevelDestinationIds,
                                openableLayout,
                                fallbackOnNavigateUpListener
                        );
                navController
                        .b(
                                new m1.b_2(
                                        this,
                                        this
                                                .appBarConfiguration)
                        );
                navController
                        .b(
                                new DestinationLabelListener(
                                        this,
                                        navController)
                        );
                return;
            }
        }
        // This point is reached only when a required view lookup returned null.
        final var resName =
            view
                .getResources()
                .getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    // endregion
    // region ナビゲーション

    @Override
    public final boolean E() {
        final var navController =
            d0_2
                .n(this);
        final var appBarConfiguration =
            this
                .appBarConfiguration;
        final v0.c_2
            openableLayout =
            appBarConfiguration
                .b;
        final var currentDestination =
            navController
                .h();

        final boolean navigatedUp;
        // All three conditions must hold before the openable layout is used instead of navigating.
        if ((openableLayout != null) && (currentDestination != null) && (appBarConfiguration.a(currentDestination))) {
            openableLayout
                .a();
            navigatedUp = true;
        } else {
            // 一つ上の画面へ戻る。ディープリンクで起動された場合は親の画面を新しいタスクで開き直す。
            boolean result = false;
            navigateUp:
            {
                if (navController.i() == 1) {
                    final Activity activity =
                        navController
                            .b;
                    final Intent launchIntent =
                        activity != null ? activity.getIntent() : null;
                    final Bundle extras =
                        launchIntent != null ? launchIntent.getExtras() : null;
                    // Without stored deep link ids, the nearest parent is rebuilt in a new task,
                    // as the comment above describes.
                    if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null)
                            == null) {
                        // 開始先ではない最も近い親グラフまでさかのぼる
                        var destination =
                            navController
                                .h();
                        int destinationId;
                        j1.d0_2 parent;
                        do {
                            destinationId = destination.C;
                            parent = destination.w;
                            destination = parent;
                            if (destination == null) {
                                // If the root graph is passed without finding such a parent,
                                // result stays false and the fallback decides.
                                break navigateUp;
                            }
                        } while (parent.G == destinationId);
                        final Bundle deepLinkExtras = new Bundle();
                        // The launch intent and its matched arguments are forwarded only when the
                        // intent carries a data URI.
                        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                            deepLinkExtras.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                            final j1.d0_2 graph =
                                navController
                                    .c_4;
                            final Intent intent = activity.getIntent();
                            final b0_2.b_2 match =
                                graph
                                    .r(new z_2(intent));
                            if ((match != null ? match.w : null) != null) {
                                deepLinkExtras.putAll(match.v.g(match.w));
                            }
                        }
                        final y_2 deepLinkBuilder = new y_2(navController);
                        final int parentId = destination.C;
                        final ArrayList destinations = deepLinkBuilder.d;
                        // The builder's list is cleared, so only the parent destination is
                        // launched.
                        destinations.clear();
                        destinations.add(new y_2.a_2(parentId, null));
                        if (deepLinkBuilder.c != null) {
                            deepLinkBuilder.c();
                        }
                        deepLinkBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                        deepLinkBuilder
                            .a()
                            .g();
                        if (activity != null) {
                            // This activity is finished after the new task starts, so it does not
                            // stay behind the rebuilt stack.
                            activity.finish();
                        }
                        result = true;
                        break navigateUp;
                    }
                    // Reaching here means the launch extras held a deep link id array, so the
                    // extras and the array below are not null.
                    if (navController.f) {
                        final Intent intent = activity.getIntent();
                        final Bundle deepLinkBundle = intent.getExtras();
                        final int[] deepLinkIds = deepLinkBundle.getIntArray("android-support-nav:controller:deepLinkIds");
                        final ArrayList<Integer> ids = new ArrayList<>(deepLinkIds.length);
                        for (final int id : deepLinkIds) {
                            ids.add(Integer.valueOf(id));
                        }
                        final ArrayList<Parcelable> deepLinkArgs =
                            deepLinkBundle.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                        int lastId = ((Number) n9.j_2.v(ids)).intValue();
                        if (deepLinkArgs != null) {
                            n9.j_2.v(deepLinkArgs);
                        }
                        if (!ids.isEmpty()) {
                            final b0_2 lastDestination =
                                i_2
                                    .f(navController.j(), lastId);
                            // A graph is compared by the id that the same helper returns, which is
                            // also used for the top-level set in onCreate.
                            if (lastDestination instanceof j1.d0_2) {
                                lastId = j1.d0_2.a_2.a((j1.d0_2) lastDestination).C;
                            }
                            final b0_2 current =
                                navController
                                    .h();
                            // The stored deep link stack is replayed only when the current
                            // destination matches its last id.
                            if (current != null && lastId == current.C) {
                                final y_2 deepLinkBuilder = new y_2(navController);
                                final Bundle deepLinkExtras =
                                    k0.e_2.a(new m9.d_2<>("android-support-nav:controller:deepLinkIntent", intent));
                                final Bundle previousExtras =
                                    deepLinkBundle.getBundle("android-support-nav:controller:deepLinkExtras");
                                if (previousExtras != null) {
                                    deepLinkExtras.putAll(previousExtras);
                                }
                                deepLinkBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                                int index = 0;
                                for (final Integer id : ids) {
                                    final int nextIndex = index + 1;
                                    // index counts up from 0, so this branch can only run after
                                    // int overflow.
                                    if (index < 0) {
                                        c5.b0_2.n();
                                        throw null;
                                    }
                                    final int destinationId = id.intValue();
                                    // deepLinkArgs is read by the same index as ids, so it must
                                    // have at least as many entries.
                                    final Bundle args = deepLinkArgs != null
                                            ? (Bundle) deepLinkArgs.get(index) : null;
                                    deepLinkBuilder.d.add(new y_2.a_2(destinationId, args));
                                    if (deepLinkBuilder.c != null) {
                                        deepLinkBuilder.c();
                                    }
                                    index = nextIndex;
                                }
                                deepLinkBuilder
                                    .a()
                                    .g();
                                // activity is not null here because the extras came from its
                                // intent.
                                activity.finish();
                                result = true;
                                break navigateUp;
                            }
                        }
                    }
                } else if (!navController.g.isEmpty()) {
                    final var current =
                        navController
                            .h();
                    if (navController.o(current.C, true, false) && navController.c()) {
                        result = true;
                    }
                }
            }
            // Only when no navigation happened does the fallback listener's answer become the
            // result.
            if (!result) {
                final m1.c_2.a_2
                    fallbackOnNavigateUpListener =
                    appBarConfiguration
                        .c;
                if (fallbackOnNavigateUpListener != null) {
                    final var innerResult = fallbackOnNavigateUpListener.b();
                    navigatedUp = innerResult;
                } else {
                    navigatedUp = false;
                }
            } else {
                navigatedUp = true;
            }
        }

        // super.E() is called only when nothing above handled Up.
        final boolean superResult =
            navigatedUp
                || (super.E());
        return superResult;
    }

    // endregion
}
