/*
 * Loads contacts through ContactsLoader and hands the list to the contacts view. HttpObserver is
 * reused as the subscriber even though the source is ContactsLoader, not the HTTP helper.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.ContactsContract;
import com.meldarel.family.data.bean.ContactsInfo;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.helper.ContactsLoader;

import java.util.List;

public class ContactsInfoPresenter extends BasePresenter<ContactsContract.ContactsView> {
    public void loadContacts() {
        subscribe(ContactsLoader.getInstance(context).loadContacts(), new HttpObserver(view, true){
            @Override
            public void onSuccess(Object response) {
                // The response is used as a plain list, with no BaseBean wrapper and no status
                // check.
                handleContacts((List<ContactsInfo>) response);
            }

            public void handleContacts(List<ContactsInfo> response) {
                view.showContacts(response);
            }
        });
    }
}
