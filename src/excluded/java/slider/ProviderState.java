/*
 * Holds observable state for producing an r3.DecodedImage: a coroutine scope obtained from
 * w_2.b(), a result cell, an error cell, and four providers derived through ProviderStateLambda
 * cases 0 to 3. The constructor creates all four, and two are kept in fields.
 */
package slider;

import V.ComposeUpdater;
import V.MutableStateValue;
import V.StateCell;
import V.StateProvider;

import d9.m_2;
import d9.w_2;

public final class ProviderState implements MutableStateValue {
    public final StateProvider layoutLoader;
    public final StateProvider pageLoader;
    public final m_2 scope;
    public final StateCell result;
    public final StateCell error;


    public ProviderState() {
        this.scope = w_2.b();
        this.result = ComposeUpdater.mutableStateOf(null);
        this.error = ComposeUpdater.mutableStateOf(null);
        
        ComposeUpdater.derivedStateOf(new ProviderStateLambda(this, 2));
        this.pageLoader = ComposeUpdater.derivedStateOf(new ProviderStateLambda(this, 0));
        ComposeUpdater.derivedStateOf(new ProviderStateLambda(this, 1));
        this.layoutLoader = ComposeUpdater.derivedStateOf(new ProviderStateLambda(this, 3));
    }

    @Override
    public final Object getValue() {
        // Returns null until something writes result; the cast throws if the cell holds another
        // type.
        return (r3.DecodedImage) this.result.getValue();
    }
}
