/*
 * Holds a mutable list of ChannelItem objects in a ViewModel, starting empty.
 */
package app.newsticker;

import androidx.lifecycle.ViewModel;

import app.model.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public final class ListViewModel extends ViewModel {
    public List<ChannelItem> items = new ArrayList<>();
}
