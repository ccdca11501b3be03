/*
 * Hosts the app's navigation. onCreate makes the window draw edge to edge and builds the view
 * binding by hand from the inflated layout. It then installs the toolbar as the support action bar
 * and ties it to the controller of the nav_host_fragment container. The AppBarConfiguration built
 * there is kept in a field, and onSupportNavigateUp reads it again to decide how Up is handled. A
 * DestinationLabelListener is registered for each destination change.
 */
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

import app.telemetry.FirebaseHelpers;

import androidx.core.view.WindowCompat;
import androidx.customview.widget.Openable;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.zentelin.spirographmaker.R;
import com.zentelin.spirographmaker.databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.HashSet;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /** AppBar構成 */
    public AppBarConfiguration appBarConfiguration;
    /** バインディング */
    public ActivityMainBinding binding;

    // region メソッド

    /** 追加セットアップ */
    @Override
    public final void onSetup() {
        // Setup hook from the base class; here its only step is createAppComponent.
        this
            .createAppComponent();
    }

    // endregion
    // region AppCompatActivity

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final var window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // false lets the content draw behind the system bars. The call runs before
            // super.onCreate and before any content view is set.
            WindowCompat.setDecorFitsSystemWindows(window, false);
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        super.onCreate(savedInstanceState);
        final var view = this.getLayoutInflater().inflate(R.layout.activity_main,
                null,
        false);
        // 見つからなかったビューのIDを例外メッセージに使う
        int missingId = R.id.titleTextView;
        // Each required child is looked up in the detached root. missingId is moved on before each
        // lookup, so a null result makes the exception below name exactly that view: titleTextView
        // if the title is missing, toolbar if the toolbar is.
        final var titleTextView =
            (TextView)
                FirebaseHelpers
                    .findDescendantView(view, R.id.titleTextView);
        if (titleTextView != null) {
            missingId = R.id.toolbar;
            final var toolbarView =
                (Toolbar)
                    FirebaseHelpers
                        .findDescendantView(view, R.id.toolbar);
            if (toolbarView != null) {
                // The layout root must be a ConstraintLayout; any other root type fails this cast.
                final var rootView =
                    (ConstraintLayout) view;
                this.binding =
                    new ActivityMainBinding(
                        rootView,
                        titleTextView,
                        toolbarView);
                this.setContentView(rootView);
                final var toolbar =
                        this
                            .binding
                            .toolbar;
                // The toolbar must be the support action bar before NavigationUI is set up below,
                // because that call drives the action bar's Up arrow and title.
                this
                    .getDelegate()
                    .setSupportActionBar(toolbar);
                final var ab =
                    this
                        .getSupportActionBar();
                if (ab != null) {
                    ab
                        .setDisplayShowTitleEnabled(false);
                }
                final var navController =
                    Navigation
                        .findNavController(this, R.id.nav_host_fragment);
                final NavGraph graph =
                    navController
                        .getGraph();
                // The graph's start destination is the only top-level destination. It shows no Up
                // arrow, and every other destination does.
                final var topLevelDestinationIds =
                    new HashSet<
                        Integer
                        >();
                topLevelDestinationIds
                    .add(
                        NavGraph
                            .findStartDestination(graph)
                            .getId()
                    );
                // No drawer is attached to the configuration.
                final var openableLayout =
                    (Openable)
                        null;
                // onSupportNavigateUp consults this listener, built around FalseSupplier, when
                // navigateUp has nothing to pop.
                final FunctionObserverAdapter
                    fallbackOnNavigateUpListener =
                        new FunctionObserverAdapter(
                            FalseSupplier
                                .INSTANCE
                        );
                this
                    .appBarConfiguration =
                       new AppBarConfiguration.Builder(
                                topLevelDestinationIds).setOpenableLayout(
                                openableLayout).setFallbackOnNavigateUpListener(
                                fallbackOnNavigateUpListener
                        ).build();
                NavigationUI
                        .setupActionBarWithNavController(
                                this,
                                        navController,
                                        this
                                                .appBarConfiguration)
                        ;
                // The listener is given this activity and the controller and is called on every
                // destination change.
                navController
                        .addOnDestinationChangedListener(
                                new DestinationLabelListener(
                                        this,
                                        navController)
                        );
                // Returning here skips the exception; a null lookup at either step falls through
                // to it.
                return;
            }
        }
        // getResourceName turns the id into its package:type/name form for the message.
        final var resName =
            view
                .getResources()
                .getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    // endregion
    // region ナビゲーション

    @Override
    public final boolean onSupportNavigateUp() {
        final var navController =
            Navigation
                .findNavController(this, R.id.nav_host_fragment);
        final var appBarConfiguration =
            this
                .appBarConfiguration;
        final Openable
            openableLayout =
            appBarConfiguration
                .getOpenableLayout();
        final var currentDestination =
            navController
                .getCurrentDestination();

        final boolean navigatedUp;
        // All three must hold to open a drawer instead of going up. With the null layout set in
        // onCreate, the first test fails and this branch is not taken.
        if ((openableLayout != null) && (currentDestination != null) && (appBarConfiguration.isTopLevelDestination(currentDestination))) {
            openableLayout
                .open();
            navigatedUp = true;
        } else {
            // 一つ上の画面へ戻る
            final boolean result = navController.navigateUp();
            // navigateUp returns false when there is nothing to go up to, as on the start
            // destination. The fallback listener then decides, and an absent listener counts as
            // not handled.
            if (!result) {
                final AppBarConfiguration.OnNavigateUpListener
                    fallbackOnNavigateUpListener =
                    appBarConfiguration
                        .getFallbackOnNavigateUpListener();
                if (fallbackOnNavigateUpListener != null) {
                    final var innerResult = fallbackOnNavigateUpListener.onNavigateUp();
                    navigatedUp = innerResult;
                } else {
                    navigatedUp = false;
                }
            } else {
                navigatedUp = true;
            }
        }

        // super.onSupportNavigateUp() is called only when nothing above handled Up.
        final boolean superResult =
            navigatedUp
                || (super.onSupportNavigateUp());
        return superResult;
    }

    // endregion
}
