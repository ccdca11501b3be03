// Stand-in for Firebase internals: a receiver of named values.
package callback;

import values.Value;

public interface Callback {
    void onValue(String key, Value value);
}
