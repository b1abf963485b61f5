/*
 * A channel that both sends and receives elements, with the shared companion constants attached.
 */
package app.core;

public interface ChannelContract<E> extends ChannelSender<E>, ChannelReceiver<E> {
    public static final ChannelCompanion Companion = ChannelCompanion.INSTANCE;
}
