/*
 * Continuation for DataManager.checkOrRenewOAuth2AccessToken: it keeps the result and label and,
 * when resumed, re-enters that static method with itself.
 */
package app.data;

import jp.ContinuationImpl;

import app.issues2.LoginManager;

import app.model2.AboCredentials;
import app.model2.AboSettings;

public final class AuthFlowResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AboCredentials credentials;
    public LoginManager loginManager;
    public AboSettings settings;
    public Exception exception;
    public int I$0;
    public int I$1;
    public int I$2;
    public final DataManager dataManager;

    public AuthFlowResumeContinuation(DataManager dataManager, ContinuationImpl continuation) {
        super(continuation);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering. The two middle arguments are passed as
        // null.
        this.label |= Integer.MIN_VALUE;
        return DataManager.checkOrRenewOAuth2AccessToken(this.dataManager, null, null, this);
    }
}
