package app.dorlanor;

import java.util.List;

import dp.Unit;
import rp.Function1;

public final class StateSetter implements Function1 {
    public final int kind;
    public final y0.w0_2 state;

    public StateSetter(y0.w0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.state.setValue((String) obj);
                return Unit.INSTANCE;
            case 1: {
                q0.h_2 resultPair = (q0.h_2) obj;
                // Takes b when c is true, otherwise a.
                x2.g_2 value = resultPair.c ? resultPair.b : resultPair.a;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List) obj;
                y0.w0_2 mutableValue = this.state;
                // A null state is skipped, and the list is dropped.
                if (mutableValue != null) {
                    mutableValue.setValue(list);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean flag = (Boolean) obj;
                // Unboxing throws NullPointerException on a null flag before the state is touched.
                flag.booleanValue();
                this.state.setValue(flag);
                return Unit.INSTANCE;
            }
            default: {
                // Returns whether the state was set. A missing license, null text or blank text
                // leaves the state unchanged and returns false.
                nm.i_2 library = (nm.i_2) obj;
                library.getClass();
                nm.l_2 license = (nm.l_2) ep.m.e0((Iterable) library.i);
                String content = null;
                boolean shown = false;
                if (license != null) {
                    String text = license.e;
                    if (text != null) {
                        // line breaks become HTML line breaks
                        content = zp.l_2.a0(text, "\n", "<br />", false);
                    }
                }
                // only libraries whose first license has visible text are selected
                if (content != null && !zp.e_2.q0(content)) {
                    this.state.setValue(library);
                    shown = true;
                }
                return shown;
            }
        }
    }
}
