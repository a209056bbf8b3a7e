package app.booking;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Writes the given text into a state; action 1 instead stores the state's list combined with the text.
 */
public final class SetStateValueAction implements Function0 {
    public final int actionIndex;
    public final String text;
    public final MutableState state;

    public SetStateValueAction(String text, MutableState state, int actionIndex) {
        this.actionIndex = actionIndex;
        this.text = text;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every action except 1 stores the text itself, and unknown indices behave the same way.
        switch (actionIndex) {
            case 0:
                ((MutableState) state).setValue(text);
                return Unit.INSTANCE;
            case 1:
                // The current value must be a List, or the cast fails at runtime. The result of plus
                // replaces the whole state value instead of changing the list in place.
                List<String> currentList = (List<String>) ((MutableState) state).getValue();
                ((MutableState) state).setValue(CollectionsKt.plus(currentList, text));
                return Unit.INSTANCE;
            case 2:
                ((MutableState) state).setValue(text);
                return Unit.INSTANCE;
            case 3:
                ((MutableState) state).setValue(text);
                return Unit.INSTANCE;
            case 4:
                ((MutableState) state).setValue(text);
                return Unit.INSTANCE;
            case 5:
                ((MutableState) state).setValue(text);
                return Unit.INSTANCE;
            default:
                ((MutableState) state).setValue(text);
                return Unit.INSTANCE;
        }
    }
}
