/*
 * Requests several runtime permissions at once and reports each one as granted or not, in a map
 * keyed by permission name. createIntent puts the array under a fixed action and extra.
 * getSynchronousResult answers without a launch when nothing is asked or everything is already
 * granted, and returns null otherwise. parseResult reads the names and grant codes sent back and
 * pairs them by position.
 */
package app.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;


public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        return intent;
    }

    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        if (permissions.length == 0) {
            return new ActivityResultContract.SynchronousResult<>((Serializable) MapsKt.emptyMap());
        }

        boolean allGranted = true;
        for (String permission : permissions) {
            // One missing grant is enough to fall through
            // to null.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            int capacity = MapsKt.mapCapacity(permissions.length);
            // Sized from the expected count, with a floor of 16. LinkedHashMap keeps the request
            // order, and a name given twice ends up as one key.
            LinkedHashMap result = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String permission : permissions) {
                result.put(permission, Boolean.TRUE);
            }
            return new ActivityResultContract.SynchronousResult<>(result);
        }
        // Null means there is no immediate answer; a partial grant is never reported here, even
        // when some permissions are already held.
        return null;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        Map result = MapsKt.emptyMap();
        // Any code but RESULT_OK, a null intent or missing extras gives an empty
        // map.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults != null && permissions != null) {
                ArrayList granted = new ArrayList<>(grantResults.length);
                for (int item : grantResults) {
                    // Any code other than PERMISSION_GRANTED maps to false.
                    granted.add(Boolean.valueOf(item == PackageManager.PERMISSION_GRANTED));
                }
                // Null names are dropped, so pairing uses the remaining names in their order.
                ArrayList permissionList = ArraysKt.filterNotNullTo(permissions, new ArrayList());
                Iterator permissionIterator = permissionList.iterator();
                Iterator grantedIterator = granted.iterator();
                // Capacity is the smaller of the two list sizes, which is the most pairs the loop
                // can add.
                ArrayList pairs = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(permissionList, 10), CollectionsKt.collectionSizeOrDefault(granted, 10)));
                // 権限と許可状態を順に組にする
                while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
                    Object permission = permissionIterator.next();
                    Object isGranted = grantedIterator.next();
                    pairs.add(new Pair(permission, isGranted));
                }
                // For a repeated name, toMap keeps the value from the later pair.
                result = MapsKt.toMap(pairs);
            }
        }
        return result;
    }
}
