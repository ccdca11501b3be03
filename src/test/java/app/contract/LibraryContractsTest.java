/*
 * Checks three pieces of code under Robolectric. The first is the multiple-permission request
 * contract: its immediate answer depends on which permissions are held, and it parses a returned
 * intent. The second is a parcelable property that must read back what it writes. The third is a
 * sequence built from a seed and a next function. Only the first test needs an activity, and it
 * grants permissions on the shadow application partway through.
 */
package app.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;

import androidx.activity.ComponentActivity;

import app.telemetry.ConditionalUserProperty;
import app.telemetry.EventPayload;
import app.telemetry.UserAttribute;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.sequences.SequencesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import sequence.GeneratorSequence;

@RunWith(RobolectricTestRunner.class)
public class LibraryContractsTest {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String AUDIO = "android.permission.RECORD_AUDIO";

    @Test
    public void permissionsAnswerAtOnceOnlyWhenAllAreHeld() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        // With nothing asked for there is nothing to wait on, so the answer is given at once as an
        // empty map rather than null.
        assertEquals(Collections.emptyMap(), contract.getSynchronousResult(activity, new String[0]).value);
        // CAMERA is not held yet, so there is no immediate answer (null) and a real request would
        // be needed.
        assertNull(contract.getSynchronousResult(activity, new String[]{CAMERA}));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, AUDIO);
        Map<String, Boolean> held = new LinkedHashMap<>();
        held.put(AUDIO, true);
        held.put(CAMERA, true);
        // Once both are held, the duplicate AUDIO collapses into one key, so three names give a
        // two-entry map with every value true.
        assertEquals(held, contract.getSynchronousResult(activity, new String[]{AUDIO, CAMERA, AUDIO}).value);
    }

    @Test
    public void parseResultPairsPermissionsWithGrants() {
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        // Three permission names but only two grant results. The expected map pairs them by
        // position and drops "c": 0 (PERMISSION_GRANTED) gives true and -1 (PERMISSION_DENIED)
        // gives false.
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{"a", "b", "c"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        Map<String, Boolean> expected = new LinkedHashMap<>();
        expected.put("a", true);
        expected.put("b", false);
        assertEquals(expected, contract.parseResult(data, -1));
        // A result code other than -1 (RESULT_OK), a null intent, or an intent without the extras
        // all give an empty map.
        assertEquals(Collections.emptyMap(), contract.parseResult(data, 0));
        assertEquals(Collections.emptyMap(), contract.parseResult(null, -1));
        assertEquals(Collections.emptyMap(), contract.parseResult(new Intent(), -1));
    }

    @Test
    public void conditionalUserPropertyReadsBackWhatItWrites() {
        ConditionalUserProperty written = new ConditionalUserProperty("id", "app", new UserAttribute(), 11L, true,
                "trigger", null, 22L, new EventPayload(), 33L, null);
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Before the fields, the writer puts two ints. The first must equal this constant. The
        // second is the length of everything after those two 4-byte ints, hence dataSize minus 8.
        assertEquals(0xFFFF0000 | 20293, parcel.readInt());
        assertEquals(parcel.dataSize() - 8, parcel.readInt());
        // Rewinds again so CREATOR reads the header and then the fields from the start.
        parcel.setDataPosition(0);
        ConditionalUserProperty read = ConditionalUserProperty.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Arrays.asList("id", "app", 11L, true, "trigger", 22L, 33L), Arrays.asList(read.id, read.origin,
                read.createdAt, read.active, read.triggerName, read.triggerDelay, read.lifetime));
        assertNotNull(read.attribute);
        assertNotNull(read.triggerEvent);
        assertNull(read.timeoutEvent);
        assertNull(read.expiryEvent);
    }

    @Test
    public void generatorSequenceStopsAtFirstNull() {
        // Traced: seed 1, then 2, then 4, then 8. Since 8 is not below 5, next gives null and the
        // sequence ends. A null seed gives an empty list.
        assertEquals(Arrays.asList(1, 2, 4, 8),
                SequencesKt.toList(new GeneratorSequence<Integer>(() -> 1, x -> x < 5 ? x * 2 : null)));
        assertEquals(Collections.emptyList(), SequencesKt.toList(new GeneratorSequence<Integer>(() -> null, x -> x)));
    }
}
