package androidx.activity.result;

import contracts.ResultContract;

/**
 * Holds the callback a and the contract b that parses the results delivered to it.
 */
public final class CallbackAndContract {

    public CallbackAndContract(c a, ResultContract contract) {
        this.a = a;
        this.b = contract;
    }

    public final c a;
    public final ResultContract b;

}
