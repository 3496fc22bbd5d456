package app.callbacks

class ReleaseCallback(val scope: cq.o0_2, val mode: Int) : (Throwable?) -> Unit {

    /**
     * scope.a() runs for every cause, including null.
     */
    override fun invoke(cause: Throwable?) {
        this.scope.a()
    }

}
