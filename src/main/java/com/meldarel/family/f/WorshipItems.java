/*
 * Supplies the fixed catalogues of offering items shown in three groups. Each WorshipBean pairs a
 * mipmap icon, a display name, the number 11 and an id string. Every call builds a new ArrayList,
 * so callers can change the list they receive without affecting later calls.
 */
package com.meldarel.family.f;

import com.meldarel.family.R;
import com.meldarel.family.data.bean.WorshipBean;

import java.util.ArrayList;
import java.util.List;

public class WorshipItems {

    public static List<WorshipBean> getIncenseList(){
        List<WorshipBean> incenseData = new ArrayList<>();
        // Entries are added in display order. Two entries here use R.mipmap.tianfu and still
        // differ by name and id, so the icon alone does not identify an item.
        incenseData.add(new WorshipBean(R.mipmap.pingan,"平安莲",11,"156766618810242924"));
        incenseData.add(new WorshipBean(R.mipmap.lianhua,"莲花烛",11,"156766620110242924"));
        incenseData.add(new WorshipBean(R.mipmap.lazhu,"蜡烛",11,"156766620810242924"));
        incenseData.add(new WorshipBean(R.mipmap.tianfu,"添福香",11,"156766622210242924"));
        incenseData.add(new WorshipBean(R.mipmap.ic_xiaozai,"消灾香",11,"156766623110242924"));
        incenseData.add(new WorshipBean(R.mipmap.tianfu,"功德香",11,"156766623910242924"));
        return incenseData;
    }

    public static List<WorshipBean> getFruitList(){
        List<WorshipBean> fruitData = new ArrayList<>();
        // Every fruit has its own icon, name and id string, and all of them carry the same number
        // 11.
        fruitData.add(new WorshipBean(R.mipmap.apple,"苹果",11,"156766626210242924"));
        fruitData.add(new WorshipBean(R.mipmap.banner,"香蕉",11,"156766627110242924"));
        fruitData.add(new WorshipBean(R.mipmap.ananas,"菠萝",11,"156766638110242924"));
        fruitData.add(new WorshipBean(R.mipmap.orange,"橙子",11,"156766638810242924"));
        fruitData.add(new WorshipBean(R.mipmap.grape,"葡萄",11,"156766639610242924"));
        fruitData.add(new WorshipBean(R.mipmap.hami,"哈密瓜",11,"156766641010242924"));
        fruitData.add(new WorshipBean(R.mipmap.peach,"桃子",11,"156766641910242924"));
        fruitData.add(new WorshipBean(R.mipmap.watermelon,"西瓜",11,"156766642910242924"));
        fruitData.add(new WorshipBean(R.mipmap.carambloa,"杨桃",11,"156766644010242924"));
        return fruitData;
    }

    public static List<WorshipBean> getFlowerList(){
        List<WorshipBean> flowerData = new ArrayList<>();
        // All four flowers share one display name and differ only by icon and id, so callers need
        // the id, not the name, to tell them apart.
        flowerData.add(new WorshipBean(R.mipmap.flower1,"鲜花",11,"156766651310242924"));
        flowerData.add(new WorshipBean(R.mipmap.flower2,"鲜花",11,"156766651610242924"));
        flowerData.add(new WorshipBean(R.mipmap.flower3,"鲜花",11,"156766651910242924"));
        flowerData.add(new WorshipBean(R.mipmap.flower4,"鲜花",11,"156766652310242924"));
        return flowerData;
    }
}
