/*
 * Toggles cloud phones in and out of a batch selection and groups the selected pod ids by product
 * id.
 */
package com.melsalor.cloudphone.utils;

import com.melsalor.cloudphone.bean.MobileProductDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CloudPhoneProcessor {

    public List<String> podIdList = new ArrayList<>();
    public List<MobileProductDto> mobileProductDtoList = new ArrayList<>();
    /**
     * A pod already in the list is removed; otherwise it is added. Example: selecting pods x and y
     * of product P gives {P=[x, y]}; selecting x again gives {P=[y]}. The two public lists persist
     * across calls and must stay in step.
     */
    public Map<String, List<String>> selectBatchCloudPhone(MobileProductDto mobileProductDto) {
        String podId = mobileProductDto.getPodId();
        if (!podIdList.contains(podId)) {
            podIdList.add(podId);
            mobileProductDtoList.add(mobileProductDto);
        }else {
            mobileProductDtoList.removeIf(mobileDto -> mobileDto.getPodId().equals(podId));
            podIdList.remove(podId);
        }
        // The pod ids for each product follow the order in which they were selected.
        Map<String, List<String>> groupedItems = mobileProductDtoList.stream()
                .collect(Collectors.groupingBy(
                        MobileProductDto::getProductId,
                        Collectors.mapping(MobileProductDto::getPodId, Collectors.toList())
                ));
        LogUtils.e("groupedItems = " +groupedItems);
        return groupedItems;
    }
}
