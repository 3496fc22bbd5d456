/*
 * Keeps the paused state of MainActivity.Companion.populateDrawerMenu between suspensions. It
 * holds the menu, an iterator with its current WebLinkMenuItem, three MenuItem slots, several int
 * counters and the resumed value. invokeSuspend stores that value, sets the label's sign bit and
 * calls the method again with null for its two other arguments.
 */
package app.main2;

import android.view.Menu;
import android.view.MenuItem;

import at.apa.pdfwlclient.ui.main.MainActivity;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model2.WebLinkMenuItem;

public final class MenuSetupContinuation extends ContinuationImpl {
    public int groupId;
    public int itemId;
    public int order;
    public Object result;
    public int label;
    public Menu menu;
    public Iterator iterator;
    public WebLinkMenuItem webLink;
    public MenuItem firstItem;
    public MenuItem secondItem;
    public MenuItem thirdItem;
    public int index;
    public final MainActivity activity;

    public MenuSetupContinuation(MainActivity mainActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MainActivity.Companion.populateDrawerMenu(this.activity, null, null, this);
    }
}
