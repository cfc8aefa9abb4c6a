package androidx.activity.result;

import contracts.ResultContract;

/**
 * Holds the callback a. The contract argument is not kept.
 */
public final class f_2 {

    public f_2(c a, ResultContract contract) {
        this.a = a;
    }

    public final c a;

}
