/*
 * Wraps a FalseSupplier as the up-navigation callback of an AppBarConfiguration, exposing the
 * wrapped function through getFunctionDelegate so that equality and hashing follow that function.
 */
package app.settings;

import androidx.navigation.ui.AppBarConfiguration;

import com.zentelin.spirographmaker.view.FalseSupplier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to OnNavigateUpListener. onNavigateUp() unboxes the result, so the function
 * must return a non-null Boolean.
 */
public final class FunctionObserverAdapter implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    public final Function0 function;

    public FunctionObserverAdapter(FalseSupplier function) {
        this.function = function;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override // androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener
    public final boolean onNavigateUp() {
        return (Boolean) function.invoke();
    }

    @Override
    public final boolean equals(Object other) {
        boolean bl = false;
        // Equal only to objects implementing both interfaces whose delegate equals this function;
        // two adapters around the same FalseSupplier instance compare equal.
        if (other instanceof AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter) {
            bl = Intrinsics.areEqual(function, ((FunctionAdapter) other).getFunctionDelegate());
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        // Uses the function's hash so equal adapters hash alike.
        return function.hashCode();
    }
}
