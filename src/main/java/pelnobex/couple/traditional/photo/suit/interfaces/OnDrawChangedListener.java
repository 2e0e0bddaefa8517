/*
 * A single no-argument callback raised when a drawing change is signalled.
 */
package pelnobex.couple.traditional.photo.suit.interfaces;

public interface OnDrawChangedListener  {
    void onDrawChanged();
}
