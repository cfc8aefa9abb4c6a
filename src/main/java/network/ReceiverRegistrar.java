package network;

/**
 * A broadcast registration kept by MirrorService: the receiver, its filter, the context it is
 * registered on, the flag that pairs register with unregister, and the listener it reports to.
 */
public final class ReceiverRegistrar {
    public Object registered;
    public Object context;
    public Object receiver;
    public Object filter;
    public Object listener;
}
