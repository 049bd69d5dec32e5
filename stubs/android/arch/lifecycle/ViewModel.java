// Stand-in for the Android Architecture Components' ViewModel (not served): a model kept per activity.
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
