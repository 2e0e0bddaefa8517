/*
 * A click callback that carries the clicked view and its item position.
 */
package pelnobex.couple.traditional.photo.suit.interfaces;

import android.view.View;

public interface OnItemSelectListener
{
    public void onClick(View view, int position);
}
