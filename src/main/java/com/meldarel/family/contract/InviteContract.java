/*
 * Declares the invite view, which receives a list of InviteBean items and, separately, a
 * VersionBean.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.InviteBean;
import com.meldarel.family.data.bean.VersionBean;

import java.util.List;

public interface InviteContract {

  interface InviteView extends BaseView {

    void showInvites(List<InviteBean> data);

    void showVersion(VersionBean version);
  }
}
