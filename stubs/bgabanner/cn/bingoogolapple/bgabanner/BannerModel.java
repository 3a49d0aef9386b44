// Stand-in for cn.bingoogolapple.bgabanner.BannerModel, which the served BGABanner 2.1.7 does not
// contain: the image URLs and tips of one banner, in the same order.
package cn.bingoogolapple.bgabanner;

import java.util.List;

public class BannerModel {
    public List<String> imgs;
    public List<String> tips;

    public BannerModel(List<String> imgs, List<String> tips) {
        this.imgs = imgs;
        this.tips = tips;
    }
}
