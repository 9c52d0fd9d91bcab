/*
 * Nested serializable bean for a JD goods item. Pictures, price, coupons and commission each sit
 * in their own inner holder, so reading the first coupon takes
 * getCouponInfo().getCouponList().get(0), with a null or empty check at each step.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A JD goods item of the goods API (JD union field names). Prices, sales and the commission share
 * are numeric text. Sent as an Intent extra, so it and its parts are Serializable.
 */
public class Product implements Serializable {
    public String skuId;
    public String skuName;
    public String materialUrl;
    /**
     * A count sent as text; parse it before sorting or comparing.
     */
    public String inOrderCount30Days;
    public ImageInfo imageInfo;
    public PriceInfo priceInfo;
    public CouponInfo couponInfo;
    public CommissionInfo commissionInfo;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getInOrderCount30Days() {
        return inOrderCount30Days;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public CommissionInfo getCommissionInfo() {
        return commissionInfo;
    }

    /**
     * The inner types must stay Serializable, or putting a Product into an Intent extra throws.
     */
    public static class ImageInfo implements Serializable {
        public List<JdImage> imageList;

        public List<JdImage> getImageList() {
            return imageList;
        }
    }

    public static class PriceInfo implements Serializable {
        /**
         * Text such as "59.9"; parse it before subtracting a coupon's discount.
         */
        public String price;

        public String getPrice() {
            return price;
        }
    }

    public static class CouponInfo implements Serializable {
        public List<Coupon> couponList;

        public List<Coupon> getCouponList() {
            return couponList;
        }
    }

    public static class CommissionInfo implements Serializable {
        /**
         * Numeric text like the prices; parse it before any arithmetic.
         */
        public String commissionShare;

        public String getCommissionShare() {
            return commissionShare;
        }
    }
}
