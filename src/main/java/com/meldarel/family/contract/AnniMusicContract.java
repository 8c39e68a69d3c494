package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;
import com.meldarel.family.data.bean.AnniMusicBean;

import java.util.List;

public interface AnniMusicContract {

  interface AnniMusicView extends BaseView {

    /**
     * Publishing has its own callback, separate from showAnniMusic with a list.
     */
    void onMemorialPublished();

    void showAnniMusic(List<AnniMusicBean> list);
  }
}
