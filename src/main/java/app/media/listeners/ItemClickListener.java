package app.media.listeners;

public interface ItemClickListener extends app.listener.ItemClickListener {
}
