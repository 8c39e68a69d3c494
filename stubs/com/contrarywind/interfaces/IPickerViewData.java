// Stand-in for wheelview's IPickerViewData (com.contrarywind), written from this app's callers.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
