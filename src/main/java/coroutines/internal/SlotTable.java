/*
 * Base holding a Slot array, with count and capacity both starting at zero.
 */
package coroutines.internal;

public abstract class SlotTable
{
    public Slot[] slots;

    public int count = 0;

    public int capacity = 0;
}
