package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.AnniMusicBean;

import java.util.List;

public interface AnniMusicContract {

  interface AnniMusicView extends BaseView {

    /**
     * The empty state has its own callback, separate from showAnniMusic with a list.
     */
    void showEmpty();

    void showAnniMusic(List<AnniMusicBean> list);
  }
}
