/*
 * Abstract ErrorState base for subscription errors; it declares no members.
 */
package talvazo;

import app.issues.ErrorState;

public abstract class SubscriptionError implements ErrorState {

}
