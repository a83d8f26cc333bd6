/*
 * Wraps a list of purchase packages whose element type comes from the personal bean package, not
 * this package's same-named class; the getter returns the list as stored, possibly null.
 */
package com.melsalor.cloudphone.bean;

import com.melsalor.cloudphone.personal.bean.PurchasePackageInfo;

import java.util.List;

public class IndexGoodsListInfo extends BaseBean {
    private List<PurchasePackageInfo> purchasePackageInfoList;

    public List<PurchasePackageInfo> getPurchasePackageInfoList() {
        return purchasePackageInfoList;
    }

    public void setPurchasePackageInfoList(List<PurchasePackageInfo> purchasePackageInfoList) {
        this.purchasePackageInfoList = purchasePackageInfoList;
    }
}
