// Stand-in for wheelview's OnItemSelectedListener (com.contrarywind), written from this app's callers.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
