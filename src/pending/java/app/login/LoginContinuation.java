/*
 * Holds the suspended state of OAuthLoginFragment.loadAuthParameters between resumptions: the
 * fragment, item arrays and list, index, key, the delivered result and the resume label.
 */
package app.login;

import app.documents.DocumentSource;

import java.util.List;

public final class LoginContinuation extends jp.c_2 {

    public OAuthLoginFragment owner;

    public DocumentSource[] extraItems;

    public List items;

    public DocumentSource[] itemArray;

    public int index;

    public String key;

    public final OAuthLoginFragment fragmentRef;

    public Object result;

    public int label;

    public LoginContinuation(OAuthLoginFragment fragment, jp.c_2 continuation) {
        super(continuation);
        this.fragmentRef = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering loadAuthParameters with this object as
        // its continuation, and result keeps the value delivered on resume.
        this.label |= Integer.MIN_VALUE;
        OAuthLoginFragment fragment = this.fragmentRef;
        return OAuthLoginFragment.loadAuthParameters(fragment, this);
    }
}
