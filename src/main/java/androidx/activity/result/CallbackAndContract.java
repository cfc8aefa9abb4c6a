package androidx.activity.result;

import contracts.ResultContract;

/**
 * Holds a callback and the contract that parses the results delivered to it.
 */
public final class CallbackAndContract {

    public CallbackAndContract(c callback, ResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }

    public final c callback;
    public final ResultContract contract;

}
