package com.dorrivik.jtk.ui.fragment.ShopFra;

import com.dorrivik.jtk.R;

/**
 * The cashier (ShouyintaiFra) for a points or package recharge: args "type" ("0" package, "1"
 * points), "comboId", "integralId", "money" from ShopJifenChongzhiFra.
 */
public class JifenchongzhiFra extends ShouyintaiFra {

    @Override
    protected int layoutId() {
        return R.layout.fra_jifenchongzhi;
    }
}
