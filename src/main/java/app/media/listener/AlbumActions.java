/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.media.listener;

public interface AlbumActions {
}
