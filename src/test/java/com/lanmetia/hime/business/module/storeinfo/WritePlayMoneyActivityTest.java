package com.lanmetia.hime.business.module.storeinfo;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.cache.BusinessDao;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WritePlayMoneyActivity;
import com.lanmetia.hime.business.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanmetia.hime.business.module.storeinfo.StoreInfoKit.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WritePlayMoneyActivityTest {

    @Test
    public void pickersFromAreaListThenDoneSavesAndOpensReview() throws Exception {
        BusinessDao dao = signIn(false);
        WritePlayMoneyActivity a = Robolectric.buildActivity(WritePlayMoneyActivity.class).setup().get();
        click(a, R.id.ll_area);
        assertEquals("请先选择省份", toast());
        type(a, R.id.shop_blank_card, "6222000011112222");
        type(a, R.id.blank_user_name, "张三");
        type(a, R.id.belong_blank, "工商银行");
        type(a, R.id.belong_blank_branch, "西湖支行");
        click(a, R.id.rl_right);
        assertEquals("信息填写不完整", toast());
        click(a, R.id.ll_province);
        pick(2);
        click(a, R.id.ll_area);
        pick(1);
        click(a, R.id.rl_right);
        assertEquals(".module.storeinfo.viewimp.ConfrimInfoActivity", started(a));
        assertEquals(330200, dao.findMoneyInfo(SpHelper.get("UserName")).getCity());
    }
}
