package updates;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases one store answer names.
 */
public final class PurchaseUpdate {
    public final List purchases;

    public PurchaseUpdate(List purchases) {
        this.purchases = purchases == null ? new ArrayList() : purchases;
    }
}
