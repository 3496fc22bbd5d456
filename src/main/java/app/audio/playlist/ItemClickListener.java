package app.audio.playlist;

import android.view.View;

import widget.model.AudioListItem;

/**
 * Click handler for an audio row. The constructor's argument order picks the behaviour: (position,
 * holder, item) gives variant 0, and (position, item, holder) gives variant 1.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int variant;
    public final Integer position;
    public final AudioRowViewHolder holder;
    public final AudioListItem item;

    public ItemClickListener(Integer num, AudioRowViewHolder audioRowViewHolder, AudioListItem audioListItem) {
        this.variant = 0;
        this.position = num;
        this.holder = audioRowViewHolder;
        this.item = audioListItem;
    }

    public ItemClickListener(Integer num, AudioListItem audioListItem, AudioRowViewHolder audioRowViewHolder) {
    	this.variant = 1;
        this.position = num;
        this.item = audioListItem;
        this.holder = audioRowViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // A null position makes the click do nothing. The click is also silent when the
                // holder has no adapter or the callback is unset.
                Number number = this.position;
                if (number != null) {
                    int intValue = number.intValue();
                    AudioRowViewHolder audioRowViewHolder = this.holder;
                    AudioListAdapter audioListAdapter = (AudioListAdapter) audioRowViewHolder.getBindingAdapter();
                    if (audioListAdapter != null) {
                        kotlin.jvm.functions.Function2 clickCallback = audioListAdapter.playClickCallback;
                        AudioListItem audioListItem = this.item;
                        if (clickCallback != null) {
                            Integer num = intValue;
                            clickCallback.invoke(audioListItem, num);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Variant 1 sends expandable items to playCallback and all others to
                // playClickCallback. Both callbacks get the item and the position as an Integer.
                Number number2 = this.position;
                if (number2 != null) {
                    int intValue2 = number2.intValue();
                    AudioListItem audioListItem2 = this.item;
                    boolean expandable = audioListItem2.expandable;
                    AudioRowViewHolder audioRowViewHolder2 = this.holder;
                    // The expandable flag is read at click time from the stored item, not when the
                    // listener is built.
                    if (expandable) {
                        AudioListAdapter audioListAdapter2 = (AudioListAdapter) audioRowViewHolder2.getBindingAdapter();
                        if (audioListAdapter2 != null) {
                            kotlin.jvm.functions.Function2 playCallback = audioListAdapter2.playCallback;
                            if (playCallback != null) {
                                playCallback.invoke(audioListItem2, Integer.valueOf(intValue2));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    AudioListAdapter audioListAdapter3 = (AudioListAdapter) audioRowViewHolder2.getBindingAdapter();
                    if (audioListAdapter3 != null) {
                        kotlin.jvm.functions.Function2 playClickCallback = audioListAdapter3.playClickCallback;
                        if (playClickCallback != null) {
                            playClickCallback.invoke(audioListItem2, Integer.valueOf(intValue2));
                        }
                    }
                }
                return;
        }
    }
}
